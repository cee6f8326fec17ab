/*
 * Starts the web app in an embedded Jetty with a Basic-auth login service, then drives it the way
 * a SOAP client would: it posts hand-built envelopes over HTTP and picks values out of the answers
 * with a regular expression. The server and its endpoint are static, set once in startService
 * before any test and stopped after the last, so every test talks to the same running service. For
 * that reason, each test works on group URIs under its own host and asserts only on groups it
 * created itself. The tests cover the WSDL, faults, members and nested groups, who may reach a
 * group, and attributes.
 */
package org.telvivex.www.wsdl.parlayx.group.v2_1.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.UserStore;
import org.eclipse.jetty.security.authentication.BasicAuthenticator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.security.Credential;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.telvivex.www.schema.parlayx.common.v2_1.ServiceException;

/**
 * The web app deployed in an embedded Jetty, asked over SOAP as a client asks it.
 */
public class GroupServiceTest
{
    /**
     * One server for the whole class, started in startService and stopped in stopService.
     */
    private static Server server;
    /**
     * Set only after the server has started, because the port is not known until then.
     */
    private static String endpoint;

    @BeforeClass
    public static void startService() throws Exception
    {
        // Port 0 lets the system pick a free port, and the server listens on loopback only.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
        // Parent-first class loading, so the web app uses the same classes that are on the test
        // classpath, such as ServiceException.
        webapp.setParentLoaderPriority(true);
        // the container signs in grace (password "secret") where a request brings her credentials
        UserStore users = new UserStore();
        users.addUser("grace", Credential.getCredential("secret"), new String[] {"user"});
        HashLoginService login = new HashLoginService("Group");
        login.setUserStore(users);
        // The login service and authenticator must be set before server.start, while the security
        // handler can still be changed.
        webapp.getSecurityHandler().setLoginService(login);
        webapp.getSecurityHandler().setAuthenticator(new BasicAuthenticator());
        server.setHandler(webapp);
        server.start();
        // This Server constructor creates exactly one ServerConnector, so index 0 is it; with port
        // 0, getLocalPort gives the port that was actually bound.
        endpoint = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/services/Group";
    }

    @AfterClass
    public static void stopService() throws Exception
    {
        server.stop();
    }

    private static String envelope(String operation, String parts)
    {
        // The parts are spliced in as raw XML with no escaping, so callers must pass well-formed
        // fragments.
        return "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
            + "<loc:" + operation + " xmlns:loc=\"http://www.telvivex.org/schema/parlayx/group/v2_1/local\">" + parts
            + "</loc:" + operation + "></soapenv:Body></soapenv:Envelope>";
    }

    private static String read(InputStream in)
    {
        // With the delimiter \A the whole stream is one token; an empty stream has no token, and
        // the method gives "".
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }

    /** Posts one operation, as the requestor that identity asserts (none where null); the answer or the fault. */
    static String call(String identity, String operation, String parts) throws IOException
    {
        // No Authorization header is sent, so only the asserted identity, if any, names the
        // requestor.
        return call(null, identity, operation, parts);
    }

