import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.junit.Test;

public class DemoAccessEventLogsGeneratorTest {
    /**
     * Message numbers each created session sends, in the order they must arrive; the main test
     * expects 01490520 and 01490521 to follow them.
     */
    private static final List<String> SESSION_EVENTS =
            Arrays.asList("01490248", "01490500", "01490010", "01490128", "01490157", "01490102");

    /**
     * Groups message numbers by session id in arrival order. LinkedHashMap keeps sessions in
     * first-seen order and each list keeps line order, so comparing a list with SESSION_EVENTS
     * also checks the sequence. A line without session_id is filed under a null key, and one with
     * an empty value under "".
     */
    private static Map<String, List<String>> msgnosBySession(List<String> lines) {
        Map<String, List<String>> bySession = new LinkedHashMap<>();
        for (String line : lines) {
            // computeIfAbsent creates a session's list on its first line, so every later line of
            // that session appends to the same list.
            bySession.computeIfAbsent(LineCollector.field(line, "session_id"), id -> new ArrayList<>())
                    .add(LineCollector.field(line, "errdefs_msgno"));
        }
        return bySession;
    }

    /**
     * Keeps the lines whose message number equals msgno, in their original order; a line lacking
     * the field never matches, because equals(null) is false.
     */
    private static List<String> withMsgno(List<String> lines, String msgno) {
        List<String> found = new ArrayList<>();
        for (String line : lines) {
            if (msgno.equals(LineCollector.field(line, "errdefs_msgno"))) {
                found.add(line);
            }
        }
        return found;
    }

    /**
     * Counts how often each value of the named field appears: merge stores 1 on first sight and
     * adds 1 per repeat, so two lines with State California give California=2. Lines lacking the
     * field are counted under a null key. Keyed by session_id, the map's size is the number of
     * distinct sessions.
     */
    private static Map<String, Integer> countOf(List<String> lines, String name) {
        Map<String, Integer> counts = new HashMap<>();
        for (String line : lines) {
            counts.merge(LineCollector.field(line, name), 1, Integer::sum);
        }
        return counts;
    }

    /**
     * Runs main for two sessions and expects two connections, one while creating the sessions and
     * one while ending them.
     */
    @Test
    public void mainCreatesSessionsAndEndsThemTwentySecondsLater() throws Throwable {
        try (LineCollector listener = new LineCollector()) {
            long start = System.currentTimeMillis();
            DemoAccessEventLogsGenerator.main(new String[] {"127.0.0.1", "host1", "2"});
            // Only the total duration is bounded: main must not return in under 20000 ms.
            assertTrue(System.currentTimeMillis() - start >= 20000);

            // awaitLines fails if fewer or more than two connections arrive or if one stays open
            // past its five-second wait.
            Map<String, List<String>> bySession = msgnosBySession(listener.awaitLines(2));
            List<String> expected = new ArrayList<>(SESSION_EVENTS);
            expected.addAll(Arrays.asList("01490520", "01490521"));
            assertEquals(2, bySession.size());
            // Each of the two sessions must show the same eight numbers in exactly this order.
            for (List<String> msgnos : bySession.values()) {
                assertEquals(expected, msgnos);
            }
        }
    }

    /**
     * With only two arguments main must report an ArrayIndexOutOfBoundsException on standard error
     * rather than let it escape; an escaping unchecked exception would fail this test.
     */
    @Test
    public void mainPrintsAMissingArgumentAsAnError() {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush pushes each println straight into the byte buffer, so the text is there when
        // it is read.
        System.setErr(new PrintStream(printed, true));
        try {
            DemoAccessEventLogsGenerator.main(new String[] {"127.0.0.1", "host1"});
        } finally {
            // Restored in finally so that later tests print to the real stream even if main
            // throws.
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("ArrayIndexOutOfBoundsException"));
    }

