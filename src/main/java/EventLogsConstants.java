/*
 * Holds shared values for the event-log code: message-number strings that identify event types,
 * field names used in access-report records, request parameter names, Elasticsearch request and
 * response keys, index settings, and lookup tables. The tables are public static collections
 * filled by static initializer blocks when the class is first initialized, so they are complete
 * before any caller can read them. Callers match values against these exactly, because Java string
 * equality and collection lookups are case-sensitive.
 */
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Pattern;

public class EventLogsConstants {	
	/*Event IDs */
	public static final String AP_RESULT_ERRORDEFS_MSGNO = "01490102";
	public static final String NEW_SESSION_ERRORDEFS_MSGNO = "01490500";
	public static final String CLIENT_INFO_ERRORDEFS_MSGNO = "01490248";
	public static final String APDNOTICE_USERNAME_ERRORDEFS_MSGNO = "01490010";
	public static final String LOG_INFO_ERRDEFS_MSGNO = "01490549";
	public static final String SESSION_STATS_ERRDEFS_MSGNO = "01490521";
	public static final String SESSION_LOGOUT_ERRDEFS_MSGNO = "01490501";
	public static final String SESSION_TIMEOUT_ERRDEFS_MSGNO = "01490502";
	public static final String SESSION_DELETED_BY_ADMIN_ERRDEFS_MSGNO = "01490520";
	public static final String SESSION_DELETED_ERRDEFS_MSGNO = "01490567";
	public static final String SESSION_TERMINATED_INVALID_IP = "01490545";
	public static final String SESSION_EXPIRED_ENFORCE_ACL = "01490529";
	public static final String WEBTOP_ASSIGNED_ERRDEFS_MSGNO = "01490128";
	public static final String WEBTOP_LINKS_ASSIGNED_ERRDEFS_MSGNO = "01490157";
	public static final String ACL_LOG_L7_PACKET_ERRDEFS_MSGNO = "01580005";
	
	

	/*Access Reports Field Names */
	/*Core Event Fields*/
	public static final String EVENT_CONVERSION_DT = "eventConversionDateTime";
	/**
	 * Field names mix capitalised and lower-case forms, such as Country and session_id, and must
	 * be used exactly as written, since map keys and JSON field names compare case-sensitively.
	 */
	public static final String COUNTRY ="Country";
	public static final String CONTINENT ="Continent";
	public static final String STATE = "State";
	public static final String VIRTUAL_IP = "Virtual_IP"; 
	public static final String CLIENT_IP = "Client_IP"; 
	public static final String AP_RESULT = "Access_Policy_Result";
	public static final String REPUTATION= "Reputation"; 
	public static final String USER_NAME= "User_Name"; 
	public static final String SESSION_ID = "session_id"; 
	public static final String HOSTNAME = "hostname";
	public static final String ERRORDEFS_MSGNO = "errdefs_msgno";
	public static final String SEVERITY = "severity";
	public static final String LOG_LEVEL = "log_level";
	public static final String UNIQUE_ID = "unique_id";
	public static final String PARTITION = "Partition";
	public static final String BYTES_OUT = "Bytes_Out"; 
	public static final String BYTES_IN = "Bytes_In"; 
	public static final String ADDRESS = "Address";
	public static final String ACTIVE = "active";
	public static final String BAD_IP_REPUTATION = "badIpReputation";
	/**
	 * EventLogsUtils.checkForUnknown returns this text for null, for empty, for Unknown in any
	 * letter case, and for the UNKNOWN_VALUE code.
	 */
	public static final String UNKNOWN = "Unknown";
	public static final String ACL_NAME = "Name";
	public static final String ACL_RESULT= "ACL_Result"; 
	public static final String ACTION = "Action";
	public static final String SESSION_VAR_NAME = "Session_Variable_Name";
	public static final String SESSION_VAR_VALUE = "Session_Variable_Value";
	public static final String VIRTUAL_SERVER = "Listener";
	public static final String ACCESS_PROFILE = "Access_Profile";
	public static final String SSL_BYPASS_FLAG = "ssl_bypass_flag";
	
	public static final String MACHINE_ID = "machineId";
	public static final String ACCESS_GROUP_NAME = "accessGroupName";
	public static final String CLUSTER_NAME = "clusterName";
	public static final String EMPTY_STRING = "";
	public static final String CREATION_TIME ="creationDateTime";
	public static final String DEVICE_GROUP_NAMES_REQ_PARM = "groupNames";
	public static final String SHOW_USERNAME = "showUserName";	
    public static final String CLIENT_TYPE = "Client_Type";
    public static final String CLIENT_VERSION = "Client_Version";
    public static final String CLIENT_PLATFORM = "Client_Platform";  
    
