/*
 * Stand-in for the web services engine's bean serializer (the engine is not served by any
 * registry): an Apache Axis 1.4 bean serializer that hands Axis's serialize call to the project's
 * serialize, which writes through the engine's SerializationContext.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.encoding.SerializationContext;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public abstract class BeanSerializer extends org.apache.axis.encoding.ser.BeanSerializer
{
    public BeanSerializer(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        super(javaType, xmlType, typeDesc);
    }

    public void serialize(QName name, Attributes attributes, Object value,
            org.apache.axis.encoding.SerializationContext context) throws IOException
    {
        serialize(name, attributes, value, new SerializationContext(context));
    }

    public abstract void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
        throws IOException;

    /**
     * Writes one child element through Axis, with xmlType as its declared type.
     */
    protected void serializeChild(QName name, Attributes attributes, Object value, QName xmlType,
            boolean sendNull, Boolean sendType, SerializationContext context) throws IOException
    {
        context.getAxisContext().serialize(name, attributes, value, xmlType, sendNull, sendType);
    }
}
