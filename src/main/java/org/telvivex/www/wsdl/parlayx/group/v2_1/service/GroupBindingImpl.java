/*
 * Serves a group-list web service: each call finds the caller's named group through a shared
 * GroupList, then adds or removes members or attributes, or lists them. The JAX-RPC runtime calls
 * init when it sets up the endpoint. init fetches the shared GroupList once and fixes this
 * instance's requestor, taken from the authenticated principal or the X-3GPP-Asserted-Identity
 * header, so it must run before any operation. Every group lookup passes that requestor to the
 * GroupList, and errors from lookups are turned into a PolicyException or a service fault
 * according to their message ID. The single-member operations delegate to the array forms, and the
 * group's own attributes are addressed with a null member.
 */
package org.telvivex.www.wsdl.parlayx.group.v2_1.service;

import com.ibm.glm.common.GroupList;
import com.ibm.glm.common.GroupListFactory;
import com.ibm.glm.exception.GlmException;
import com.ibm.glm.exception.GlmSystemException;
import com.ibm.glm.exception.GlmUserException;

import java.net.URI;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.rpc.server.ServiceLifecycle;
import javax.xml.rpc.server.ServletEndpointContext;

import org.telvivex.www.schema.parlayx.common.v2_1.PolicyException;
import org.telvivex.www.schema.parlayx.group.v2_1.SimpleAttribute;
import org.telvivex.www.wsdl.parlayx.group.v2_1._interface.Group;

/**
 * Each instance carries one requestor, while the GroupList it works on is static and so shared by
 * all instances.
 */
