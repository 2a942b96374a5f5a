/**
 * Extends the access event-log entry with an ACL name and action.
 */
public class AclFormattedEventLogsState extends AccessFormattedEventLogsState {
    public String Name;
    public String Action;

}
