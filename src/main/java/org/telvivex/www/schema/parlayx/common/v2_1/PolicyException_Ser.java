/*
 * Writes a PolicyException bean as one XML element holding the child elements messageId, text and
 * then one variables element per array entry. serialize opens the element with the attributes
 * returned by addAttributes, lets addElements write the children, then closes it, so addElements
 * must run between startElement and endElement. Each property becomes a plain text element when it
 * is non-null and the context does not ask for xsi:type; otherwise it goes through serializeChild
 * typed as xsd:string.
 */
package org.telvivex.www.schema.parlayx.common.v2_1;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;

import javax.xml.namespace.QName;

public class PolicyException_Ser extends BeanSerializer {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n\n5724-O05\n\n(C) Copyright IBM Corp. 2006  All Rights Reserved. \n\nUS Government Users Restricted Rights - Use, duplication, or \ndisclosure restricted by GSA ADP Schedule Contract with \nIBM Corp.\n\n";

    public PolicyException_Ser(Class _javaType, QName _xmlType, TypeDesc _typeDesc) {
        super(_javaType, _xmlType, _typeDesc);
    }
    
    public void serialize(javax.xml.namespace.QName name, org.xml.sax.Attributes attributes, java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context) throws java.io.IOException {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * Adds no attributes: the incoming set is returned as is, so the opened element carries only
     * what the caller supplied.
     */
    protected org.xml.sax.Attributes addAttributes(org.xml.sax.Attributes attributes, java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context) throws java.io.IOException
    {
        return attributes;
    }

    protected void addElements(java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context) throws java.io.IOException
    {
        // The cast throws ClassCastException if value is not a PolicyException.
        org.telvivex.www.schema.parlayx.common.v2_1.PolicyException bean = (org.telvivex.www.schema.parlayx.common.v2_1.PolicyException) value;
        javax.xml.namespace.QName propQName;
        java.lang.Object propValue;
        
        propQName = MESSAGE_ID_QNAME;
        propValue = bean.getMessageId();
        // A null messageId never reaches toString: it falls to serializeChild, as does every value
        // when the context wants xsi:type.
        if (propValue != null && !context.shouldSendXSIType())
            context.simpleElement(propQName, null, propValue.toString());
        else
            serializeChild(propQName, null, propValue, STRING_TYPE_QNAME, true, null, context);
        
        propQName = TEXT_QNAME;
        propValue = bean.getText();
        if (propValue != null && !context.shouldSendXSIType())
            context.simpleElement(propQName, null, propValue.toString());
        else
            serializeChild(propQName, null, propValue, STRING_TYPE_QNAME, true, null, context);
        
        propQName = VARIABLES_QNAME;
        propValue = bean.getVariables();
        // A null variables array writes nothing; an array of three strings writes three sibling
        // variables elements in index order, each chosen by the same null and xsi:type test.
        if (propValue != null)
        {
            for (int i = 0; i < java.lang.reflect.Array.getLength(propValue); i++)
            {
                if (java.lang.reflect.Array.get(propValue, i) != null && !context.shouldSendXSIType())
                    context.simpleElement(propQName, null, java.lang.reflect.Array.get(propValue, i).toString());
                else
                    serializeChild(propQName, null, java.lang.reflect.Array.get(propValue, i), STRING_TYPE_QNAME, true, null, context);
            }
        }
    }

    /**
     * Property names are in no namespace; STRING_TYPE_QNAME is the XML Schema string type passed
     * to serializeChild.
     */
    private static final javax.xml.namespace.QName MESSAGE_ID_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("","messageId");
    private static final javax.xml.namespace.QName STRING_TYPE_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string");
    private static final javax.xml.namespace.QName TEXT_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("","text");
    private static final javax.xml.namespace.QName VARIABLES_QNAME = com.ibm.ws.webservices.engine.utils.QNameTable.createQName("","variables");
}
