package org.telvivex.www.schema.parlayx.common.v2_1;

import com.ibm.ws.webservices.engine.description.TypeDesc;

import javax.xml.namespace.QName;

/**
 * A policy fault: its message id, the text, and the variables that stand for %1, %2 ... in the text.
 */
public class PolicyException extends Exception
{
    private String messageId;
    private String text;
    private String[] variables;

    public PolicyException() {}

    public PolicyException(String messageId, String text, String[] variables)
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

    private static final TypeDesc typeDesc = ServiceException.faultTypeDesc(PolicyException.class);

    /** Looked up by Axis's bean serializer factory: PolicyException_Ser writes the fault detail. */
    public static javax.xml.rpc.encoding.Serializer getSerializer(String mechType, Class javaType, QName xmlType)
    {
        return new PolicyException_Ser(javaType, xmlType, typeDesc);
    }

    /** Looked up by Axis's bean deserializer factory: PolicyException_Deser reads it back. */
    public static javax.xml.rpc.encoding.Deserializer getDeserializer(String mechType, Class javaType, QName xmlType)
    {
        return new PolicyException_Deser(javaType, xmlType, typeDesc);
    }
}