	public static final String BROWSER_AND_VERSION_FACET_FIELD = "Browser_Version";
	public static final String BROWSER_VERSION_PLATFORM_FACET_FILED = "Browser_Version_Platform";
	/**
	 * Same text as CLIENT_PLATFORM, so the platform facet and the client platform field refer to
	 * one key.
	 */
	public static final String OS_PLATFORM_FACET_FIELD = "Client_Platform";
	public static final String GEOLOCATION_FACET_FIELD = "Country_State_Continent";
	/**
	 * checkForUnknown compares against this code ignoring case, so zz also becomes Unknown.
	 */
	public static final String UNKNOWN_VALUE = "ZZ";
	
    /*Event Analytics Field Names */
    public static final String ODATA_FIELD_NAME ="name";
    public static final String SESSION_KEY = "sessionKey";
	public static final String ODATA_DELIMITER = " ";
	public static final String REQUEST_ID_PARM = "requestId";
    

	//Application constants
	public static final String COMMA_DELIMITER = ",";
	public static final String SEARCH_BY_USERNAME= "seachByUsername";
	/**
	 * Matches the field name, then whitespace, then a comparison from [gl][et], then one
	 * whitespace character. For example it matches "eventConversionDateTime ge " or
	 * "eventConversionDateTime lt ". The group captures that whole prefix, not the value after it.
	 * The + after the name applies only to its final e, and [et]+ also accepts repeats such as
	 * gee.
	 */
	public static final String ACCESS_REPORTS_DATETIME_REGEX =  "(eventConversionDateTime+\\s+[gl][et]+\\s)";
	/**
	 * Compiled once at class initialization, so every use reuses this Pattern. A Pattern can be
	 * shared across threads, but each Matcher made from it cannot.
	 */
	public static final Pattern ACCESS_REPORTS_DATETIME_REGEX_PATTERN = Pattern.compile(ACCESS_REPORTS_DATETIME_REGEX);
	public static final int DEFAULT_ITEMS_PER_PAGE = 1000;
	/**
	 * Sorts on the CREATION_TIME field in descending order, so the newest sessions come first.
	 */
	public static final String SESSION_SUMMARY_DEFAULT_ORDER_BY = "creationDateTime desc";
	
    //RFC 5424 codes
	/*
	Numerical Code Severity
	0	Emergency
	1	Alert
	2	Critical
	3	Error
	4	Warning
	5	Notice
	6	Informational
	7	Debug
	
	*/
	public static final HashMap<String, String> RFC_5424_SEVERITY = new HashMap<>();
	static {
		// Keys are the numeric code as a string, so get("3") returns Error while get with the
		// Integer 3 returns null. Codes outside 0 to 7 also return null.
		RFC_5424_SEVERITY.put("0", "Emergency");
		RFC_5424_SEVERITY.put("1", "Alert");
		RFC_5424_SEVERITY.put("2", "Critical");
		RFC_5424_SEVERITY.put("3", "Error");
		RFC_5424_SEVERITY.put("4", "Warning");
		RFC_5424_SEVERITY.put("5", "Notice");
		RFC_5424_SEVERITY.put("6", "Informational");
		RFC_5424_SEVERITY.put("7", "Debug");
	}
	
	
	/**
	 * Holds one message number, which also appears in ACCESS_EVENT_SUBSET_CODE.
	 */
	public static final ArrayList<String> LOG_IDS_WITHOUT_TEMPLATES = new ArrayList<>();
	static {
		LOG_IDS_WITHOUT_TEMPLATES.add("01490000");
	}
	//Secure Web Gateway Log Events
	public static final ArrayList<String> SWG_LOG_IDS = new ArrayList<>();
	static {
		SWG_LOG_IDS.add("24641539");
		SWG_LOG_IDS.add("24051714");
		SWG_LOG_IDS.add("24641538");
	}
			
	public static final ArrayList<String> SESSION_VAR_LOG_IDS = new ArrayList<>();
	static {
		SESSION_VAR_LOG_IDS.add("01490007");
		SESSION_VAR_LOG_IDS.add("01490113");
	}
	public static final ArrayList<String> ALLOWED_ACL_ACTIONS = new ArrayList<>();
	static {
		// ArrayList.contains compares with equals, so matching is case-sensitive and linear: allow
		// matches but Allow does not. An action found in neither this list nor DENIED_ACL_ACTIONS
		// belongs to neither group.
		ALLOWED_ACL_ACTIONS.add("allow");
		ALLOWED_ACL_ACTIONS.add("continue");
	}
	public static final ArrayList<String> DENIED_ACL_ACTIONS = new ArrayList<>();
	static {
		DENIED_ACL_ACTIONS.add("reject");
		DENIED_ACL_ACTIONS.add("deny");
		DENIED_ACL_ACTIONS.add("discard");
	}
	public static final String SESSION_SUMMARY_AGGREGATION_TASK_NAME = "session-summary-aggregator-task";
	public static final String SESSION_SUMMARY_EVENT_ANALYSYS_TASK_NAME = "session-event-analysis-task";
	public static final String ACCESS_EVENT_ANALYSIS_TASK_NAME = "access-event-analysis-task";
	
