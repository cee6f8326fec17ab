/*
 * Fills a SimpleAttribute bean while XML is read. createValue makes the empty bean that the try
 * methods then write into, so it must run before any of them. Text content of the name, type and
 * value elements goes to the matching string setter, the status element arrives as an already
 * built AttributeStatus object, and list values and XML attributes are never taken here.
 */
package org.telvivex.www.schema.parlayx.group.v2_1;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializer;

import javax.xml.namespace.QName;

public class SimpleAttribute_Deser extends BeanDeserializer {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n\n5724-O05\n\n(C) Copyright IBM Corp. 2006  All Rights Reserved. \n\nUS Government Users Restricted Rights - Use, duplication, or \ndisclosure restricted by GSA ADP Schedule Contract with \nIBM Corp.\n\n";
    public SimpleAttribute_Deser (Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super (_javaType, _xmlType, _typeDesc);
    }

    public void createValue() {
        value = new org.telvivex.www.schema.parlayx.group.v2_1.SimpleAttribute();
    }

    protected boolean tryElementSetFromString(QName qName, String strValue) 
    {
        // Names are matched with ==, so only QName objects identical to these constants match; an
        // equal but distinct QName returns false.
        if (qName == NAME_QNAME) {
            ((org.telvivex.www.schema.parlayx.group.v2_1.SimpleAttribute) value).setName(
                strValue);
            return true;
        }
        if (qName == TYPE_QNAME) {
            ((org.telvivex.www.schema.parlayx.group.v2_1.SimpleAttribute) value).setType(
                strValue);
            return true;
        }
        if (qName == VALUE_QNAME) {
            ((org.telvivex.www.schema.parlayx.group.v2_1.SimpleAttribute) value).setValue(
                strValue);
            return true;
        }
        return false;
    }
    /**
     * Always false: this bean sets nothing from a list, and the next method likewise sets nothing
     * from an XML attribute.
     */
    protected boolean tryElementSetFromList(QName qName, java.util.List listValue) 
    {
        return false;
    }
    protected boolean tryAttributeSetFromString(QName qName, String strValue) {
        return false;
    }
    protected boolean tryElementSetFromObject(QName qName,Object objValue){
        // A null object counts as handled but sets nothing, so status keeps whatever the new bean
        // started with.
        if (objValue == null) return true;
        if (qName == STATUS_QNAME) {
            ((org.telvivex.www.schema.parlayx.group.v2_1.SimpleAttribute) value).setStatus(
                (org.telvivex.www.schema.parlayx.group.v2_1.AttributeStatus) objValue);
            return true;
        }
        return false;
    }
    /**
     * All four element names use an empty namespace URI.
     */
    private static final javax.xml.namespace.QName STATUS_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "status");
    private static final javax.xml.namespace.QName NAME_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "name");
    private static final javax.xml.namespace.QName TYPE_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "type");
    private static final javax.xml.namespace.QName VALUE_QNAME = 
        com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "value");
}
