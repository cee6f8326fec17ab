/*
 * Stand-in for the group list manager's factory (the group list manager server is not served by
 * any registry): one in-memory group list per JVM.
 */
package com.ibm.glm.common;

import com.ibm.glm.exception.GlmSystemException;

public class GroupListFactory
{
    private static final GroupList groupList = new GroupList();

    public static GroupList getGroupList() throws GlmSystemException
    {
        return groupList;
    }
}
