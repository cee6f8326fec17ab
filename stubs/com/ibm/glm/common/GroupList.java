/*
 * Stand-in for the group list manager (the group list manager server is not served by any
 * registry): groups held in memory, each owned by the requestor whose add created it.
 */
package com.ibm.glm.common;

import com.ibm.glm.exception.GlmException;
import com.ibm.glm.exception.GlmUserException;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class GroupList
{
    private final Map<URI, Group> groups = new HashMap<URI, Group>();

    /**
     * The group, or null where there is none. Only its owner may have it.
     */
    public Group getGroup(String requestor, URI uri) throws GlmException
    {
        if (uri == null || !uri.isAbsolute())
            throw new GlmUserException("GROUP_NAME_INVALID");
        synchronized (groups) {
            Group group = groups.get(uri);
            if (group != null && !group.getOwner().equals(requestor))
                throw new GlmUserException("DENIED_QUERY_ACCESS");
            return group;
        }
    }

    public Group createGroup(String requestor, URI uri)
    {
        synchronized (groups) {
            Group group = new Group(groups, requestor);
            groups.put(uri, group);
            return group;
        }
    }
}
