/*
 * Writes a ServiceException bean as an XML element with children messageId, text and one variables
 * element per array entry, in that order. serialize wraps the work: it starts the element with
 * whatever addAttributes returns, calls addElements to emit the children, then ends the element,
 * so the children always land inside it. Non-null values are written as plain text elements unless
 * the context asks for xsi:type, in which case, as for null values, serializeChild is given the
 * xsd:string type.
 */
package org.telvivex.www.schema.parlayx.common.v2_1;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.ser.BeanSerializer;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.lang.reflect.Array;

import javax.xml.namespace.QName;

public class ServiceException_Ser
    extends BeanSerializer
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n\n5724-O05\n\n(C) Copyright IBM Corp. 2006  All Rights Reserved. \n\nUS Government Users Restricted Rights - Use, duplication, or \ndisclosure restricted by GSA ADP Schedule Contract with \nIBM Corp.\n\n";

    public ServiceException_Ser(Class _javaType, QName _xmlType,  TypeDesc _typeDesc)
    {
        super(_javaType, _xmlType, _typeDesc);
    }

    public void serialize(javax.xml.namespace.QName name, org.xml.sax.Attributes attributes, java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context) throws java.io.IOException
    {
        context.startElement(name, addAttributes(attributes, value, context));
        addElements(value, context);
        context.endElement();
    }

    /**
     * Returns the caller's attributes untouched; no property of the bean is written as an
     * attribute here.
     */
    protected org.xml.sax.Attributes addAttributes(org.xml.sax.Attributes attributes, java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context) throws java.io.IOException
    {
        return attributes;
    }

    protected void addElements(java.lang.Object value, com.ibm.ws.webservices.engine.encoding.SerializationContext context)
            throws java.io.IOException
    {
        // A value of any other class fails here with ClassCastException before any child is
        // written.
        ServiceException bean = (ServiceException)value;
        QName propQName;
        Object propValue;

        propQName = MESSAGE_ID_QNAME;
        propValue = bean.getMessageId();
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
        if (propValue != null)
        {
            // The array is read reflectively, calling getLength and get on each pass; an empty
            // array writes no variables element, the same as a null one.
            for(int i = 0; i < Array.getLength(propValue); i++)
            {
                if (Array.get(propValue, i) != null && !context.shouldSendXSIType())
                    context.simpleElement(propQName, null, Array.get(propValue, i).toString());
                else
                    serializeChild(propQName, null, Array.get(propValue, i), STRING_TYPE_QNAME, true, null, context);
            }
        }
    }

    /**
     * Child element names have an empty namespace URI.
     */
    private static final QName MESSAGE_ID_QNAME = QNameTable.createQName("", "messageId");
    private static final QName STRING_TYPE_QNAME = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
    private static final QName TEXT_QNAME = QNameTable.createQName("", "text");
    private static final QName VARIABLES_QNAME = QNameTable.createQName("", "variables");
}
