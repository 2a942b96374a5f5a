/*
 * Generates synthetic access-session log lines and streams them over TCP to port 9997 on the
 * address given to the constructor, while recording the message text each line should produce so a
 * caller can compare it with what the receiver shows. Each public create method opens the shared
 * static channel with connectToSysLogListener, writes formatted lines through sendAccessEventLogs,
 * and closes the channel with closeSysLogListenerConn, so two of these methods must not run at the
 * same time. Session attributes are drawn at random from the static pools. createSessions fills
 * sessions, messages and sessionDetails, and terminateSessions and the no-argument
 * createAclMessages read those maps, so createSessions must run first.
 */
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousSocketChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Future;

public class DemoAccessEventLogsGenerator {
    /**
     * Joins the message number and the session id in uniqueKey, e.g. "01490010" and "1a2b3c4d"
     * become "01490010-1a2b3c4d".
     */
    private static final String KEY_DELIMITER = "-";
    /**
     * Static, so every instance shares one channel. connectToSysLogListener replaces it with a new
     * channel, and closeSysLogListenerConn closes whichever channel it holds at that moment.
     */
    protected static AsynchronousSocketChannel clientSocketChannel;

    private static final String EVENT_01490506 = "hostname=\"%s\" errdefs_msgno=\"01490506:5:\",partition_name=\"Common\",session_id=\"%s\",Access_Profile=\"%s\",Partition=\"%s\",Session_ID=\"%s\",User_Agent=\"Mozilla%2f5.0%20(Windows%20NT%206.1%3b%20WOW64%3b%20rv%3a32.0)%20Gecko%2f20100101%20Firefox%2f32.0\"\n";
    /**
     * The EVENT_ lines are filled by String.format strictly by position, so callers must pass
     * arguments in slot order. Too few arguments throw MissingFormatArgumentException, and extra
     * ones are ignored. This line takes eight: hostname, session id, profile, partition, session
     * id again, client type, version and platform.
     */
    private static final String EVENT_01490248 = "<141>1 2016-02-23T11:11:04.281123-08:00 loghost.example apmd 29449 01490248:5: [F5@12276 hostname=\"%s\" errdefs_msgno=\"01490248:5:\" partition_name=\"Common\" session_id=\"%s\" Access_Profile=\"%s\" Partition=\"%s\" Session_ID=\"%s\" Client_Hostname=\"test.host.com\" Client_Type=\"%s\" Client_Version=\"%s\" Client_Platform=\"%s\" Client_CPU=\"unknown\",Client_UI_Mode=\"Full\",Client_JS_Support=\"1\",Client_Activex_Support=\"0\",Client_Plugin_Support=\"1\"] /Common/accessPolicy:Common:6719bccb: Received client info - Hostname:  Type: IE Version: 8 Platform: Win7 CPU: WOW64 UI Mode: Full Javascript Support: 1 ActiveX Support: 1 Plugin Support: 0\n";
    /**
     * Takes eleven arguments: hostname, session id, profile, partition, session id, client IP,
     * state, country, continent, virtual IP and reputation.
     */
    private static final String EVENT_01490500 = "<141>1 2016-02-23T11:10:14.087057-08:00 loghost.example tmm2 27323 01490500:5: [F5@12276 hostname=\"%s\" errdefs_msgno=\"01490500:5:\" partition_name=\"Common\" session_id=\"%s\" Access_Profile=\"%s\" Partition=\"%s\" Session_ID=\"%s\" Client_IP=\"%s\" State=\"%s\" Country=\"%s\" Continent=\"%s\" Virtual_IP=\"%s\" Listener=\"/Common/test\" Reputation=\"%s\" ] /Common/accessPolicy:Common:6719bccb: New session from client IP 172.17.86.64 (ST=/CC=/C=) at VIP 10.192.116.111 Listener /Common/access_virtual (Reputation=Unknown)\n";
    private static final String EVENT_01490010 = "<141>1 2016-02-23T11:11:04.277269-08:00 loghost.example apmd 29449 01490010:5: [F5@12276 hostname=\"%s\" errdefs_msgno=\"01490010:5:\" partition_name=\"Common\" session_id=\"%s\" Access_Profile=\"%s\" Partition=\"%s\" Session_Id=\"%s\" User_Name=\"%s\"] /Common/accessPolicy:Common:6719bccb: Username 'test'\n";
    private static final String EVENT_01490128 = "<141>1 2016-02-23T11:11:04.277269-08:00 loghost.example apmd 29449 01490010:5: [F5@12276 hostname=\"%s\" errdefs_msgno=\"01490128:5:\" partition_name=\"Common\" session_id=\"%s\" Access_Profile=\"%s\" Partition=\"%s\" Session_Id=\"%s\" Webtop_Name=\"/Common/webtop\"] \n";
    private static final String EVENT_01490157 = "<141>1 2016-02-23T11:11:04.277269-08:00 loghost.example apmd 29449 01490010:5: [F5@12276 hostname=\"%s\" errdefs_msgno=\"01490157:5:\" partition_name=\"Common\" session_id=\"%s\" Access_Profile=\"%s\" Partition=\"%s\" Session_Id=\"%s\" Webtop_Links=\"/Common/webtoplink\"] \n";
    /**
     * Takes six arguments, the last being the access policy result drawn from AP_RESULTS.
     */
    private static final String EVENT_01490102 = "<141>1 2016-02-23T11:04:58.639569-08:00 loghost.example apmd 29449 01490102:5: [F5@12276 hostname=\"%s\" errdefs_msgno=\"01490102:5:\" partition_name=\"Common\" session_id=\"%s\" Access_Profile=\"%s\" Partition=\"%s\" Session_Id=\"%s\" Access_Policy_Result=\"%s\"] /Common/accessPolicy:Common:a8b0a683: Access policy result: LTM+APM_Mode\n";
    /**
     * Takes seven arguments, ending with bytes in and then bytes out. terminateSessions fills both
     * with random values from 1 to 100000.
     */
    private static final String EVENT_01490521 = "<141>1 2016-02-24T23:41:53.067130-08:00 loghost.example tmm3 27323 01490521:5: [F5@12276 hostname=\"%s\" errdefs_msgno=\"01490521:5:\" partition_name=\"Common\" session_id=\"%s\" Access_Profile=\"%s\" Partition=\"%s\" Session_ID=\"%s\" Bytes_In=\"%s\" Bytes_Out=\"%s\"] /Common/accessPolicy::a8b0a683: Session statistics - bytes in: 3671, bytes out: 1299\n";
    private static final String EVENT_01490520 = "<141>1 2016-02-23T11:09:25.093546-08:00 loghost.example tmm 27323 01490520:5: [F5@12276 hostname=\"%s\" errdefs_msgno=\"01490520:5:\" partition_name=\"Common\" session_id=\"%s\" Access_Profile=\"%s\",Partition=\"%s\" Session_ID=\"%s\"]  /Common/accessPolicy::454ee436: Session deleted due to admin initiated termination.\n";
    /**
     * Takes seven arguments, ending with the ACL action and then the ACL name. The packet fields
     * after them are fixed text.
     */
    private static final String EVENT_01580005 = "hostname=\"%s\",errdefs_msgno=\"01580005:5:\",partition_name=\"Common\",session_id=\"%s\",Access_Profile=\"%s\",Partition=\"%s\",Session_ID=\"%s\",Action=\"%s\",Name=\"%s\",Index=\"0\",Packet_L7_Scheme=\"http\",Packet_L7_Hostname=\"www.aol.com\",Packet_L7_Path=\"/\",Packet_Protocol=\"tcp\",Packet_Source_IP=\"192.168.74.106\",Packet_Source_Port=\"62691\",Packet_Destination_IP=\"207.200.111.13\",Packet_Destination_Port=\"80\"\n";

