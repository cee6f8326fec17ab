/*
 * Stand-in for the web services engine's bean deserializer (the engine is not served by any
 * registry), built on Apache Axis 1.4's DeserializerImpl. The bean is made by createValue() when
 * its element starts; each child is read by the deserializer for its field's type, and the value
 * is offered to the try* hooks, then set through the TypeDesc's property where no hook takes it.
 */
package com.ibm.ws.webservices.engine.encoding.ser;

import com.ibm.ws.webservices.engine.description.TypeDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import java.lang.reflect.Array;

import javax.xml.namespace.QName;

import org.apache.axis.description.FieldDesc;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.encoding.Target;
import org.apache.axis.message.SOAPHandler;
import org.apache.axis.utils.BeanPropertyDescriptor;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a bean from its XML element, leaving the header's flow as the only guide to order: the
 * bean must exist before any child arrives, because setChild writes into it. The xmlType argument
 * is not kept, so fields are found only through typeDesc. Each repeated element appends one entry,
 * so a third variables element is set at index 2.
 */
public class BeanDeserializer extends DeserializerImpl
{
    private final Class javaType;
    private final TypeDesc typeDesc;

    public BeanDeserializer(Class javaType, QName xmlType, TypeDesc typeDesc)
    {
        this.javaType = javaType;
        this.typeDesc = typeDesc;
    }

    public void createValue()
    {
        try {
            value = javaType.newInstance();
        }
        catch (Exception e) {
            throw new IllegalStateException("Cannot create " + javaType.getName(), e);
        }
    }

    public void onStartElement(String namespace, String localName, String prefix, Attributes attributes,
            DeserializationContext context) throws SAXException
    {
        createValue();
    }

    public SOAPHandler onStartChild(String namespace, String localName, String prefix, Attributes attributes,
            DeserializationContext context) throws SAXException
    {
        final QName qName = QNameTable.createQName(namespace, localName);
        String fieldName = typeDesc.getFieldNameForElement(qName, false);
        FieldDesc field = typeDesc.getFieldByName(fieldName);
        final BeanPropertyDescriptor property = (BeanPropertyDescriptor) typeDesc.getPropertyDescriptorMap().get(fieldName);
        if (field == null || property == null)
            throw new SAXException("Unexpected element " + qName + " in " + javaType.getName());

        Class fieldType = property.isArray() ? property.getType().getComponentType() : property.getType();
        Deserializer child = context.getDeserializer(fieldType, field.getXmlType());
        if (child == null)
            throw new SAXException("No deserializer for " + field.getXmlType());
        child.registerValueTarget(new Target() {
            public void set(Object childValue) throws SAXException {
                setChild(qName, property, childValue);
            }
        });
        addChildDeserializer(child);
        return (SOAPHandler) child;
    }

    private void setChild(QName qName, BeanPropertyDescriptor property, Object childValue) throws SAXException
    {
        if (childValue instanceof String && tryElementSetFromString(qName, (String) childValue))
            return;
        if (tryElementSetFromObject(qName, childValue))
            return;
        try {
            if (property.isArray()) {
                // a repeated element adds one entry
                Object array = property.get(value);
                property.set(value, array == null ? 0 : Array.getLength(array), childValue);
            }
            else
                property.set(value, childValue);
        }
        catch (Exception e) {
            throw new SAXException(e);
        }
    }

    protected boolean tryElementSetFromString(QName qName, String strValue)
    {
        return false;
    }

    protected boolean tryElementSetFromObject(QName qName, Object objValue)
    {
        return false;
    }
}
