package org.telvivex.www.schema.parlayx.common.v2_1;

import com.ibm.ws.webservices.engine.description.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;

/**
 * A service fault: its message id, the text, and the variables that stand for %1, %2 ... in the text.
 */
public class ServiceException extends Exception
{
    private String messageId;
    private String text;
    private String[] variables;

    public ServiceException() {}

    public ServiceException(String messageId, String text, String[] variables)
    {
        super(messageId);
        this.messageId = messageId;
        this.text = text;
        this.variables = variables;
    }

    public String getMessageId() { return messageId; }

    public void setMessageId(String messageId) { this.messageId = messageId; }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    public String[] getVariables() { return variables; }

    public void setVariables(String[] variables) { this.variables = variables; }

    private static final TypeDesc typeDesc = faultTypeDesc(ServiceException.class);

    /**
     * The description of a fault type, shared with PolicyException: messageId, text, and variables
     * repeated, all unqualified strings.
     */
    static TypeDesc faultTypeDesc(Class faultClass)
    {
        TypeDesc desc = new TypeDesc(faultClass);
        QName string = new QName("http://www.w3.org/2001/XMLSchema", "string");
        String typeName = faultClass.getName().substring(faultClass.getName().lastIndexOf('.') + 1);
        desc.setXmlType(new QName("http://www.telvivex.org/schema/parlayx/common/v2_1", typeName));
        String[] names = { "messageId", "text", "variables" };
        for (int i = 0; i < names.length; i++) {
            ElementDesc field = new ElementDesc();
            field.setFieldName(names[i]);
            field.setXmlName(new QName("", names[i]));
            field.setXmlType(string);
            field.setMaxOccursUnbounded(names[i].equals("variables"));
            desc.addFieldDesc(field);
        }
        return desc;
    }

    /** Looked up by Axis's bean serializer factory: ServiceException_Ser writes the fault detail. */
    public static javax.xml.rpc.encoding.Serializer getSerializer(String mechType, Class javaType, QName xmlType)
    {
        return new ServiceException_Ser(javaType, xmlType, typeDesc);
    }

    /** Looked up by Axis's bean deserializer factory: ServiceException_Deser reads it back. */
    public static javax.xml.rpc.encoding.Deserializer getDeserializer(String mechType, Class javaType, QName xmlType)
    {
        return new ServiceException_Deser(javaType, xmlType, typeDesc);
    }
}