    /**
     * The _TEMPLATE strings are the message text stored in messages and sessionDetails. Their
     * first three slots are always profile, partition and session id, so a username entry reads
     * like "/Common/session_summary_rep_ap:Common:1a2b3c4d: Username 'John'".
     */
    private static final String EVENT_01490506_TEMPLATE = "%s:%s:%s: Received User-Agent header: Mozilla%2f5.0%20(Windows%20NT%206.1%3b%20WOW64%3b%20rv%3a32.0)%20Gecko%2f20100101%20Firefox%2f32.0.";
    private static final String EVENT_01490248_TEMPLATE = "%s:%s:%s: Received client info - Hostname: test.host.com Type: %s Version: %s Platform: %s CPU: unknown UI Mode: Full Javascript Support: 1 ActiveX Support: 0 Plugin Support: 1";
    private static final String EVENT_01490500_TEMPLATE = "%s:%s:%s: New session from client IP %s (ST=%s/CC=%s/C=%s) at VIP %s Listener /Common/test (Reputation=%s)";
    private static final String EVENT_01490010_TEMPLATE = "%s:%s:%s: Username '%s'";
    private static final String EVENT_01490128_TEMPLATE = "%s:%s:%s: Webtop '/Common/webtop' assigned";
    private static final String EVENT_01490157_TEMPLATE = "%s:%s:%s: WebtopLinks '/Common/webtoplink' assigned";
    private static final String EVENT_01490102_TEMPLATE = "%s:%s:%s: Access policy result: %s";
    private static final String EVENT_01490521_TEMPLATE = "%s:%s:%s: Session statistics - bytes in: %s, bytes out: %s";
    private static final String EVENT_01490501_TEMPLATE = "%s:%s:%s: Session deleted due to user logout request.";
    private static final String EVENT_01490520_TEMPLATE = "%s:%s:%s: Session deleted due to admin initiated termination.";
    private static final String EVENT_01580005_TEMPLATE = "%s:%s:%s: %s ACL: %s:0 packet: http://www.aol.com/ tcp 192.168.74.106:62691 -> 207.200.111.13:80";

    /**
     * These three lines have only a hostname slot. Their templates have no slots at all, so
     * createUrlDbMessages stores the templates unformatted.
     */
    private static final String EVENT_01770004 = "hostname=\"%s\",errdefs_msgno=\"01770004:5:\",partition_name=\"\",session_id=\"\",Message=\"Downloading latest RTU...\"\n";
    private static final String EVENT_01770029 = "hostname=\"%s\",errdefs_msgno=\"01770029:5:\",partition_name=\"\",session_id=\"\",Version=\"491504\"\n";
    private static final String EVENT_01770059 = "hostname=\"%s\",errdefs_msgno=\"01770059:5:\",partition_name=\"\",session_id=\"\",DB_Version=\"4740\"\n";
    private static final String EVENT_01770004_TEMPLATE = "00000000: Downloading latest RTU...";
    private static final String EVENT_01770029_TEMPLATE = "00000000: RTU downloaded database version is 491504";
    private static final String EVENT_01770059_TEMPLATE = "00000000: Master db version is 4740";

    /**
     * Error and warning lines with only a hostname slot. Session-related fields are fixed text,
     * and createErrorAndWarningMessages stores their templates unformatted.
     */
    private static final String EVENT_01490519 = "hostname=\"%s\",errdefs_msgno=\"01490519:4:\",partition_name=\"Common\",session_id=\"00000000\",Access_Profile=\"/Common/swg-access-policy\",Partition=\"Common\",Session_ID=\"00000000\",URI_length=\"5415\",Max_URI_length=\"4096\"\n";
    private static final String EVENT_01490089 = "hostname=\"%s\",errdefs_msgno=\"01490089:3:\",partition_name=\"\";session_id=\"\",Access_Profile=\"/Common/access\"\n";
    private static final String EVENT_01490209 = "hostname=\"%s\",errdefs_msgno=\"01490209:3:\",partition_name=\"\";session_id=\"\",Exception=\"AccessPolicyProcessor/ProfileAccess.cpp line:417  function: resetTimeout - Refresh config snapshot: Couldn't get session key\"\n";
    private static final String EVENT_01490563 = "hostname=\"%s\",errdefs_msgno=\"01490563:3:\",partition_name=\"/Common\",session_id=\"00000000\",Access_Profile=\"/Common/access\",Partition=\"/Common\",Session_ID=\"00000000\",Error_Message=\"Failed to register global_access_stat table\",Error=\"ERR_MEM\"\n";

    private static final String EVENT_01490519_TEMPLATE = "/Common/swg-access-policy:Common:00000000: Received user request URI length 5415 is longer than max supported length of 4096 bytes.";
    private static final String EVENT_01490089_TEMPLATE = "00000000: Configuration change notification received for an unknown access profile: /Common/access";
    private static final String EVENT_01490209_TEMPLATE = "Exception occurred runSessionCleaner(): AccessPolicyProcessor/ProfileAccess.cpp line:417  function: resetTimeout - Refresh config snapshot: Couldn't get session key";
    private static final String EVENT_01490563_TEMPLATE = "/Common/access:/Common:00000000: Access stats encountered error: Failed to register global_access_stat table (ERR_MEM)";