    /**
     * Three sessions go over a single connection. Every message recorded under uniqueKey(msgno,
     * id) must mention its session id and must be the same string sessionDetails holds for that
     * session and number.
     */
    @Test
    public void createSessionsSendsAndRecordsTheEventsOfEachSession() throws Throwable {
        try (LineCollector listener = new LineCollector()) {
            DemoAccessEventLogsGenerator generator = new DemoAccessEventLogsGenerator("127.0.0.1", "host2");
            generator.createSessions(3);
            List<String> lines = listener.awaitLines(1);

            Map<String, List<String>> bySession = msgnosBySession(lines);
            assertEquals(3, bySession.size());
            // The ids sent and the ids kept in sessions must be the same set; key-set equality
            // ignores order.
            assertEquals(bySession.keySet(), generator.sessions.keySet());
            for (Map.Entry<String, List<String>> session : bySession.entrySet()) {
                assertEquals(SESSION_EVENTS, session.getValue());
                for (String msgno : SESSION_EVENTS) {
                    String message = generator.messages.get(DemoAccessEventLogsGenerator.uniqueKey(msgno, session.getKey()));
                    assertTrue(message.contains(session.getKey()));
                    assertEquals(message, generator.sessionDetails.get(session.getKey()).get(msgno));
                }
            }
            // The recorded 01490010 text must end with the User_Name value the line carried,
            // written as Username 'name'.
            for (String line : withMsgno(lines, "01490010")) {
                String key = DemoAccessEventLogsGenerator.uniqueKey("01490010", LineCollector.field(line, "session_id"));
                assertTrue(generator.messages.get(key).endsWith("Username '" + LineCollector.field(line, "User_Name") + "'"));
            }
            // Recounts bad reputations from the sent 01490500 lines; a missing Reputation field
            // gives null, which isBadIpReputation treats as not bad.
            int bad = 0;
            for (String line : withMsgno(lines, "01490500")) {
                bad += EventLogsUtils.isBadIpReputation(LineCollector.field(line, "Reputation")) ? 1 : 0;
            }
            // Three sessions times six events give 18 recorded messages, one per distinct
            // uniqueKey.
            assertEquals(18, generator.messages.size());
            assertEquals(3, generator.numberOfSessions);
            assertEquals(bad, generator.numberOfBadSessions);
        }
    }

    /**
     * Creating three sessions and then ending two gives two connections, and only the two ended
     * sessions send 01490520 and 01490521 lines.
     */
    @Test
    public void terminateSessionsEndsRecordedSessions() throws Throwable {
        try (LineCollector listener = new LineCollector()) {
            DemoAccessEventLogsGenerator generator = new DemoAccessEventLogsGenerator("127.0.0.1", "host3");
            generator.createSessions(3);
            generator.terminateSessions(2);
            List<String> lines = listener.awaitLines(2);

            List<String> terminations = withMsgno(lines, "01490520");
            assertEquals(2, terminations.size());
            for (String line : terminations) {
                String id = LineCollector.field(line, "session_id");
                String termination = generator.messages.get(DemoAccessEventLogsGenerator.uniqueKey("01490520", id));
                // The sent line must end with the recorded text after its last ": "; for "a: b: c"
                // lastIndexOf gives 4, plus 2 is 6, leaving "c".
                assertTrue(line.endsWith(termination.substring(termination.lastIndexOf(": ") + 2)));
                assertEquals(termination, generator.sessionDetails.get(id).get("01490520"));
            }
            List<String> statistics = withMsgno(lines, "01490521");
            assertEquals(2, statistics.size());
            for (String line : statistics) {
                String id = LineCollector.field(line, "session_id");
                // Ended sessions stay in the sessions map.
                assertTrue(generator.sessions.containsKey(id));
                String stats = generator.messages.get(DemoAccessEventLogsGenerator.uniqueKey("01490521", id));
                // The recorded text must end with the byte counts exactly as the line sent them.
                assertTrue(stats.endsWith("bytes in: " + LineCollector.field(line, "Bytes_In")
                        + ", bytes out: " + LineCollector.field(line, "Bytes_Out")));
                assertEquals(stats, generator.sessionDetails.get(id).get("01490521"));
            }
            // 18 creation messages plus two of each ending number make 22.
            assertEquals(22, generator.messages.size());
        }
    }

