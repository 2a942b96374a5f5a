/*
 * Holds one user's session count for ranking users by sessions. Equality and hash use User_Name
 * alone, so a set keeps one entry per user.
 */
import java.util.Comparator;

public class SessionsByUserState implements Comparable<SessionsByUserState> {
	public String User_Name;
	public long count;
	public SessionsByUserState() {		
	}
	
	
	private static class DescOrder implements Comparator<SessionsByUserState>{
		@Override
		public int compare(SessionsByUserState u1, SessionsByUserState u2) {
			// Larger counts come first and ties go by name ascending. The natural compareTo gives
			// exactly the reverse, so (a,3),(b,7),(c,3) sorts to b, a, c here and to c, a, b
			// naturally.
			if(u1.count < u2.count) {
				return 1;
			} else if (u1.count > u2.count){
				return -1;
			} 
			return u1.User_Name.compareTo(u2.User_Name);
		}		
	}
	public static Comparator<SessionsByUserState> DESC_ORDER_BY_SESSION_COUNT = new DescOrder();
	public SessionsByUserState(String userName, int count) {
		this.User_Name = userName;
		this.count = count;
	}
	
	
	@Override
	public int hashCode() {
		return User_Name.hashCode();
	}
	
	@Override
	public boolean equals(Object thatObject) {
		if(!(thatObject instanceof SessionsByUserState)) {
			return false;
		}
		SessionsByUserState that = (SessionsByUserState)thatObject;
		return EventLogsUtils.isEqual(User_Name, that.User_Name);
	}
	
	@Override
	public int compareTo(SessionsByUserState that) {
		if(count < that.count) {
			return -1;
		} else if (count > that.count){
			return 1;
		}
		return -User_Name.compareTo(that.User_Name);
	}
}