    /**
     * Complete lines, already ending in a newline, that createSwgLogMessages writes unchanged, one
     * write per entry.
     */
    private static final ArrayList<String> SWG_LOG_MESSAGE = new ArrayList<>();

    /**
     * Filled only by createSessionMessages, keyed by the 8-character session id. terminateSessions
     * and the no-argument createAclMessages read it.
     */
    public Map<String /*sessionId*/, AccessEventLogsState> sessions = new HashMap<>();
    /**
     * Keyed by uniqueKey. A later put with the same message number and session id replaces the
     * earlier text. Message numbers sent without a session id share a single bare key each.
     */
    public Map<String, String> messages = new HashMap<>();
    /**
     * Maps a session id to an inner map from message number to message text. The inner maps are
     * the same objects that terminateSessions and createAclMessages later add entries to.
     */
    public Map<String, Map<String, String>> sessionDetails = new HashMap<>();

    public String startTime;
    public String endTime;
    public String hostname;
    /**
     * Incremented by createSessionMessages, createSessionsWithGeolocations and
     * createSessionsWithClientTypes. It is never reset, so it totals every such call on this
     * instance.
     */
    public int numberOfSessions;
    /**
     * Counts drawn reputations for which EventLogsUtils.isBadIpReputation returns true. Only
     * createRandomSessionState, createSessionsWithUsernames and createSessionsForAccessProfiles
     * update it.
     */
    public int numberOfBadSessions;
    private String bigiqAddress;
    /**
     * These three ACL counters change only in the no-argument createAclMessages. allAclCount rises
     * for every line, while an action found in neither constant set raises neither of the other
     * two.
     */
    public int allowedAclCount = 0;
    public int deniedAclCount = 0;
    public int allAclCount    = 0;
    /**
     * Both counts are assigned rather than added to, so repeated calls leave them at 3 and 4.
     */
    public int urlDBMessageCount = 0;
    public int errAndWarningMsgCnt = 0;

    private Calendar calendar = null;

    /**
     * Pools that randInt draws from with equal weight per entry. This one has 14 values, including
     * a single space.
     */
    private static final ArrayList<String> IP_REPUTATION_VALUES = new ArrayList<String>();
    /**
     * Holds 40 entries. "Tamil Nadu", "IN", "AS" appears twice, so it is drawn with probability
     * 2/40, while each other entry has 1/40. The count passed to each constructor is not read by
     * the random generators.
     */
    private static final ArrayList<SessionByGeoLocationState> GEO_LOCATIONS = new ArrayList<SessionByGeoLocationState>();
    /**
     * IE 8 on Win7 appears twice among five entries, so it is picked two times in five.
     */
    private static final ArrayList<BrowserOSStatsState>  CLIENT_LIST = new ArrayList<BrowserOSStatsState>();
    public static final ArrayList<SessionsByUserState> USERS = new ArrayList<SessionsByUserState>();
    private static final ArrayList<String>  AP_RESULTS = new ArrayList<String>();
    private static final ArrayList<AclFormattedEventLogsState>  ACL_ACTION = new ArrayList<>();

    private static String clientIP = "172.70.146.";
    /**
     * createSessionMessages overwrites this with each session's formatted username message, so
     * after a run it holds the last session's text.
     */
    private static String userName  = "Kathik";
    /**
     * Used as the profile in every generated line except in createSessionsForAccessProfiles, which
     * uses each group's profile name.
     */
    private static String ACCESS_PROFLE  = "/Common/session_summary_rep_ap";
    private static String PARTITION  = "Common";

