/*
 * Stand-in for a group of the group list manager (the group list manager server is not served by
 * any registry). A member URI that names a group of the same list is a nested group.
 */
package com.ibm.glm.common;

import com.ibm.glm.exception.GlmException;
import com.ibm.glm.exception.GlmUserException;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Group
{
    private final Map<URI, Group> groups;
    private final String owner;
    private final Set<URI> members = new LinkedHashSet<URI>();
    /** Attributes by name, for the group under the key null and for each member under its URI. */
    private final Map<URI, Map<String, Object>> attributes = new HashMap<URI, Map<String, Object>>();

    Group(Map<URI, Group> groups, String owner)
    {
        this.groups = groups;
        this.owner = owner;
    }

    String getOwner()
    {
        return owner;
    }

    public void addMember(URI member)
    {
        synchronized (groups) {
            members.add(member);
        }
    }

    public void removeMember(URI member)
    {
        synchronized (groups) {
            members.remove(member);
            attributes.remove(member);
        }
    }

    /**
     * The members that are not groups; with resolveGroups, those of the nested groups too, each
     * once.
     */
    public Iterator<URI> getMemberURIs(boolean resolveGroups) throws GlmException
    {
        Set<URI> found = new LinkedHashSet<URI>();
        synchronized (groups) {
            collectMembers(resolveGroups, found, new HashSet<Group>());
        }
        return found.iterator();
    }

    private void collectMembers(boolean resolveGroups, Set<URI> found, Set<Group> visited) throws GlmUserException
    {
        visited.add(this);
        for (URI member : members) {
            Group nested = groups.get(member);
            if (nested == null)
                found.add(member);
            else if (resolveGroups) {
                // the requestor owns this group, and may read only the nested groups it owns too
                if (!nested.owner.equals(owner))
                    throw new GlmUserException("DENIED_QUERY_ACCESS");
                if (!visited.contains(nested))
                    nested.collectMembers(true, found, visited);
            }
        }
    }

    /**
     * The direct members that are groups; the one caller asks for no deeper ones.
     */
    public Iterator<URI> getSubGroupURIs(boolean resolveGroups) throws GlmException
    {
        List<URI> subGroups = new ArrayList<URI>();
        synchronized (groups) {
            for (URI member : members)
                if (groups.containsKey(member))
                    subGroups.add(member);
        }
        return subGroups.iterator();
    }

    /**
     * The attributes by name of the group (member null) or of one of its members.
     */
    public Map<String, Object> getAttributes(URI member)
    {
        synchronized (groups) {
            Map<String, Object> map = attributes.get(member);
            if (map == null) {
                map = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
                attributes.put(member, map);
            }
            return map;
        }
    }
}
