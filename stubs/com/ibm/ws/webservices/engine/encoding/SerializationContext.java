/*
 * Stand-in for the web services engine's serialization context (the engine is not served by any
 * registry): it wraps the context of Apache Axis 1.4 and writes through it.
 */
package com.ibm.ws.webservices.engine.encoding;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class SerializationContext
{
    private final org.apache.axis.encoding.SerializationContext axisContext;

    public SerializationContext(org.apache.axis.encoding.SerializationContext axisContext)
    {
        this.axisContext = axisContext;
    }

    public org.apache.axis.encoding.SerializationContext getAxisContext()
    {
        return axisContext;
    }

    public void startElement(QName name, Attributes attributes) throws IOException
    {
        axisContext.startElement(name, attributes);
    }

    public void endElement() throws IOException
    {
        axisContext.endElement();
    }

    public boolean shouldSendXSIType()
    {
        return axisContext.shouldSendXSIType();
    }

    /**
     * Writes an element that holds only the given text.
     */
    public void simpleElement(QName name, Attributes attributes, String value) throws IOException
    {
        axisContext.startElement(name, attributes);
        axisContext.writeSafeString(value);
        axisContext.endElement();
    }
}
