/**
 * Counts occurrences of one combination of client type, version and platform. Equality compares
 * those three fields through EventLogsUtils.isEqual. The hash comes from their concatenation, with
 * a null field appended as "null". The count plays no part in equality but alone drives the
 * natural order, which is descending: a count of 7 sorts before a count of 3, and equal counts
 * compare as 0 whatever the client fields hold. The constructor's int count widens into the long
 * field.
 */
public class BrowserOSStatsState implements Comparable<BrowserOSStatsState> {

    public String Client_Type;
    public String Client_Version;
    public String Client_Platform;
    public long count;

    public BrowserOSStatsState() {

    }

    public BrowserOSStatsState(String clientType, String version, String platform, int count) {
        super();
        this.Client_Type = clientType;
        this.Client_Version = version;
        this.Client_Platform = platform;
        this.count = count;
    }

    @Override
    public int hashCode() {

        StringBuilder sb = new StringBuilder();
        sb.append(Client_Type);
        sb.append(Client_Version);
        sb.append(Client_Platform);
        return sb.toString().hashCode();

    }

    @Override
    public boolean equals(Object thatObject) {
        if (!(thatObject instanceof BrowserOSStatsState)) {
            return false;
        }

        BrowserOSStatsState that = (BrowserOSStatsState) thatObject;

        if (EventLogsUtils.isEqual(this.Client_Type, that.Client_Type)
                && EventLogsUtils.isEqual(this.Client_Version, that.Client_Version) && EventLogsUtils.isEqual(
                this.Client_Platform, that.Client_Platform)) {
            return true;
        }

        return false;
    }

    @Override
    public int compareTo(BrowserOSStatsState that) {
        if (count < that.count) {
            return 1;
        } else if (count > that.count) {
            return -1;
        } else {
            return 0;
        }
    }
}
