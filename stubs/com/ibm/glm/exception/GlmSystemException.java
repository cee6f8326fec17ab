/*
 * Stand-in for the group list manager's system error (the group list manager server is not
 * served by any registry).
 */
package com.ibm.glm.exception;

public class GlmSystemException extends GlmException
{
    public GlmSystemException(String msgID)
    {
        super(msgID);
    }
}