    /**
     * Each location's count sets how many sessions are created there: 2 for California and 1 for
     * Berlin give three new-session lines with three distinct ids, all over one connection.
     */
    @Test
    public void createSessionsWithGeolocationsSendsCountSessionsPerLocation() throws Throwable {
        try (LineCollector listener = new LineCollector()) {
            DemoAccessEventLogsGenerator generator = new DemoAccessEventLogsGenerator("127.0.0.1", "host4");
            generator.createSessionsWithGeolocations(Arrays.asList(
                    new SessionByGeoLocationState("California", "US", "NA", 2),
                    new SessionByGeoLocationState("Berlin", "DE", "EU", 1)));
            List<String> lines = listener.awaitLines(1);

            List<String> newSessions = withMsgno(lines, "01490500");
            assertEquals(Integer.valueOf(2), countOf(newSessions, "State").get("California"));
            assertEquals(Integer.valueOf(1), countOf(newSessions, "Country").get("DE"));
            assertEquals(3, countOf(newSessions, "session_id").size());
            // Each of the three sessions also sends one 01490248 line.
            assertEquals(3, withMsgno(lines, "01490248").size());
            assertEquals(3, generator.numberOfSessions);
        }
    }

    /**
     * Client types are sent in list order, each repeated by its count, so Safari 9 Yosemite
     * appears twice before IE 8 Win7 once.
     */
    @Test
    public void createSessionsWithClientTypesSendsCountSessionsPerClient() throws Throwable {
        try (LineCollector listener = new LineCollector()) {
            DemoAccessEventLogsGenerator generator = new DemoAccessEventLogsGenerator("127.0.0.1", "host5");
            generator.createSessionsWithClientTypes(Arrays.asList(
                    new BrowserOSStatsState("Safari", "9", "Yosemite", 2),
                    new BrowserOSStatsState("IE", "8", "Win7", 1)));
            List<String> lines = listener.awaitLines(1);

            List<String> clients = new ArrayList<>();
            for (String line : withMsgno(lines, "01490248")) {
                clients.add(LineCollector.field(line, "Client_Type") + " " + LineCollector.field(line, "Client_Version")
                        + " " + LineCollector.field(line, "Client_Platform"));
            }
            assertEquals(Arrays.asList("Safari 9 Yosemite", "Safari 9 Yosemite", "IE 8 Win7"), clients);
            assertEquals(3, countOf(withMsgno(lines, "01490500"), "session_id").size());
            assertEquals(3, generator.numberOfSessions);
        }
    }

    /**
     * Two users with count 3 give six sessions. All six ids must differ, and the user stored in
     * sessions for each id must equal the User_Name that was sent.
     */
    @Test
    public void createSessionsWithUsernamesGivesEachSessionItsOwnIdAndUser() throws Throwable {
        try (LineCollector listener = new LineCollector()) {
            DemoAccessEventLogsGenerator generator = new DemoAccessEventLogsGenerator("127.0.0.1", "host6");
            generator.createSessionsWithUsernames(Arrays.asList(
                    new SessionsByUserState("John", 3), new SessionsByUserState("Mike", 3)));
            List<String> usernames = withMsgno(listener.awaitLines(1), "01490010");

            assertEquals(6, countOf(usernames, "session_id").size());
            assertEquals(Integer.valueOf(3), countOf(usernames, "User_Name").get("John"));
            assertEquals(Integer.valueOf(3), countOf(usernames, "User_Name").get("Mike"));
            for (String line : usernames) {
                String id = LineCollector.field(line, "session_id");
                assertEquals(LineCollector.field(line, "User_Name"), generator.sessions.get(id).User_Name);
                assertTrue(generator.messages.containsKey(DemoAccessEventLogsGenerator.uniqueKey("01490010", id)));
            }
            // sessions, sessionDetails and numberOfSessions each grow by one per created session,
            // so all three reach 6.
            assertEquals(6, generator.sessions.size());
            assertEquals(6, generator.sessionDetails.size());
            assertEquals(6, generator.numberOfSessions);
        }
    }