    /** The same, signed in as that user (none where null). */
    static String call(String user, String identity, String operation, String parts) throws IOException
    {
        // Each call opens its own connection.
        HttpURLConnection http = (HttpURLConnection) new URL(endpoint).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        // SOAP 1.1 over HTTP expects a SOAPAction header, here the empty quoted value.
        http.setRequestProperty("SOAPAction", "\"\"");
        if (identity != null)
            http.setRequestProperty("X-3GPP-Asserted-Identity", identity);
        if (user != null)
            http.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":secret").getBytes("UTF-8")));
        http.getOutputStream().write(envelope(operation, parts).getBytes("UTF-8"));
        // A fault arrives with an error status, and its body is readable only from the error
        // stream (getInputStream would throw), so the fault's XML comes back as text instead of an
        // exception.
        return read(http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream());
    }

    /** The texts of every element of that name in the answer. */
    static List<String> values(String answer, String element)
    {
        List<String> found = new ArrayList<String>();
        // Matches only elements whose content is plain text, with no prefix and at most an empty
        // xmlns attribute. For example, <messageId xmlns="">SVC0002</messageId> gives SVC0002,
        // while an element that wraps child elements is skipped, and so are its children in order
        // are each matched on their own.
        Matcher matcher = Pattern.compile("<" + element + "(?: xmlns=\"\")?>([^<]*)</" + element + ">").matcher(answer);
        while (matcher.find())
            found.add(matcher.group(1));
        return found;
    }

    static List<String> members(String identity, String group, boolean resolveGroups) throws IOException
    {
        String answer = call(identity, "queryMembers", "<group>" + group + "</group><resolveGroups>" + resolveGroups + "</resolveGroups>");
        // Checks that the operation succeeded before reading its values; on a fault, the failure
        // message shows the whole answer.
        assertTrue(answer, answer.contains("queryMembersResponse"));
        return values(answer, "queryMembersReturn");
    }

    @Test
    public void wsdlIsServed() throws IOException
    {
        String wsdl = read(new URL(endpoint + "?wsdl").openStream());
        assertTrue(wsdl, wsdl.contains("<element name=\"queryMembers\">"));
    }

    @Test
    public void unknownGroupHasNoMembers() throws IOException
    {
        // With no identity header, an unknown group gives an empty list rather than a fault.
        assertEquals(new ArrayList<String>(), members(null, "sip:nobody@example.com", true));
    }

    @Test
    public void relativeGroupUriIsAnInvalidInputFault() throws IOException
    {
        // "team" is not an absolute URI, so the group name is rejected before any lookup.
        String answer = call(null, "queryMembers", "<group>team</group><resolveGroups>false</resolveGroups>");
        assertTrue(answer, answer.contains("<soapenv:Fault>"));
        assertEquals(Arrays.asList("SVC0002"), values(answer, "messageId"));
        assertEquals(Arrays.asList("Invalid input value for message part %1"), values(answer, "text"));
        assertEquals(Arrays.asList("GROUP_NAME_INVALID"), values(answer, "variables"));
    }

    @Test
    public void faultDetailReadsBackAsServiceException() throws Exception
    {
        // The same namespace and simple class name that ServiceException.faultTypeDesc gives as
        // the fault's XML type.
        QName type = new QName("http://www.telvivex.org/schema/parlayx/common/v2_1", "ServiceException");
        Call client = (Call) new org.apache.axis.client.Service().createCall();
        client.setTargetEndpointAddress(endpoint);
        client.registerTypeMapping(ServiceException.class, type, BeanSerializerFactory.class, BeanDeserializerFactory.class);
        // Maps a fault detail element named after the class's full name to ServiceException, so
        // that Axis turns the detail into the exception instead of leaving raw XML.
        client.addFault(new QName(ServiceException.class.getName()), ServiceException.class, type, true);
        try {
            // The raw envelope is sent as is, with no operation metadata on the Call.
            client.invoke(new Message(envelope("queryMembers", "<group>team</group><resolveGroups>false</resolveGroups>")));
            fail("no fault");
        }
        catch (AxisFault fault) {
            // The detail read back through the registered type mapping.
            ServiceException read = (ServiceException) fault.detail;
            assertEquals("SVC0002", read.getMessageId());
            assertEquals("Invalid input value for message part %1", read.getText());
            assertEquals(Arrays.asList("GROUP_NAME_INVALID"), Arrays.asList(read.getVariables()));
        }
    }

    private static void assertFault(String answer, String messageId, String variable)
    {
        // Exactly one messageId and one variables value must appear; the answer is the failure
        // message.
        assertEquals(answer, Arrays.asList(messageId), values(answer, "messageId"));
        assertEquals(answer, Arrays.asList(variable), values(answer, "variables"));
    }

    @Test
    public void membersAreAddedQueriedAndDeleted() throws IOException
    {
        String team = "<group>sip:team@members.example.com</group>";
        call("carol", "addMembers", team + "<members>sip:a@example.com</members><members>sip:b@example.com</members>");
        // Adding a member that is already there leaves the list unchanged; the queries below still
        // list it once.
        call("carol", "addMember", team + "<member>sip:a@example.com</member>");
        call("carol", "addMember", team + "<member>sip:sub@members.example.com</member>");
        // The nested group names the outer group as its member, which makes a cycle.
        call("carol", "addMembers", "<group>sip:sub@members.example.com</group>"
            + "<members>sip:c@example.com</members><members>sip:team@members.example.com</members>");
        // Without resolving, the nested group's URI is listed with the plain members, in the order
        // they were added.
        assertEquals(Arrays.asList("sip:a@example.com", "sip:b@example.com", "sip:sub@members.example.com"),
            members("carol", "sip:team@members.example.com", false));
        // Resolving replaces the nested group by its own members; the cycle back to the outer
        // group neither loops nor repeats its members.
        assertEquals(Arrays.asList("sip:a@example.com", "sip:b@example.com", "sip:c@example.com"),
            members("carol", "sip:team@members.example.com", true));

        call("carol", "deleteMember", team + "<member>sip:a@example.com</member>");
        // Deleting a URI that is not a member is ignored.
        call("carol", "deleteMembers", team + "<members>sip:b@example.com</members><members>sip:x@example.com</members>");
        assertEquals(Arrays.asList("sip:sub@members.example.com"), members("carol", "sip:team@members.example.com", false));
        // Deleting from a group that does not exist succeeds instead of faulting.
        String answer = call("carol", "deleteMembers", "<group>sip:none@members.example.com</group><members>sip:b@example.com</members>");
        assertTrue(answer, answer.contains("deleteMembersResponse"));
    }

    @Test
    public void requestorIdentityDecidesAccess() throws IOException
    {
        // The asserted identity lists two entries; the later calls that assert only the first name
        // reach the group, so that first name owns it.
        call("\"dave\" <sip:dave@example.com>, \"other\" <sip:other@example.com>", "addMember",
            "<group>sip:team@access.example.com</group><member>sip:m@example.com</member>");
        assertEquals(Arrays.asList("sip:m@example.com"), members("dave", "sip:team@access.example.com", false));
        // Any other requestor is refused, both when reading and when adding, with the same policy
        // fault.
        assertFault(call("eve", "queryMembers", "<group>sip:team@access.example.com</group><resolveGroups>false</resolveGroups>"),
            "POL0001", "DENIED_QUERY_ACCESS");
        assertFault(call("eve", "addMember", "<group>sip:team@access.example.com</group><member>sip:e@example.com</member>"),
            "POL0001", "DENIED_QUERY_ACCESS");

        // a nested group that the requestor does not own is denied when resolved
        call("eve", "addMember", "<group>sip:eve@access.example.com</group><member>sip:e@example.com</member>");
        call("dave", "addMember", "<group>sip:team@access.example.com</group><member>sip:eve@access.example.com</member>");
        // The outer group is readable by its owner, but resolving it reaches a group someone else
        // owns, and that fails the whole query.
        assertFault(call("dave", "queryMembers", "<group>sip:team@access.example.com</group><resolveGroups>true</resolveGroups>"),
            "POL0001", "DENIED_QUERY_ACCESS");

        call("UNAUTHENTICATED", "addMember", "<group>sip:open@access.example.com</group><member>sip:m@example.com</member>");
        // A group added under the asserted value UNAUTHENTICATED is readable with no identity
        // header at all, so the two name the same requestor.
        assertEquals(Arrays.asList("sip:m@example.com"), members(null, "sip:open@access.example.com", false));

        // a signed-in user is the requestor, whatever identity the client asserts
        String grace = "<group>sip:grace@access.example.com</group>";
        // Signed in as one user while asserting another; the later query by the signed-in user
        // alone finds the member, so the sign-in wins.
        call("grace", "dave", "addMember", grace + "<member>sip:g@example.com</member>");
        assertEquals(Arrays.asList("sip:g@example.com"),
            values(call("grace", null, "queryMembers", grace + "<resolveGroups>false</resolveGroups>"), "queryMembersReturn"));
    }

    private static String attribute(String name, String value, String status)
    {
        // One SimpleAttribute, wrapped in an element named value; its status must be an
        // AttributeStatus name.
        return "<value><name>" + name + "</name><type>string</type><value>" + value + "</value><status>" + status + "</status></value>";
    }

    @Test
    public void groupAndMemberAttributesAreKeptByName() throws IOException
    {
        String team = "<group>sip:team@attributes.example.com</group>";
        call("frank", "addGroupAttribute", team + attribute("colour", "red", "Valid"));
        call("frank", "addGroupAttribute", team + attribute("size", "3", "Unknown"));
        // Same name again: the value and status are replaced, but the name keeps its first place,
        // as the order colour, size below shows.
        call("frank", "addGroupAttribute", team + attribute("colour", "blue", "Denied"));
        String answer = call("frank", "queryGroupAttributes", team);
        assertEquals(Arrays.asList("colour", "size"), values(answer, "name"));
        // The outer value elements wrap child elements, so values matches only the inner value
        // texts.
        assertEquals(Arrays.asList("blue", "3"), values(answer, "value"));
        assertEquals(Arrays.asList("Denied", "Unknown"), values(answer, "status"));
        call("frank", "deleteGroupAttribute", team + "<attributeName>colour</attributeName>");
        assertEquals(Arrays.asList("size"), values(call("frank", "queryGroupAttributes", team), "name"));

        String member = team + "<member>sip:a@example.com</member>";
        call("frank", "addGroupMemberAttribute", member + attribute("role", "lead", "Valid"));
        assertEquals(Arrays.asList("lead"), values(call("frank", "queryGroupMemberAttributes", member), "value"));
        // A member with no attributes gives an empty answer, not a fault.
        assertEquals(Arrays.asList(), values(call("frank", "queryGroupMemberAttributes", team + "<member>sip:b@example.com</member>"), "name"));
        call("frank", "deleteGroupMemberAttribute", member + "<attributeName>role</attributeName>");
        assertEquals(Arrays.asList(), values(call("frank", "queryGroupMemberAttributes", member), "name"));

        // Bogus is not an AttributeStatus name, so the request faults.
        answer = call("frank", "addGroupAttribute", team + attribute("shape", "round", "Bogus"));
        assertTrue(answer, answer.contains("<soapenv:Fault>"));
        // The failed add leaves the group's attributes unchanged.
        assertEquals(Arrays.asList("size"), values(call("frank", "queryGroupAttributes", team), "name"));
    }
}