	//SSL bypass description map
	public static final HashMap<String, String> SSL_BYPASS = new HashMap<>();
	static {
		// Only 0 and 1 are mapped; any other flag value, including null, gives null from get.
		SSL_BYPASS.put("0", "No");
		SSL_BYPASS.put("1", "Yes");
	}
	/**
	 * Holds seven termination message numbers taken from the constants above, and the HashSet
	 * gives constant-time contains checks. The field is not final, so the reference itself can be
	 * reassigned.
	 */
	public static HashSet<String> sessionTerminationEvents = new HashSet<>();
	static {
		sessionTerminationEvents.add(SESSION_STATS_ERRDEFS_MSGNO);
		sessionTerminationEvents.add(SESSION_LOGOUT_ERRDEFS_MSGNO);
		sessionTerminationEvents.add(SESSION_TIMEOUT_ERRDEFS_MSGNO);
		sessionTerminationEvents.add(SESSION_DELETED_BY_ADMIN_ERRDEFS_MSGNO);
		sessionTerminationEvents.add(SESSION_DELETED_ERRDEFS_MSGNO);
		sessionTerminationEvents.add(SESSION_TERMINATED_INVALID_IP);
		sessionTerminationEvents.add(SESSION_EXPIRED_ENFORCE_ACL);
	}
	public static final ArrayList<String> ACCESS_EVENT_SUBSET_CODE = new ArrayList<>();
	static {
		// Holds eleven codes, each eight characters long and ending in 0000. One contains the
		// letter d, so these codes cannot be parsed as decimal numbers and must be compared as
		// text.
		ACCESS_EVENT_SUBSET_CODE.add("01490000");
		ACCESS_EVENT_SUBSET_CODE.add("014d0000");
		ACCESS_EVENT_SUBSET_CODE.add("01580000");
		ACCESS_EVENT_SUBSET_CODE.add("01590000");		
		ACCESS_EVENT_SUBSET_CODE.add("01610000");
		ACCESS_EVENT_SUBSET_CODE.add("01620000");
		ACCESS_EVENT_SUBSET_CODE.add("01760000");		
		ACCESS_EVENT_SUBSET_CODE.add("01770000");
		ACCESS_EVENT_SUBSET_CODE.add("01790000");
		ACCESS_EVENT_SUBSET_CODE.add("01870000");	
		ACCESS_EVENT_SUBSET_CODE.add("01880000");		
	}
	
    /*Elastic Search*/
    public static final String ES_SEARCH_PATH = "_search";
    /**
     * Keys read from a search response: hits holds the matches, _source holds the stored document
     * and total holds the match count.
     */
    public static final String HITS = "hits";
    public static final String SOURCE = "_source";
    public static final String TOTAL = "total";
    /**
     * from and size are the paging offset and the page length of a search request.
     */
    public static final String FROM = "from";
    public static final String SIZE = "size";
    public static final String AGGREGATIONS = "aggregations";
    public static final String BUCKETS = "buckets";
    public static final String GROUP_BY = "group_by";
    public static final String DOC_COUNT = "doc_count";
    public static final String KEY = "key";
    public static final String INDEX = "index";
    public static final String ES_QUERY = "esQuery";
    public static final String TERM = "term";
    public static final String TERMS = "terms";
    public static final String PREFIX = "prefix";
    public static final String MUST = "must";
    public static final String BOOL = "bool";
	public static final String FILTER = "filter";
	public static final String FILTERED = "filtered";
	public static final String QUERY = "query";
	public static final String RANGE = "range";
    public static final String GTE = "gte";
    public static final String LTE = "lte";
    public static final String SCROLL = "scroll";
    /**
     * The scroll API returns its cursor under _scroll_id, while the follow-up request sends it
     * back under scroll_id.
     */
    public static final String SCROLL_ID = "_scroll_id";
    public static final String SCROLL_ID_REQ_PARAM = "scroll_id";

    
    /*Elastic Search Index Properties*/
    public static Integer REPLICA_COUNT = 1;
    public static Integer SHARD_COUNT = 2; 
    public static Integer STAT_EXPIRATION_TIME_IN_DAYS = 365;
    public static Integer EVENT_LOGS_EXPIRATION_TIME_IN_DAYS = 365;
    public static Integer INDEX_ROTATION_VALUE_IN_DAYS = 1;
    /**
     * 60000 milliseconds is one minute.
     */
    public static final int INDEX_CREATION_DELAY_IN_MILLIS = 60000;
    public static final String ES_UPDATE_PATH = "_update";
    /**
     * By default Elasticsearch refuses a request whose from plus size exceeds this window. With
     * DEFAULT_ITEMS_PER_PAGE of 1000, pages starting at from 0 through 9000 fit, while from 10000
     * would give 11000.
     */
    public static Integer ES_MAX_RESULT_WINDOW = 10000;
    

    
}