    /**
     * Each access profile yields its count of sessions: 3 + 3 lines with six distinct ids, so each
     * id appears once. The map equality then requires each of those ids to appear exactly once on
     * a 01490248 line as well.
     */
    @Test
    public void createSessionsForAccessProfilesGivesEachSessionItsOwnIdAndProfile() throws Throwable {
        try (LineCollector listener = new LineCollector()) {
            new DemoAccessEventLogsGenerator("127.0.0.1", "host7").createSessionsForAccessProfiles(Arrays.asList(
                    new ProfileAccessGroupByState("/Common/p1", 3), new ProfileAccessGroupByState("/Common/p2", 3)));
            List<String> lines = listener.awaitLines(1);

            List<String> newSessions = withMsgno(lines, "01490500");
            assertEquals(6, countOf(newSessions, "session_id").size());
            assertEquals(Integer.valueOf(3), countOf(newSessions, "Access_Profile").get("/Common/p1"));
            assertEquals(Integer.valueOf(3), countOf(newSessions, "Access_Profile").get("/Common/p2"));
            Map<String, Integer> clientInfo = countOf(withMsgno(lines, "01490248"), "session_id");
            assertEquals(countOf(newSessions, "session_id"), clientInfo);
        }
    }

    /**
     * Four sessions, then one ACL pass, give two connections. allAclCount must be 4, one per
     * session.
     */
    @Test
    public void createAclMessagesSendsOneEventPerSessionAndCountsActions() throws Throwable {
        try (LineCollector listener = new LineCollector()) {
            DemoAccessEventLogsGenerator generator = new DemoAccessEventLogsGenerator("127.0.0.1", "host8");
            generator.createSessions(4);
            generator.createAclMessages();
            List<String> acls = withMsgno(listener.awaitLines(2), "01580005");

            // Equal key sets mean every recorded session sent at least one ACL line and no other
            // id appeared.
            assertEquals(generator.sessions.keySet(), countOf(acls, "session_id").keySet());
            int allowed = 0;
            int denied = 0;
            // Recounts allowed and denied actions with the same constant lists the generator's
            // counters must agree with.
            for (String line : acls) {
                String action = LineCollector.field(line, "Action");
                allowed += EventLogsConstants.ALLOWED_ACL_ACTIONS.contains(action) ? 1 : 0;
                denied += EventLogsConstants.DENIED_ACL_ACTIONS.contains(action) ? 1 : 0;
                String key = DemoAccessEventLogsGenerator.uniqueKey("01580005", LineCollector.field(line, "session_id"));
                // The recorded text must contain the action, " ACL: ", the ACL name and ":0".
                // field stops at the first ':', so the Name value excludes anything after it.
                assertTrue(generator.messages.get(key).contains(action + " ACL: " + LineCollector.field(line, "Name") + ":0"));
            }
            assertEquals(4, generator.allAclCount);
            assertEquals(allowed, generator.allowedAclCount);
            assertEquals(denied, generator.deniedAclCount);
        }
    }

    /**
     * With a fixed action each ACL group yields its count of events and no sessions are created
     * first: 2 + 1 = 3 lines over a single connection.
     */
    @Test
    public void createAclMessagesWithActionSendsCountEventsPerAcl() throws Throwable {
        try (LineCollector listener = new LineCollector()) {
            DemoAccessEventLogsGenerator generator = new DemoAccessEventLogsGenerator("127.0.0.1", "host9");
            generator.createAclMessages("deny", Arrays.asList(
                    new AclGroupByState("/Common/a_deny", 2), new AclGroupByState("/Common/b_deny", 1)));
            List<String> lines = listener.awaitLines(1);

            assertEquals(3, withMsgno(lines, "01580005").size());
            // Counted across all lines, so no other line may carry Action deny.
            assertEquals(Integer.valueOf(3), countOf(lines, "Action").get("deny"));
            assertEquals(Integer.valueOf(2), countOf(lines, "Name").get("/Common/a_deny"));
            assertEquals(Integer.valueOf(1), countOf(lines, "Name").get("/Common/b_deny"));
        }
    }

