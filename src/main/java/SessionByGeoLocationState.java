/**
 * Holds a session count for one country and state. Equality and hash use Country and State only,
 * so entries that differ just in Continent are equal, and the hash comes from the two strings
 * joined.
 */
public class SessionByGeoLocationState implements Comparable<SessionByGeoLocationState> {
	public String Country;
	public String State;
	public String Continent;
	public long count;
	
	public SessionByGeoLocationState() {		
	}
	public SessionByGeoLocationState(String state, String country, String continent, int count) {
		this.State = state;
		this.Country = country;
		this.Continent = continent;
		this.count = count;
	}
	
	
	@Override
	public int hashCode() {
		StringBuilder sb = new StringBuilder();
		sb.append(Country);
		sb.append(State);
		return sb.toString().hashCode();

	}
	
	@Override
	public boolean equals(Object thatObject) {
		if(!(thatObject instanceof SessionByGeoLocationState)) {
			return false;
		}
		SessionByGeoLocationState that = (SessionByGeoLocationState)thatObject;
		if (EventLogsUtils.isEqual(Country, that.Country) && EventLogsUtils.isEqual(State, that.State)) {
			return true;
		}
		return false;
	}
	
	@Override
	public int compareTo(SessionByGeoLocationState that) {
		// Higher counts sort first; equal counts compare as 0, so a stable sort keeps their
		// earlier order.
		if(count < that.count) {
			return 1;
		} else if (count > that.count){
			return -1;
		}
		return 0;
	}
}
