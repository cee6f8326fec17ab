/*
 * Remote interface for managing groups named by URI: adding and removing members singly or as
 * arrays, listing members, and keeping SimpleAttribute records on a group and on each of its
 * members. Every operation may throw RemoteException for communication failures, plus the
 * PolicyException and ServiceException faults whose serializers sit in the common package.
 */
package org.telvivex.www.wsdl.parlayx.group.v2_1._interface;

public interface Group extends java.rmi.Remote
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM \n\n5724-O05\n\n(C) Copyright IBM Corp. 2006  All Rights Reserved. \n\nUS Government Users Restricted Rights - Use, duplication, or \ndisclosure restricted by GSA ADP Schedule Contract with \nIBM Corp.\n\n";

    void addMember(java.net.URI groupID, java.net.URI memberId)
        throws java.rmi.RemoteException, org.telvivex.www.schema.parlayx.common.v2_1.PolicyException,
        org.telvivex.www.schema.parlayx.common.v2_1.ServiceException;

    /**
     * Takes an array of member URIs in one call in place of repeated addMember calls.
     */
    void addMembers(java.net.URI groupID, java.net.URI[] memberIds)
        throws java.rmi.RemoteException, org.telvivex.www.schema.parlayx.common.v2_1.PolicyException,
        org.telvivex.www.schema.parlayx.common.v2_1.ServiceException;

    void deleteMember(java.net.URI groupID, java.net.URI memberId)
        throws java.rmi.RemoteException, org.telvivex.www.schema.parlayx.common.v2_1.PolicyException,
        org.telvivex.www.schema.parlayx.common.v2_1.ServiceException;

    void deleteMembers(java.net.URI groupID, java.net.URI[] memberIds)
        throws java.rmi.RemoteException, org.telvivex.www.schema.parlayx.common.v2_1.PolicyException,
        org.telvivex.www.schema.parlayx.common.v2_1.ServiceException;

    /**
     * Returns member URIs as an array; the recursive flag travels with the request and its meaning
     * rests with the implementation.
     */
    java.net.URI[] queryMembers(java.net.URI groupID, boolean recursive)
        throws java.rmi.RemoteException, org.telvivex.www.schema.parlayx.common.v2_1.PolicyException,
        org.telvivex.www.schema.parlayx.common.v2_1.ServiceException;

    void addGroupAttribute(java.net.URI groupID, org.telvivex.www.schema.parlayx.group.v2_1.SimpleAttribute attribute)
        throws java.rmi.RemoteException, org.telvivex.www.schema.parlayx.common.v2_1.PolicyException,
        org.telvivex.www.schema.parlayx.common.v2_1.ServiceException;

    /**
     * Deletion names the attribute by string alone, while addGroupAttribute takes a whole
     * SimpleAttribute.
     */
    void deleteGroupAttribute(java.net.URI groupID, java.lang.String attributeName)
        throws java.rmi.RemoteException, org.telvivex.www.schema.parlayx.common.v2_1.PolicyException,
        org.telvivex.www.schema.parlayx.common.v2_1.ServiceException;

    org.telvivex.www.schema.parlayx.group.v2_1.SimpleAttribute[] queryGroupAttributes(java.net.URI groupID)
        throws java.rmi.RemoteException, org.telvivex.www.schema.parlayx.common.v2_1.PolicyException,
        org.telvivex.www.schema.parlayx.common.v2_1.ServiceException;

    /**
     * Member-level attribute calls take both the group URI and the member URI.
     */
    void addGroupMemberAttribute(java.net.URI groupID, java.net.URI memberId,
            org.telvivex.www.schema.parlayx.group.v2_1.SimpleAttribute attribute)
        throws java.rmi.RemoteException, org.telvivex.www.schema.parlayx.common.v2_1.PolicyException,
        org.telvivex.www.schema.parlayx.common.v2_1.ServiceException;

    void deleteGroupMemberAttribute(java.net.URI groupID, java.net.URI memberId, java.lang.String attributeName)
        throws java.rmi.RemoteException, org.telvivex.www.schema.parlayx.common.v2_1.PolicyException,
        org.telvivex.www.schema.parlayx.common.v2_1.ServiceException;

    /**
     * Returns the SimpleAttribute records held for one member within one group.
     */
    org.telvivex.www.schema.parlayx.group.v2_1.SimpleAttribute[] queryGroupMemberAttributes(java.net.URI groupID,
            java.net.URI memberId)
        throws java.rmi.RemoteException, org.telvivex.www.schema.parlayx.common.v2_1.PolicyException,
        org.telvivex.www.schema.parlayx.common.v2_1.ServiceException;
}
