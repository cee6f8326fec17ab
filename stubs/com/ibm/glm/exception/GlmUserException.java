/*
 * Stand-in for the group list manager's error in what a user asked for (the group list manager
 * server is not served by any registry).
 */
package com.ibm.glm.exception;

public class GlmUserException extends GlmException
{
    public GlmUserException(String msgID)
    {
        super(msgID);
    }
}
