/*
 * Stand-in for the group list manager's base error (the group list manager server is not served
 * by any registry). The message id names the error.
 */
package com.ibm.glm.exception;

public class GlmException extends Exception
{
    private final String msgID;

    public GlmException(String msgID)
    {
        super(msgID);
        this.msgID = msgID;
    }

    public String getMsgID()
    {
        return msgID;
    }
}
