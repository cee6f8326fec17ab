package org.telvivex.www.schema.parlayx.group.v2_1;

import com.ibm.ws.webservices.engine.description.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;

/**
 * An attribute of a group or of a group member: its name, type, value and status.
 */
public class SimpleAttribute
{
    private String name;
    private String type;
    private String value;
    private AttributeStatus status;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

    public AttributeStatus getStatus() { return status; }

    public void setStatus(AttributeStatus status) { this.status = status; }

    private static final TypeDesc typeDesc = new TypeDesc(SimpleAttribute.class);

    static {
        String xsd = "http://www.w3.org/2001/XMLSchema";
        String ns = "http://www.telvivex.org/schema/parlayx/group/v2_1";
        typeDesc.setXmlType(new QName(ns, "SimpleAttribute"));
        String[] names = { "name", "type", "value", "status" };
        QName[] types = { new QName(xsd, "string"), new QName(xsd, "string"), new QName(xsd, "string"),
            new QName(ns, "AttributeStatus") };
        for (int i = 0; i < names.length; i++) {
            ElementDesc field = new ElementDesc();
            field.setFieldName(names[i]);
            field.setXmlName(new QName("", names[i]));
            field.setXmlType(types[i]);
            typeDesc.addFieldDesc(field);
        }
    }

    /** Looked up by Axis's bean serializer, which writes the attributes that a query returns. */
    public static TypeDesc getTypeDesc()
    {
        return typeDesc;
    }

    /** Looked up by Axis's bean deserializer factory: SimpleAttribute_Deser reads a request's attribute. */
    public static javax.xml.rpc.encoding.Deserializer getDeserializer(String mechType, Class javaType, QName xmlType)
    {
        return new SimpleAttribute_Deser(javaType, xmlType, typeDesc);
    }
}
