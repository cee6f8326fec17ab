/*
 * Type-safe enumeration of the three status strings Valid, Unknown and Denied, with one shared
 * instance per string. Each constructor call registers its instance in a static map keyed by the
 * string, and fromValue and fromString look values up there.
 */
package org.telvivex.www.schema.parlayx.group.v2_1;

public class AttributeStatus
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n\n5724-O05\n\n(C) Copyright IBM Corp. 2006  All Rights Reserved. \n\nUS Government Users Restricted Rights - Use, duplication, or \ndisclosure restricted by GSA ADP Schedule Contract with \nIBM Corp.\n\n";

    private String _value_;
    /**
     * Declared before the constants so the map exists when their constructors run; moved below
     * them, the put would hit a null map.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();
    public static final String _Valid = "Valid";
    public static final String _Unknown = "Unknown";
    public static final String _Denied = "Denied";

    protected AttributeStatus(String value)
    {
        _value_ = value;
        _table_.put(_value_, this); 
    }

    public static final AttributeStatus Valid = new AttributeStatus(_Valid);
    public static final AttributeStatus Unknown = new AttributeStatus(_Unknown);
    public static final AttributeStatus Denied = new AttributeStatus(_Denied);
    public String getValue() { return _value_;}

    public static AttributeStatus fromValue(String value) throws IllegalArgumentException
    {
        // Lookup is exact and case-sensitive: "Valid" matches, while "valid" or null throws
        // IllegalArgumentException.
        AttributeStatus a_enum = (AttributeStatus)_table_.get(value);
        if(a_enum == null)
        {
            throw new IllegalArgumentException();
        }
        return a_enum;
    }

    public static AttributeStatus fromString(String value) throws IllegalArgumentException
    {
        return fromValue(value);
    }

    public boolean equals(Object obj)
    {
        return obj == this;
    }

    public int hashCode()
    {
        return toString().hashCode();
    }

    public String toString()
    {
        return _value_;
    }
}
