import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class EventLogsUtils {
	 /**
	  * Builds the same name-based UUID for the same inputs. Parts are joined with no separator, so
	  * ("ab","c") and ("a","bc") give the same UUID. A null part is appended as "null".
	  * The text is hashed as UTF-8, so every host gives the same UUID.
	  */
	 public static UUID generateUUID(String... parms) {
			StringBuilder bf = new StringBuilder();
			for (String parm : parms) {
				bf.append(parm);
			}
			return UUID.nameUUIDFromBytes(bf.toString().getBytes(StandardCharsets.UTF_8));
		}
	 /**
	  * Parts are joined with no separator, so different splits of the same text give the same key.
	  */
	 public static String generateSessionSummaryKey(String... parms) {
			StringBuilder bf = new StringBuilder();
			for (String parm : parms) {
				bf.append(parm);
			}
			return bf.toString();
		}
	    public static String checkForUnknown(String value) {
	    	// Null, empty, "Unknown" and "ZZ" (case ignored) all collapse to UNKNOWN.
	    	if(value == null || value.isEmpty() || value.equalsIgnoreCase("Unknown") || value.equalsIgnoreCase("ZZ")) {
	    		return EventLogsConstants.UNKNOWN;
	    	}
	    	return value;
	    }
	    
	    /**
	     * Any non-empty value other than exactly "Unknown" counts as bad. The check is
	     * case-sensitive, unlike checkForUnknown.
	     */
	    public static boolean isBadIpReputation(String value) {
	    	if(value == null || value.isEmpty()) {
	    		return false;
	    	}
	    	if("Unknown".equals(value)) {
	    		return false;
	    	}
	    	return true;	    	
	    }
	    
		/**
		 * Pads only and never truncates: ("7",'0',3) gives "007", while ("1234",'0',3) stays
		 * "1234". A null str throws.
		 */
		public static String leftPadding (String str, char padchar, int length) {
			StringBuilder sb = new StringBuilder();
			int count = length - str.length();
			while (count > 0){
				sb.append(padchar);
				count--;
			}
			sb.append(str);
			return sb.toString();
		}
	    
	    
		/**
		 * Null-tolerant equality: two nulls are equal, and null never equals a non-null value.
		 */
		public static boolean isEqual(Object s1, Object s2) {
			if(s1 == null ) {
				if(s2 == null) {
					return true;
				}
				return false;
			}
			return s1.equals(s2);
		}
}