public class GroupBindingImpl
    implements Group, ServiceLifecycle
{

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme \n\n5724-O05\n\n(C) Copyright Acme Corp. 2006  All Rights Reserved. \n\nUS Government Users Restricted Rights - Use, duplication, or \ndisclosure restricted by GSA ADP Schedule Contract with \nAcme Corp.\n\n";
    private static final Logger logger = Logger.getLogger(org.telvivex.www.wsdl.parlayx.group.v2_1.service.GroupBindingImpl.class.getName());
    private static final String CLASSNAME = "GroupBindingImpl";
    private static final String X_3GPP_ASSERTED_IDENTITY = "X-3GPP-Asserted-Identity";
    private static final String HTTP_REQUEST_PROPERTY = "transport.http.servletRequest";
    /**
     * Stays null until the first init, which sets it for every instance that follows.
     */
    static GroupList grpList = null;
    private static final boolean DEBUG = false;
    /**
     * Set by init and read by queryMembers and findGroup, so every group operation is scoped to
     * this identity.
     */
    String requestor;
    

    public void init(Object context)
        throws ServiceException
    {
        // Only the first init fetches the GroupList, and later inits reuse it.
        if(grpList == null)
            try {
        	grpList = GroupListFactory.getGroupList();  
            }
            catch(GlmSystemException glmse) {
            	// A GlmSystemException is wrapped in the JAX-RPC ServiceException, which is the
            	// only checked exception init may throw.
            	throw new ServiceException(glmse);
            }
            
        ServletEndpointContext servletCtx = (ServletEndpointContext)context;
        // The message context is needed only to reach the underlying HTTP request below.
        SOAPMessageContext msgCtx =  (SOAPMessageContext) servletCtx.getMessageContext();
        if(servletCtx != null && servletCtx.getUserPrincipal() != null ) {
	  // IF an authenticated user is present, use it as the requestor
	  // The X-3GPP header is only read when no user is authenticated
           requestor = servletCtx.getUserPrincipal().toString();
        }
	else {
	   // Without a principal the requestor starts as "anonymous" and can be replaced below from
	   // the asserted identity header.
	   requestor = "anonymous";
	} 

        // The servlet request comes from a transport property of the message context; when it is
        // absent the requestor stays as set above.
        HttpServletRequest httpRequest = (HttpServletRequest)msgCtx.getProperty(HTTP_REQUEST_PROPERTY);
        logger.finest("***** httpRequest = " + httpRequest);
         // set the value of assertedIdentity if the X-3GPP-Asserted-Identity header is present in the HTTP request of an unauthenticated user
        if(httpRequest != null && servletCtx.getUserPrincipal() == null) {  
           // getHeaders yields one element per occurrence of the header, and only the first
           // occurrence is used below.
           Enumeration aIds = httpRequest.getHeaders(X_3GPP_ASSERTED_IDENTITY);
	   String assertedIdentity = null;
	                      
              // Multiple identities come in the same header field as a
              // comma separated list, so only the first header is read.

           if (aIds.hasMoreElements()) 
              assertedIdentity = (String)aIds.nextElement();
	   
	   // now parse the extracted identity to derive the actual name  
	   // it will be a list of quoted identities,
	   // but we only want the value between the first enclosing set of quotes
                         
              if(assertedIdentity != null) {
		 // For a header value of "user1", "user2" the first quote is at index 0 and the second at
		 // index 6, so the identity becomes user1.
		 int firstQuoteIndex = assertedIdentity.indexOf('"');
		 if(firstQuoteIndex > -1) {
		    int secondQuoteIndex = assertedIdentity.indexOf('"', firstQuoteIndex+1);
		    // With no closing quote, or no quote at all, the whole header value is kept as the
		    // identity.
		    if(secondQuoteIndex > -1) 
		       assertedIdentity = assertedIdentity.substring(firstQuoteIndex + 1, secondQuoteIndex);
		 }
	         // A header naming UNAUTHENTICATED, in any case and with or without quotes, maps to
	         // the same "anonymous" requestor as a request with no identity.
	         if(assertedIdentity.equalsIgnoreCase("UNAUTHENTICATED"))
	             assertedIdentity = "anonymous";
	         // Only reached when a header was present, so the identity replaces the "anonymous"
	         // default.
	         requestor = assertedIdentity;
	      }
	   logger.finest("******* X-3GPP-Asserted-Identity header: " + requestor);
	   }
           else
	       logger.finest("******* requestor: " + requestor);
      }
     
    	
     /**
      * State is not set here; it is filled in by init.
      */
     public GroupBindingImpl() {}

    /**
     * Nothing is released, and the static GroupList stays in place for other instances.
     */
    public void destroy() 
    {  
    }
    
                    
    public void addMember(URI group, URI member)
        throws RemoteException, PolicyException, org.telvivex.www.schema.parlayx.common.v2_1.ServiceException
    {
        // The single member is wrapped in a one-element array so that both forms share one path.
        addMembers(group, new URI[] {member});
    }

    public void addMembers(URI group, URI members[])
        throws RemoteException, PolicyException, org.telvivex.www.schema.parlayx.common.v2_1.ServiceException
    {
        // create is true, so adding members to a group that does not exist first creates it for
        // the requestor.
        com.ibm.glm.common.Group grp = findGroup(group, true);
        for (int i = 0; i < members.length; i++)
            grp.addMember(members[i]);
    }

    public void deleteMember(URI group, URI member)
        throws RemoteException, PolicyException, org.telvivex.www.schema.parlayx.common.v2_1.ServiceException
    {
        deleteMembers(group, new URI[] {member});
    }

    public void deleteMembers(URI group, URI members[])
        throws RemoteException, PolicyException, org.telvivex.www.schema.parlayx.common.v2_1.ServiceException
    {
        // create is false, so deleting from a missing group does nothing and raises no fault.
        com.ibm.glm.common.Group grp = findGroup(group, false);
        if (grp != null)
            for (int i = 0; i < members.length; i++)
                grp.removeMember(members[i]);
    }

    /**
     * Returns an empty array for a missing group. Otherwise it returns the member URIs, followed
     * by the sub-group URIs when resolveGroups is false.
     */
    public URI[] queryMembers(URI group, boolean resolveGroups)
        throws RemoteException, PolicyException, org.telvivex.www.schema.parlayx.common.v2_1.ServiceException
    {
        URI[] members = null;
	 
        if (logger.isLoggable(Level.FINEST))
            logger.entering(CLASSNAME, "queryMembers");
        com.ibm.glm.common.Group grp = null;
        String msgID = null;
	try {
            logger.finest("Calling the Common Group List Interface");
            // Looked up directly instead of through findGroup, so that a missing group can return
            // an empty array straight away.
            grp = grpList.getGroup(requestor, group);
	    if(grp == null) {
		members = new URI[0];
		 return members;
	    }
        }
      
        catch (GlmException e1 ) {

              logger.finest( "GLM Exception when displaying members");      
              msgID = e1.getMsgID();              
              // All three faults are built from the message ID, and one is chosen below.
              // DENIED_QUERY_ACCESS gives POL0001, GROUP_NAME_INVALID gives SVC0002, and any other
              // user or system error gives SVC0001.
              PolicyException pe = new PolicyException("POL0001", "A policy error occurred. Error code is %1",new String[] {msgID});
	      org.telvivex.www.schema.parlayx.common.v2_1.ServiceException se1 = new org.telvivex.www.schema.parlayx.common.v2_1.ServiceException("SVC0001","A service error occurred. Error code is %1", new String[] {msgID});
              org.telvivex.www.schema.parlayx.common.v2_1.ServiceException se2 = new org.telvivex.www.schema.parlayx.common.v2_1.ServiceException("SVC0002","Invalid input value for message part %1", new String[] {msgID});         
      	      if (e1 instanceof GlmUserException ) {
                 if (msgID.equals("DENIED_QUERY_ACCESS"))                  	 throw pe;
	         else if (msgID.equals("GROUP_NAME_INVALID"))                     throw se2;
                 else throw se1;
              }
              else  throw se1;
        }  

	 // get member URIs
	// When resolveGroups is false and the group contains nested groups,
	// the URIs of the nested groups are returned as well.

	if (grp != null) {
	    // Collects member URIs first, then any sub-group URIs, in the order the iterators return
	    // them.
	    ArrayList memberURIs = new ArrayList();
	    Iterator i;   
	     
	     try {
                  // resolveGroups is passed straight through, so the group library decides whether
                  // nested groups are expanded into their members.
                  i = grp.getMemberURIs(resolveGroups);
                  while(i.hasNext() )
                  { 
        	 	memberURIs.add((URI)i.next());
                  }
             }
              
              catch (GlmException e1 ) {
                 
                  logger.finest( "GLM Exception when getting member URIs");      
                  msgID = e1.getMsgID();              
                  // Same fault mapping as for the group lookup above.
                  PolicyException pe = new PolicyException("POL0001", "A policy error occurred. Error code is %1",new String[] {msgID});
     	          org.telvivex.www.schema.parlayx.common.v2_1.ServiceException se1 = new org.telvivex.www.schema.parlayx.common.v2_1.ServiceException("SVC0001","A service error occurred. Error code is %1", new String[] {msgID});
                  org.telvivex.www.schema.parlayx.common.v2_1.ServiceException se2 = new org.telvivex.www.schema.parlayx.common.v2_1.ServiceException("SVC0002","Invalid input value for message part %1", new String[] {msgID});         
          	  if (e1 instanceof GlmUserException ) {
                     if (msgID.equals("DENIED_QUERY_ACCESS"))                  	 throw pe;
        	     else if (msgID.equals("GROUP_NAME_INVALID"))                     throw se2;
                     else throw se1;
                 } 
                 else throw se1; 
              } 

		// get subGroupURIs when nested groups are not resolved
	     if (!resolveGroups) {
                  try {
	             // Only direct sub-groups are asked for here, since resolution is off on this
	             // path.
	             i = grp.getSubGroupURIs(false);
                     while(i.hasNext() ) { 
        	 	memberURIs.add((URI)i.next());
                     }
                  }
                  catch (GlmException e1) {
                 
                     logger.finest( "GLM Exception when getting subGroup URIs");      
                     msgID = e1.getMsgID();              
                     // Same fault mapping as for the group lookup above.
                     PolicyException pe = new PolicyException("POL0001", "A policy error occurred. Error code is %1",new String[] {msgID});
   	             org.telvivex.www.schema.parlayx.common.v2_1.ServiceException se1 = new org.telvivex.www.schema.parlayx.common.v2_1.ServiceException("SVC0001","A service error occurred. Error code is %1", new String[] {msgID});
                     org.telvivex.www.schema.parlayx.common.v2_1.ServiceException se2 = new org.telvivex.www.schema.parlayx.common.v2_1.ServiceException("SVC0002","Invalid input value for message part %1", new String[] {msgID});         
    	             if (e1 instanceof GlmUserException ) {
                        if (msgID.equals("DENIED_QUERY_ACCESS"))                 	 throw pe;
        	        else if (msgID.equals("GROUP_NAME_INVALID"))                     throw se2;
                        else throw se1;
                     }
                     else throw se1; 
                  } //try
	     } // resolveGroups, get subgroups
	    // For example, three members plus two sub-groups give an array of five, which toArray
	    // fills in place because it is exactly the right size.
	    members = new URI[memberURIs.size()];
	    members = (URI[])memberURIs.toArray(members);
	} //if grp!=null
        if (logger.isLoggable(Level.FINEST))
            logger.exiting(CLASSNAME, "queryMembers");

        // Not null here, because the missing-group case has already returned an empty array.
        return members;
    }

    public void addGroupAttribute(URI group, SimpleAttribute value)
        throws RemoteException, PolicyException, org.telvivex.www.schema.parlayx.common.v2_1.ServiceException
    {
        // A null member selects the group's own attributes, and the value is stored under its
        // name. The group is created if missing.
        findGroup(group, true).getAttributes(null).put(value.getName(), value);
    }

    public void deleteGroupAttribute(URI group, String attributeName)
        throws RemoteException, PolicyException, org.telvivex.www.schema.parlayx.common.v2_1.ServiceException
    {
        // A null member targets the group's own attributes.
        deleteAttribute(group, null, attributeName);
    }

    public SimpleAttribute[] queryGroupAttributes(URI group)
        throws RemoteException, PolicyException, org.telvivex.www.schema.parlayx.common.v2_1.ServiceException
    {
        return queryAttributes(group, null);
    }

    public void addGroupMemberAttribute(URI group, URI member, SimpleAttribute value)
        throws RemoteException, PolicyException, org.telvivex.www.schema.parlayx.common.v2_1.ServiceException
    {
        // The member's attributes are stored under the attribute's name, and the group is created
        // if missing.
        findGroup(group, true).getAttributes(member).put(value.getName(), value);
    }

    public void deleteGroupMemberAttribute(URI group, URI member, String attributeName)
        throws RemoteException, PolicyException, org.telvivex.www.schema.parlayx.common.v2_1.ServiceException
    {
        deleteAttribute(group, member, attributeName);
    }

    public SimpleAttribute[] queryGroupMemberAttributes(URI group, URI member)
        throws RemoteException, PolicyException, org.telvivex.www.schema.parlayx.common.v2_1.ServiceException
    {
        return queryAttributes(group, member);
    }

    /**
     * Shared by both delete operations; a null member means the group's own attributes, and a
     * missing group is ignored.
     */
    private void deleteAttribute(URI group, URI member, String attributeName)
        throws PolicyException, org.telvivex.www.schema.parlayx.common.v2_1.ServiceException
    {
        com.ibm.glm.common.Group grp = findGroup(group, false);
        if (grp != null)
            grp.getAttributes(member).remove(attributeName);
    }

    // the attributes of the group (member null) or of one member; none where the group does not exist
    private SimpleAttribute[] queryAttributes(URI group, URI member)
        throws PolicyException, org.telvivex.www.schema.parlayx.common.v2_1.ServiceException
    {
        com.ibm.glm.common.Group grp = findGroup(group, false);
        if (grp == null)
            return new SimpleAttribute[0];
        // The attribute values are copied into a new array, which is empty when there are none.
        return (SimpleAttribute[])grp.getAttributes(member).values().toArray(new SimpleAttribute[0]);
    }

    // The requestor's group, or null where it does not exist; create makes it, owned by the requestor.
    // A GLM error becomes a fault as in queryMembers.
    private com.ibm.glm.common.Group findGroup(URI group, boolean create)
        throws PolicyException, org.telvivex.www.schema.parlayx.common.v2_1.ServiceException
    {
        try {
            // Groups are looked up per requestor, so the same group URI can resolve differently
            // for different callers.
            com.ibm.glm.common.Group grp = grpList.getGroup(requestor, group);
            // A group is created only when create is set and the lookup found nothing.
            if (grp == null && create)
                grp = grpList.createGroup(requestor, group);
            return grp;
        }
        catch (GlmException e1) {
            String msgID = e1.getMsgID();
            // Unlike queryMembers, only the fault that is actually thrown gets built.
            if (e1 instanceof GlmUserException && msgID.equals("DENIED_QUERY_ACCESS"))
                throw new PolicyException("POL0001", "A policy error occurred. Error code is %1", new String[] {msgID});
            if (e1 instanceof GlmUserException && msgID.equals("GROUP_NAME_INVALID"))
                throw new org.telvivex.www.schema.parlayx.common.v2_1.ServiceException("SVC0002", "Invalid input value for message part %1", new String[] {msgID});
            // Any other user error, and every system error, becomes the generic SVC0001.
            throw new org.telvivex.www.schema.parlayx.common.v2_1.ServiceException("SVC0001", "A service error occurred. Error code is %1", new String[] {msgID});
        }
    }

}
