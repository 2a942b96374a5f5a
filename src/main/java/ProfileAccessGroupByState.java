/*
 * Holds one profile's session count for reports ranked by count. Equality and hash use profileName
 * alone, so a set keeps one entry per profile whatever the counts. The natural order sorts by
 * ascending count with ties in reverse name order, which is the exact reverse of
 * DESC_ORDER_BY_SESSION_COUNT.
 */
import java.util.Comparator;

public class ProfileAccessGroupByState implements Comparable<ProfileAccessGroupByState> {
	public String profileName;
	public long sessionCount;
	public ProfileAccessGroupByState() {		
	}
	
	
	private static class DescOrder implements Comparator<ProfileAccessGroupByState>{
		@Override
		public int compare(ProfileAccessGroupByState u1, ProfileAccessGroupByState u2) {
			// Larger counts come first and ties go by name ascending: (A,5),(B,9),(C,5) sorts to
			// B, A, C.
			if(u1.sessionCount < u2.sessionCount) {
				return 1;
			} else if (u1.sessionCount > u2.sessionCount){
				return -1;
			} 
			return u1.profileName.compareTo(u2.profileName);
		}		
	}
	public static Comparator<ProfileAccessGroupByState> DESC_ORDER_BY_SESSION_COUNT = new DescOrder();
	
	public ProfileAccessGroupByState(String profileName, int sessionCount) {
		this.profileName = profileName;
		this.sessionCount = sessionCount;
	}
	
	
	@Override
	public int hashCode() {
		return profileName.hashCode();
	}
	
	@Override
	public boolean equals(Object thatObject) {
		if(!(thatObject instanceof ProfileAccessGroupByState)) {
			return false;
		}
		ProfileAccessGroupByState that = (ProfileAccessGroupByState)thatObject;
		return EventLogsUtils.isEqual(profileName, that.profileName);
	}
	
	@Override
	public int compareTo(ProfileAccessGroupByState that) {
		if(sessionCount < that.sessionCount) {
			return -1;
		} else if (sessionCount > that.sessionCount){
			return 1;
		}
		return -profileName.compareTo(that.profileName);
	}
	
}