    /**
     * The three URL database events share one empty session_id value, and their messages are
     * stored under the bare message number.
     */
    @Test
    public void createUrlDbMessagesSendsTheThreeEvents() throws Throwable {
        try (LineCollector listener = new LineCollector()) {
            DemoAccessEventLogsGenerator generator = new DemoAccessEventLogsGenerator("127.0.0.1", "host10");
            generator.createUrlDbMessages();
            // If no line yields an empty session_id, get returns null and the copy throws
            // NullPointerException, failing the test.
            List<String> msgnos = new ArrayList<>(msgnosBySession(listener.awaitLines(1)).get(""));

            assertEquals(Arrays.asList("01770004", "01770029", "01770059"), msgnos);
            assertEquals(3, generator.urlDBMessageCount);
            // Looked up by the bare number 01770059, not by a joined key.
            assertEquals("00000000: Master db version is 4740", generator.messages.get("01770059"));
        }
    }

    /**
     * Four events arrive in fixed order, each stamped with the host name passed to the
     * constructor, and each is recorded under its bare message number.
     */
    @Test
    public void createErrorAndWarningMessagesSendsTheFourEvents() throws Throwable {
        try (LineCollector listener = new LineCollector()) {
            DemoAccessEventLogsGenerator generator = new DemoAccessEventLogsGenerator("127.0.0.1", "host11");
            generator.createErrorAndWarningMessages();
            List<String> msgnos = new ArrayList<>();
            for (String line : listener.awaitLines(1)) {
                assertEquals("host11", LineCollector.field(line, "hostname"));
                msgnos.add(LineCollector.field(line, "errdefs_msgno"));
            }

            assertEquals(Arrays.asList("01490519", "01490089", "01490209", "01490563"), msgnos);
            assertEquals(4, generator.errAndWarningMsgCnt);
            assertTrue(generator.messages.keySet().containsAll(msgnos));
        }
    }

    /**
     * The counts come from all lines of the single connection: 24641539 three times, 24641538
     * once, and exactly one line with ssl_bypass_flag 1.
     */
    @Test
    public void createSwgLogMessagesSendsTheGatewayEvents() throws Throwable {
        try (LineCollector listener = new LineCollector()) {
            new DemoAccessEventLogsGenerator("127.0.0.1", "host12").createSwgLogMessages();
            List<String> lines = listener.awaitLines(1);

            assertEquals(Integer.valueOf(3), countOf(lines, "errdefs_msgno").get("24641539"));
            assertEquals(Integer.valueOf(1), countOf(lines, "errdefs_msgno").get("24641538"));
            assertEquals(Integer.valueOf(1), countOf(lines, "ssl_bypass_flag").get("1"));
        }
    }

    /**
     * No collector is open, so the connect is refused. The test expects an ExecutionException
     * whose cause is ConnectException, and errAndWarningMsgCnt must stay 0 after the failed send.
     */
    @Test
    public void aFailedConnectIsThrownAndNothingIsCounted() throws Throwable {
        DemoAccessEventLogsGenerator generator = new DemoAccessEventLogsGenerator("127.0.0.1", "host");
        try {
            generator.createErrorAndWarningMessages();
            fail("connected with no listener");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof ConnectException);
        }
        assertEquals(0, generator.errAndWarningMsgCnt);
    }

    /**
     * uniqueKey joins the message number and session id with "-", but a null, empty or all-zero id
     * leaves the number alone.
     */
    @Test
    public void uniqueKeyJoinsTheSessionIdUnlessItIsMissingOrAllZero() {
        assertEquals("01490010-ab12cd34", DemoAccessEventLogsGenerator.uniqueKey("01490010", "ab12cd34"));
        assertEquals("01490010", DemoAccessEventLogsGenerator.uniqueKey("01490010", null));
        assertEquals("01490010", DemoAccessEventLogsGenerator.uniqueKey("01490010", ""));
        assertEquals("01490010", DemoAccessEventLogsGenerator.uniqueKey("01490010", "00000000"));
    }
}
