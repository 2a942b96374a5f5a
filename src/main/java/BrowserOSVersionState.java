/**
 * Pairs a version string with a count for that version.
 */
public class BrowserOSVersionState {
    public String version;
    public long count;
}