    static {
        // Runs once when the class loads, filling all the static pools before any instance exists.
        SWG_LOG_MESSAGE.add("action=\"Blocked\",context_name=\"/Common/swg-explicit\",device_version=\"tmos-apm-general\",errdefs_msgno=\"24641539\",severity=\"5\",partition_name=\"Common\",profile_name=\"/Common/swg-access-policy\",session_id=\"0c1e578f34\",source_ip=\"192.168.74.95\",destination_url=\"http://www.espncricinfo.com/\",username=\"(anonymous)\",url_category=\"/Common/Sports\",url_filter=\"/Common/swg_url_filter\",swg_scheme=\"/Common/swg-scheme-demo\",ssl_bypass_flag=\"0\"\n");
        SWG_LOG_MESSAGE.add("action=\"Blocked\",context_name=\"/Common/swg-explicit\",device_version=\"tmos-apm-general\",errdefs_msgno=\"24641539\",severity=\"5\",partition_name=\"Common\",profile_name=\"/Common/swg-access-policy\",session_id=\"0c1e5767\",source_ip=\"192.168.74.95\",destination_url=\"http://www.espncricinfo.com/\",username=\"(anonymous)\",url_category=\"/Common/Sports\",url_filter=\"/Common/swg_url_filter\",swg_scheme=\"/Common/swg-scheme-demo\",ssl_bypass_flag=\"0\"\n");
        SWG_LOG_MESSAGE.add("action=\"Blocked\",context_name=\"/Common/swg-explicit\",device_version=\"tmos-apm-general\",errdefs_msgno=\"24641539\",severity=\"5\",partition_name=\"Common\",profile_name=\"/Common/swg-access-policy\",session_id=\"0c1e5767y3\",source_ip=\"192.168.74.95\",destination_url=\"http://www.espncricinfo.com/\",username=\"(anonymous)\",url_category=\"/Common/Sports\",url_filter=\"/Common/swg_url_filter\",swg_scheme=\"/Common/swg-scheme-demo\",ssl_bypass_flag=\"1\"\n");
        SWG_LOG_MESSAGE.add("action=\"Allowed\",context_name=\"/Common/swg-explicit\",device_version=\"tmos-apm-general\",errdefs_msgno=\"24641538\",severity=\"5\",partition_name=\"Common\",profile_name=\"/Common/swg-access-policy\",session_id=\"62982ca423\",source_ip=\"192.168.74.95\",destination_url=\"http://turnerhd-f.akamaihd.net/z/tvecnn_1@135347/tiny_1740860aad184d37-p.bootstrap?g=PFKMZGSKGRYI&hdcore=3.1.1&plugin=aasp-3.1.1.75.16\",username=\"(anonymous)\",url_category=\"/Common/Streaming_Media\",url_filter=\"/Common/swg_url_filter\",swg_scheme=\"/Common/swg-scheme-demo\",ssl_bypass_flag=\"0\"\n");


        IP_REPUTATION_VALUES.add("Spam Sources");
        IP_REPUTATION_VALUES.add("Windows Exploits");
        IP_REPUTATION_VALUES.add("Web Attacks");
        IP_REPUTATION_VALUES.add("BotNets");
        IP_REPUTATION_VALUES.add("Scanners");
        IP_REPUTATION_VALUES.add("Denial of Service");
        IP_REPUTATION_VALUES.add("Infected Sources");
        IP_REPUTATION_VALUES.add("Phishing");
        IP_REPUTATION_VALUES.add("Proxy");
        IP_REPUTATION_VALUES.add("Networks");
        IP_REPUTATION_VALUES.add("Illegal");
        IP_REPUTATION_VALUES.add("Cloud Storage Provide");
        IP_REPUTATION_VALUES.add("Unknown");
        IP_REPUTATION_VALUES.add(" ");

        GEO_LOCATIONS.add(new SessionByGeoLocationState("California", "US", "NA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Texas", "US", "NA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Washington", "US", "NA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Minnesota", "US", "NA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Neveda", "US", "NA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Indiana", "US", "NA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Tamil Nadu", "IN", "AS", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Karnataka", "IN", "AS", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Kerala", "IN", "AS", 1));

        GEO_LOCATIONS.add(new SessionByGeoLocationState("Salta Province", "AR", "SA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Santa Cruz Province", "AR", "SA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Formosa Province", "AR", "SA", 1));

        GEO_LOCATIONS.add(new SessionByGeoLocationState("Abasar", "HU", "EU", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Badgastein", "AT", "EU", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Bratislava", "SK", "EU", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Breclav", "CZ", "EU", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Berlin", "DE", "EU", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Baden", "CH", "EU", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Celje", "SI", "EU", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Diedrich", "LU", "EU", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Denmark", "DK", "EU", 1));

        GEO_LOCATIONS.add(new SessionByGeoLocationState("Unknown", "Unknown", "Unknown", 1));

        GEO_LOCATIONS.add(new SessionByGeoLocationState("Rhode Island", "US", "NA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Connecticut", "US", "NA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Massachusetts", "US", "NA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("New Hampshire", "US", "NA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Vermont", "US", "NA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Oregon", "US", "NA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Alaska", "US", "NA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Colorado", "US", "NA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Maryland", "US", "NA", 1));

        GEO_LOCATIONS.add(new SessionByGeoLocationState("Tamil Nadu", "IN", "AS", 1));

        GEO_LOCATIONS.add(new SessionByGeoLocationState("Nagoya", "JP", "AS", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Tasman District", "NZ", "OC", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Manila", "PH", "AS", 1));

        GEO_LOCATIONS.add(new SessionByGeoLocationState("Lima", "PE", "SA", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Sonora ", "MX", "NA", 1));

        GEO_LOCATIONS.add(new SessionByGeoLocationState("Fingal", "IE", "EU", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Colombo", "LK", "AS", 1));
        GEO_LOCATIONS.add(new SessionByGeoLocationState("Brecknockshire", "UK", "EU", 1));

        CLIENT_LIST.add(new BrowserOSStatsState("IE", "8", "Win7", 1));
        CLIENT_LIST.add(new BrowserOSStatsState("Mozilla", "4", "Win7", 1));
        CLIENT_LIST.add(new BrowserOSStatsState("IE", "8", "Win7", 1));
        CLIENT_LIST.add(new BrowserOSStatsState("Mozilla", "5", "Win8", 1));
        CLIENT_LIST.add(new BrowserOSStatsState("Safari", "9", "Yosemite", 1));

        USERS.add(new SessionsByUserState("John", 1));
        USERS.add(new SessionsByUserState("Michael", 1));
        USERS.add(new SessionsByUserState("Joshua", 1));
        USERS.add(new SessionsByUserState("Andrew", 1));
        USERS.add(new SessionsByUserState("Daniel", 1));
        USERS.add(new SessionsByUserState("William", 1));
        USERS.add(new SessionsByUserState("Anthony", 1));
        USERS.add(new SessionsByUserState("David", 1));
        USERS.add(new SessionsByUserState("James", 1));
        USERS.add(new SessionsByUserState("Karthik", 1));
        USERS.add(new SessionsByUserState("Logan", 1));
        USERS.add(new SessionsByUserState("Austin", 1));

        AP_RESULTS.add("Network_Access");
        AP_RESULTS.add("full");
        AP_RESULTS.add("Logon_Deny");

        // Reassigning state is harmless because each add stores the newly created object, leaving
        // four distinct ACL entries.
        AclFormattedEventLogsState state = new AclFormattedEventLogsState();
        state.Name = "/Common/google_allow";
        state.Action = "allow";
        ACL_ACTION.add(state);


        state = new AclFormattedEventLogsState();
        state.Name = "/Common/yahoo_continue";
        state.Action = "continue";
        ACL_ACTION.add(state);

        state = new AclFormattedEventLogsState();
        state.Name = "/Common/facebook_reject";
        state.Action = "reject";
        ACL_ACTION.add(state);


        state = new AclFormattedEventLogsState();
        state.Name = "/Common/cnn_discard";
        state.Action = "discard";
        ACL_ACTION.add(state);


    }

    /**
     * Only stores the target address and hostname. No connection is opened until a create method
     * calls connectToSysLogListener.
     */
    public DemoAccessEventLogsGenerator(String bigiqAddress, String hostname) throws Throwable {
        this.bigiqAddress = bigiqAddress;
        this.hostname = hostname;
        this.calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, -12);
    }

    /**
     * Builds random sessions and then sends and records them. After this call, terminateSessions
     * and createAclMessages have sessions to work on.
     */
    public void createSessions(int numberOfSessions) throws Throwable{
        createSessionMessages(createRandomSessionState(numberOfSessions));
    }

    /**
     * Sends each session as three writes: client info with new session, then username, then
     * webtop, webtop links and policy result. It records each message both globally in messages
     * and per session in sessionDetails.
     */
    private void createSessionMessages(List<AccessEventLogsState> mockSessions) throws Throwable {
        StringBuilder sb;
        String clientInfo;
        String newSession;
        String webtopname;
        String webtopLink;
        String appresult;
        HashMap<String, String> perSessionDtls = null;

        // One connection carries every session in the list, and it is closed after the loop.
        connectToSysLogListener();
        for (AccessEventLogsState state :  mockSessions) {
            perSessionDtls = new HashMap<String, String>();
            sb = new StringBuilder();
            // The client-info and new-session lines are concatenated and go out together in the
            // first write for this session.
            sb.append(String.format(EVENT_01490248, state.hostname, state.session_id,
                    ACCESS_PROFLE, PARTITION, state.session_id, state.Client_Type,
                    state.Client_Version, state.Client_Platform));

            clientInfo = String.format(EVENT_01490248_TEMPLATE, ACCESS_PROFLE, PARTITION, state.session_id, state.Client_Type, state.Client_Version, state.Client_Platform);
            // For session "1a2b3c4d" the key is "01490248-1a2b3c4d". Keys from other sessions
            // therefore never collide.
            messages.put(uniqueKey("01490248", state.session_id), clientInfo);


            sb.append(String.format(EVENT_01490500, state.hostname, state.session_id,
                    ACCESS_PROFLE, PARTITION, state.session_id, state.Client_IP, state.State, state.Country, state.Continent,
                    state.Virtual_IP, state.Reputation));

            newSession = String.format(EVENT_01490500_TEMPLATE, ACCESS_PROFLE, PARTITION, state.session_id,
                    state.Client_IP, state.State, state.Country, state.Continent, state.Virtual_IP, state.Reputation);
            messages.put(uniqueKey("01490500", state.session_id), newSession);

            // The format calls above run before this write. A missing argument therefore throws
            // before anything for this session is sent.
            sendAccessEventLogs(1, sb.toString());

            sb = new StringBuilder();
            sb.append(String.format(EVENT_01490010, state.hostname, state.session_id, ACCESS_PROFLE,
                    PARTITION, state.session_id, state.User_Name));

            // The static userName is reused here to hold the formatted message, which is also what
            // goes into perSessionDtls below.
            userName = String.format(EVENT_01490010_TEMPLATE, ACCESS_PROFLE, PARTITION,  state.session_id, state.User_Name);
            messages.put(uniqueKey("01490010", state.session_id), userName);

            sendAccessEventLogs(1, sb.toString());

            sb = new StringBuilder();

            // Three lines are built into one buffer so that webtop, webtop links and policy result
            // arrive in a single write.
            sb.append(String.format(EVENT_01490128, state.hostname, state.session_id, ACCESS_PROFLE,
                    PARTITION, state.session_id));
            webtopname = String.format(EVENT_01490128_TEMPLATE, ACCESS_PROFLE,  PARTITION, state.session_id);
            messages.put(uniqueKey("01490128", state.session_id), webtopname);

            sb.append(String.format(EVENT_01490157, state.hostname, state.session_id, ACCESS_PROFLE,
                    PARTITION, state.session_id));

            webtopLink = String.format(EVENT_01490157_TEMPLATE,ACCESS_PROFLE,  PARTITION, state.session_id);
            messages.put(uniqueKey("01490157", state.session_id), webtopLink);

            sb.append(String.format(EVENT_01490102, state.hostname, state.session_id,
                    ACCESS_PROFLE, PARTITION, state.session_id, state.Access_Policy_Result));

            appresult = String.format(EVENT_01490102_TEMPLATE, ACCESS_PROFLE, PARTITION, state.session_id, state.Access_Policy_Result);
            messages.put(uniqueKey("01490102", state.session_id), appresult);

            sendAccessEventLogs(1, sb.toString());

            // The inner map uses the bare message number as its key, because it already belongs to
            // one session.
            perSessionDtls.put("01490248", clientInfo);
            perSessionDtls.put("01490500", newSession);
            perSessionDtls.put("01490010", userName);
            perSessionDtls.put("01490128", webtopname);
            perSessionDtls.put("01490157", webtopLink);
            perSessionDtls.put("01490102", appresult);

            sessionDetails.put(state.session_id, perSessionDtls);

            // Counted only after all three writes succeed. A failure part way through leaves this
            // session uncounted and absent from sessions.
            this.numberOfSessions++;

            sessions.put(state.session_id, state);

        }
        closeSysLogListenerConn();
    }

    /**
     * Creates states in memory without touching the network. Client_IP and session_id depend on
     * the loop index i, so each state in one call gets a distinct address.
     */
    public List<AccessEventLogsState>  createRandomSessionState(int numberOfSessions) throws Throwable {
        SessionByGeoLocationState geolocation = null;
        BrowserOSStatsState     clientInfo = null;
        SessionsByUserState     userInfo = null;

        List<AccessEventLogsState> eventLogs =  new ArrayList<>();
        for (int i = 0; i < numberOfSessions; i++) {
            AccessEventLogsState state =  new AccessEventLogsState();
            state.hostname = this.hostname;
            state.Virtual_IP = "172.31.72.194";

            // randInt bounds are inclusive, hence size() - 1. With 40 locations this yields an
            // index from 0 to 39.
            geolocation = GEO_LOCATIONS.get(randInt(0, GEO_LOCATIONS.size() - 1));
            clientInfo  = CLIENT_LIST.get(randInt(0, CLIENT_LIST.size() - 1));
            userInfo    = USERS.get(randInt(0, USERS.size() - 1));
            state.Country = geolocation.Country;
            state.Continent = geolocation.Continent;
            state.State = geolocation.State;
            state.Client_Platform = clientInfo.Client_Platform;
            state.Client_Type     = clientInfo.Client_Type;
            state.Client_Version  = clientInfo.Client_Version;
            state.Access_Policy_Result = AP_RESULTS.get(randInt(0, AP_RESULTS.size() - 1));

            state.Reputation = IP_REPUTATION_VALUES.get(randInt(0, IP_REPUTATION_VALUES.size() -1));
            // The bad-reputation count is taken at creation time, even if the sessions are never
            // sent.
            if (EventLogsUtils.isBadIpReputation(state.Reputation)) {
                numberOfBadSessions++;
            }

            state.Client_IP = clientIP + i;
            state.User_Name = userInfo.User_Name;
            // currentTimeMillis() + i is added as numbers before the string conversion, so a time
            // of 1000 with i = 2 hashes "1002". The first 8 characters of the md5Digest result
            // become the id.
            state.session_id = EncodingUtils.md5Digest(System.currentTimeMillis() + i + "" ).substring(0, 8);
            eventLogs.add(state);
        }
        return eventLogs;
    }

    /**
     * Writes a new-session line followed by a client-info line for each requested session. Nothing
     * is stored in sessions, messages or sessionDetails, so terminateSessions and
     * createAclMessages never see these sessions.
     */
    public void createSessionsWithGeolocations(List<SessionByGeoLocationState>  sessionByGeolocationList) throws  Throwable {
        BrowserOSStatsState     clientInfo = null;
        StringBuilder sb = null;
        connectToSysLogListener();
        int cnt = 0;
        for (SessionByGeoLocationState geolocation : sessionByGeolocationList) {
            // Emits geolocation.count sessions for each entry. A count of zero or below emits
            // none.
            for (int i = 0; i < geolocation.count; i++) {
                sb = new StringBuilder();
                AccessEventLogsState state =  new AccessEventLogsState();
                state.Virtual_IP = "172.31.72.194";

                clientInfo  = CLIENT_LIST.get(randInt(0, CLIENT_LIST.size() - 1));

                state.Reputation = IP_REPUTATION_VALUES.get(randInt(0, IP_REPUTATION_VALUES.size() -1));
                // cnt keeps running across all entries, so two sessions built in the same
                // millisecond still hash different strings.
                state.session_id = EncodingUtils.md5Digest(System.currentTimeMillis() + (cnt++) + "" ).substring(0, 8);

                sb.append(String.format(EVENT_01490500, this.hostname, state.session_id,
                        ACCESS_PROFLE, PARTITION, state.session_id, clientIP + i, geolocation.State,  geolocation.Country,
                        geolocation.Continent, state.Virtual_IP, state.Reputation));

                sendAccessEventLogs(1, sb.toString());

                // Pauses about a millisecond between the two writes and again after each session.
                Thread.sleep(1);

                sb = new StringBuilder();
                sb.append(String.format(EVENT_01490248, this.hostname, state.session_id,
                        ACCESS_PROFLE, PARTITION, state.session_id, clientInfo.Client_Type,
                        clientInfo.Client_Version, clientInfo.Client_Platform));

                sendAccessEventLogs(1, sb.toString());

                this.numberOfSessions++;

                Thread.sleep(1);
            }
        }
        closeSysLogListenerConn();
    }

    /**
     * Works like createSessionsWithGeolocations, but the client type is fixed per list entry and
     * the location is drawn at random. These sessions are likewise counted in numberOfSessions but
     * not recorded in the maps.
     */
    public void createSessionsWithClientTypes(List<BrowserOSStatsState> clientTypeList) throws  Throwable {
        StringBuilder sb = null;
        connectToSysLogListener();
        int cnt = 0;
        for (BrowserOSStatsState clientInfo : clientTypeList) {
            for (int i = 0; i < clientInfo.count; i++) {
                sb = new StringBuilder();
                AccessEventLogsState state =  new AccessEventLogsState();
                state.Virtual_IP = "172.31.72.194";
                state.Reputation = IP_REPUTATION_VALUES.get(randInt(0, IP_REPUTATION_VALUES.size() -1));
                state.session_id = EncodingUtils.md5Digest(System.currentTimeMillis() + (cnt++) + "" ).substring(0, 8);
                // Only the location is random here. Type, version and platform come from the list
                // entry and repeat for all clientInfo.count sessions.
                SessionByGeoLocationState geolocation = GEO_LOCATIONS.get(randInt(0, GEO_LOCATIONS.size() - 1));

                sb.append(String.format(EVENT_01490500, this.hostname, state.session_id,
                        ACCESS_PROFLE, PARTITION, state.session_id, clientIP + i, geolocation.State,  geolocation.Country,
                        geolocation.Continent, state.Virtual_IP, state.Reputation));

                sendAccessEventLogs(1, sb.toString());

                Thread.sleep(1);

                sb = new StringBuilder();
                sb.append(String.format(EVENT_01490248, this.hostname, state.session_id,
                        ACCESS_PROFLE, PARTITION, state.session_id, clientInfo.Client_Type,
                        clientInfo.Client_Version, clientInfo.Client_Platform));

                sendAccessEventLogs(1, sb.toString());

                this.numberOfSessions++;

                Thread.sleep(1);
            }
        }
        closeSysLogListenerConn();
    }

    /**
     * Builds count states per user, then hands them all to createSessionMessages, which opens
     * the connection. cnt keeps running across all users, so every session gets its own id.
     */
    public void createSessionsWithUsernames(List<SessionsByUserState> userInfoList) throws Throwable {
        int cnt = 0;
        List<AccessEventLogsState> mockSessions = new ArrayList<>();
        for (SessionsByUserState userInfo : userInfoList) {
            for (int i = 0; i < userInfo.count; i++) {
                AccessEventLogsState state =  new AccessEventLogsState();
                state.hostname = this.hostname;
                state.Virtual_IP = "172.31.72.194";

                SessionByGeoLocationState geolocation = GEO_LOCATIONS.get(randInt(0, GEO_LOCATIONS.size() - 1));
                BrowserOSStatsState     clientInfo = CLIENT_LIST.get(randInt(0, CLIENT_LIST.size() - 1));
                state.Country = geolocation.Country;
                state.Continent = geolocation.Continent;
                state.State = geolocation.State;
                state.Client_Platform = clientInfo.Client_Platform;
                state.Client_Type     = clientInfo.Client_Type;
                state.Client_Version  = clientInfo.Client_Version;
                state.Access_Policy_Result = AP_RESULTS.get(randInt(0, AP_RESULTS.size() - 1));

                state.Reputation = IP_REPUTATION_VALUES.get(randInt(0, IP_REPUTATION_VALUES.size() -1));
                if (EventLogsUtils.isBadIpReputation(state.Reputation)) {
                    numberOfBadSessions++;
                }

                // Client_IP uses the per-user index i, which restarts at 0 for every user, while
                // the session id uses the running cnt.
                state.Client_IP = clientIP + i;
                state.User_Name = userInfo.User_Name;
                state.session_id = EncodingUtils.md5Digest(System.currentTimeMillis() + (cnt++) + "" ).substring(0, 8);
                mockSessions.add(state);
            }
        }
        createSessionMessages(mockSessions);
    }


    /**
     * Opens a fresh channel and blocks until the connection to port 9997 completes. A refused or
     * unreachable address surfaces from future.get() as an ExecutionException.
     */
    public void connectToSysLogListener() throws Throwable {
        clientSocketChannel = AsynchronousSocketChannel.open();
        SocketAddress remoteAddress  =  new InetSocketAddress(this.bigiqAddress, 9997);
        Future<Void> future = clientSocketChannel.connect(remoteAddress);
        future.get();
    }

    /**
     * Static and tolerant of a channel that was never opened. It does not clear the field, and
     * closing an already closed channel has no effect.
     */
    public static void closeSysLogListenerConn() throws Throwable {
        if (clientSocketChannel != null) {
            clientSocketChannel.close();
        }

    }
    /**
     * Writes logItem eventCount times back to back through the shared channel, which must already
     * be connected. Math.toIntExact throws ArithmeticException if eventCount exceeds the int
     * range.
     */
    public void sendAccessEventLogs(long eventCount, String logItem) throws Throwable {
        // A 150-byte line with eventCount 1 allocates 300 bytes. Only the 150 bytes put below lie
        // between position and limit after the flip, so only they are written.
        ByteBuffer buffer = ByteBuffer.allocate( logItem.getBytes().length * 2 * Math.toIntExact(eventCount));
        for (int i=0; i < eventCount; i++) {
            // getBytes uses the platform default charset, so the byte count and content follow
            // that charset.
            buffer.put(logItem.getBytes());

        }
        // Flip moves the limit to the end of the data and the position to 0, so the write starts
        // at the first byte instead of at the end.
        buffer.flip();

        // An asynchronous write may send fewer bytes than remain. The loop keeps writing, blocking
        // on each Future, until the buffer is empty.
        while(buffer.remaining() > 0){
            Future<Integer> future  = clientSocketChannel.write(buffer);
            future.get();
        }
        this.calendar = Calendar.getInstance();

    }
    /**
     * Builds the key used in messages. The session id is appended only when it is non-null,
     * non-empty and not "00000000", so ("01770004", null) gives "01770004" and ("01490010",
     * "00000000") gives "01490010".
     */
    public static String uniqueKey(String errordefMsgno, String sessionId) {
        StringBuilder sb =  new StringBuilder();
        sb.append(errordefMsgno);
        if ((sessionId != null) && (!sessionId.isEmpty()) && (!sessionId.equals("00000000"))) {
            sb.append(KEY_DELIMITER);
            sb.append(sessionId);
        }
        return sb.toString();
    }
    /**
     * Returns an integer from min to max inclusive, using a new Random on each call.
     */
    public static int randInt(int min, int max) {
        Random rand = new Random();
        // For min 0 and max 2 this is nextInt(3) + 0, giving 0, 1 or 2. An empty pool gives max -1
        // and nextInt(0), which throws IllegalArgumentException.
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }
    /**
     * Sends an admin-termination line and a statistics line for the first numberSessionToTerminate
     * sessions in HashMap iteration order. It records both messages in messages and in that
     * session's sessionDetails entry.
     */
    public void terminateSessions(int numberSessionToTerminate) throws Throwable {

        AccessEventLogsState state = null;
        String sessionStats  = null;
        String adminTermination = null;
        Map<String, String> perSessionDtls = null;

        // The snapshot is taken before the loop, so the sessions chosen depend on HashMap ordering
        // rather than on creation order.
        AccessEventLogsState[] sessionsArray = sessions.values().toArray(new AccessEventLogsState[sessions.values().size()]);
        connectToSysLogListener();

        for (int i =0;  i< numberSessionToTerminate; i++) {
            // A count larger than the number of sessions throws ArrayIndexOutOfBoundsException
            // after the earlier sessions have already been sent. The channel is then left open.
            state = sessionsArray[i];
            // The map fetched here is the same one stored in sessionDetails, so the puts below add
            // the termination and statistics messages to that session's recorded details.
            perSessionDtls = sessionDetails.get(state.session_id);

            // Bytes_Out and Bytes_In are stored on the state itself, so the values remain readable
            // from sessions after this call.
            state.Bytes_Out = String.valueOf(randInt(1, 100000));
            state.Bytes_In = String.valueOf(randInt(1, 100000));

            StringBuilder sb =  new StringBuilder();
            // Termination and statistics lines are concatenated and go out in one write per
            // session.
            sb.append(String.format(EVENT_01490520, state.hostname, state.session_id, ACCESS_PROFLE,
                    PARTITION, state.session_id));
            adminTermination = String.format(EVENT_01490520_TEMPLATE, ACCESS_PROFLE, PARTITION, state.session_id);
            messages.put(uniqueKey("01490520", state.session_id), adminTermination);

            sb.append(String.format(EVENT_01490521, state.hostname, state.session_id, ACCESS_PROFLE,
                    PARTITION, state.session_id, state.Bytes_In, state.Bytes_Out));

            sessionStats = String.format(EVENT_01490521_TEMPLATE, ACCESS_PROFLE, PARTITION,state.session_id, state.Bytes_In, state.Bytes_Out);
            messages.put(uniqueKey("01490521", state.session_id), sessionStats);

            perSessionDtls.put("01490520", adminTermination);
            perSessionDtls.put("01490521", sessionStats);

            sendAccessEventLogs(1, sb.toString());

        }
        closeSysLogListenerConn();

    }

    /**
     * Sends one line for each session in sessionDetails, each with a randomly picked ACL action
     * and name. It records the message globally and per session, and updates the three ACL
     * counters.
     */
    public void createAclMessages() throws Throwable {
        StringBuilder sb = null;
        String aclL7Packet = null;
        AccessEventLogsState sessionInfo = null;
        Map<String, String> perSessionDtls = null;

        connectToSysLogListener();
        AclFormattedEventLogsState aclState = null;
        for (String sessionId : sessionDetails.keySet()) {
            sb = new StringBuilder();
            // sessions and sessionDetails are filled together in createSessionMessages, so every
            // key here has a matching state.
            sessionInfo = sessions.get(sessionId);
            perSessionDtls = sessionDetails.get(sessionId);

            // Each of the four entries has a 1/4 chance. Action and name always come from the same
            // entry.
            aclState = ACL_ACTION.get(randInt(0, ACL_ACTION.size() - 1));


            sb.append(String.format(EVENT_01580005, sessionInfo.hostname, sessionId, ACCESS_PROFLE, PARTITION, sessionId, aclState.Action, aclState.Name));
            aclL7Packet = String.format(EVENT_01580005_TEMPLATE, ACCESS_PROFLE, PARTITION, sessionId, aclState.Action, aclState.Name);
            messages.put(uniqueKey("01580005", sessionId), aclL7Packet);


            sendAccessEventLogs(1, sb.toString());

            allAclCount++;
            // The action strings are compared against the sets in EventLogsConstants. An action
            // found in neither set raises only allAclCount.
            if (EventLogsConstants.ALLOWED_ACL_ACTIONS.contains(aclState.Action)) {
                allowedAclCount++;
            } else if (EventLogsConstants.DENIED_ACL_ACTIONS.contains(aclState.Action)) {
                deniedAclCount++;
            }

            perSessionDtls.put("01580005", aclL7Packet);

        }

        closeSysLogListenerConn();
    }

    /**
     * Writes the three lines in a single write and records their templates under bare
     * message-number keys, because no session id is passed.
     */
    public void createUrlDbMessages() throws Throwable {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(EVENT_01770004, this.hostname));
        sb.append(String.format(EVENT_01770029, this.hostname));
        sb.append(String.format(EVENT_01770059, this.hostname));

        // uniqueKey with null yields just the message number, e.g. "01770004".
        messages.put(uniqueKey("01770004", null), EVENT_01770004_TEMPLATE);
        messages.put(uniqueKey("01770029", null), EVENT_01770029_TEMPLATE);
        messages.put(uniqueKey("01770059", null), EVENT_01770059_TEMPLATE);

        urlDBMessageCount = 3;

        connectToSysLogListener();
        sendAccessEventLogs(1, sb.toString());
        closeSysLogListenerConn();

    }

    /**
     * Follows the same pattern as createUrlDbMessages for four error and warning lines. The count
     * is assigned only after the write and close succeed.
     */
    public void createErrorAndWarningMessages() throws Throwable {
        StringBuilder sb = new StringBuilder();

        sb.append(String.format(EVENT_01490519, this.hostname));
        sb.append(String.format(EVENT_01490089, this.hostname));
        sb.append(String.format(EVENT_01490209, this.hostname));
        sb.append(String.format(EVENT_01490563, this.hostname));

        messages.put(uniqueKey("01490519", null), EVENT_01490519_TEMPLATE);
        messages.put(uniqueKey("01490089", null), EVENT_01490089_TEMPLATE);
        messages.put(uniqueKey("01490209", null), EVENT_01490209_TEMPLATE);
        messages.put(uniqueKey("01490563", null), EVENT_01490563_TEMPLATE);

        connectToSysLogListener();
        sendAccessEventLogs(1, sb.toString());
        closeSysLogListenerConn();
        errAndWarningMsgCnt = 4;
    }

    /**
     * Writes each predefined line separately over one connection. Nothing is recorded in the maps
     * or counters.
     */
    public void createSwgLogMessages() throws Throwable {
        connectToSysLogListener();
        for (String message : SWG_LOG_MESSAGE) {
            sendAccessEventLogs(1, message);

        }
        closeSysLogListenerConn();

    }
    /**
     * Sends acl.actionCount lines for each group, using the given action for every line. Nothing
     * is recorded in messages or the ACL counters.
     */
    public void createAclMessages(String aclActionType, List<AclGroupByState>  aclList) throws Throwable {
        StringBuilder sb = null;

        connectToSysLogListener();
        for (AclGroupByState acl : aclList) {
            for (int i = 0; i < acl.actionCount; i++) {
                sb = new StringBuilder();
                // Every line carries the same fixed session id, so they all refer to one session
                // that is not in sessions.
                String sessionId = "bb48b483";
                sb.append(String.format(EVENT_01580005, this.hostname, sessionId, ACCESS_PROFLE, PARTITION, sessionId, aclActionType, acl.aclName));
                sendAccessEventLogs(1, sb.toString());

            }

        }

        closeSysLogListenerConn();
    }

    /**
     * Sends new-session and client-info lines for sessionCount sessions per profile, using each
     * group's profileName in place of ACCESS_PROFLE. Only numberOfBadSessions changes here, and
     * the maps and numberOfSessions stay untouched.
     */
    public void createSessionsForAccessProfiles(List<ProfileAccessGroupByState>  sessionList) throws Throwable {
        StringBuilder sbNewSession = null;
        StringBuilder sbClientInfo = null;

        connectToSysLogListener();
        int cnt = 0;
        for (ProfileAccessGroupByState sessionInfo : sessionList) {

            for ( int i = 0; i < sessionInfo.sessionCount; i++) {

                AccessEventLogsState state =  new AccessEventLogsState();
                sbNewSession = new StringBuilder();
                sbClientInfo = new StringBuilder();

                state.hostname = this.hostname;
                state.Virtual_IP = "172.31.72.194";

                SessionByGeoLocationState geolocation = GEO_LOCATIONS.get(randInt(0, GEO_LOCATIONS.size() - 1));
                BrowserOSStatsState     clientInfo = CLIENT_LIST.get(randInt(0, CLIENT_LIST.size() - 1));
                state.Country = geolocation.Country;
                state.Continent = geolocation.Continent;
                state.State = geolocation.State;
                state.Client_Platform = clientInfo.Client_Platform;
                state.Client_Type     = clientInfo.Client_Type;
                state.Client_Version  = clientInfo.Client_Version;
                state.Access_Policy_Result = AP_RESULTS.get(randInt(0, AP_RESULTS.size() - 1));

                state.Reputation = IP_REPUTATION_VALUES.get(randInt(0, IP_REPUTATION_VALUES.size() -1));
                if (EventLogsUtils.isBadIpReputation(state.Reputation)) {
                    numberOfBadSessions++;
                }

                // Like the other generators, the address restarts at ".0" for each profile group
                // because it uses i rather than cnt.
                state.Client_IP = clientIP + i;
                state.Access_Profile = sessionInfo.profileName;
                state.session_id = EncodingUtils.md5Digest(System.currentTimeMillis() + (cnt++) + "" ).substring(0, 8);

                sbNewSession.append(String.format(EVENT_01490500, state.hostname, state.session_id,
                        state.Access_Profile, PARTITION, state.session_id, state.Client_IP, state.State,  state.Country,
                        state.Continent, state.Virtual_IP, state.Reputation));


                sbClientInfo.append(String.format(EVENT_01490248,  state.hostname, state.session_id,
                        state.Access_Profile, PARTITION, state.session_id, state.Client_Type,
                        state.Client_Version, state.Client_Platform));


                // The two lines go out as separate writes, with no pause between them.
                sendAccessEventLogs(1, sbNewSession.toString());
                sendAccessEventLogs(1, sbClientInfo.toString());


            }
        }
        closeSysLogListenerConn();
    }

    /**
     * Expects the target address, the hostname and a session count as arguments. A missing or
     * non-numeric argument throws, which the catch below prints.
     */
    public static void main (String[] args) {
        try {
            DemoAccessEventLogsGenerator logsGenerator = new DemoAccessEventLogsGenerator(args[0], args[1]);
            logsGenerator.createSessions(  Integer.parseInt(args[2]));
            // Waits 20 seconds between creating and terminating. It then terminates as many
            // sessions as were created, which matches the size of sessions unless two generated
            // ids collide.
            Thread.sleep(20000);
            logsGenerator.terminateSessions( Integer.parseInt(args[2]));


        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


}
