/**
 * Holds one formatted access event-log entry as public string fields with no behaviour.
 */
public class AccessFormattedEventLogsState {
    public String eventConversionDateTime;
    public String session_id;
    public String errdefs_msgno;
    public String logMessage;
    public String logLevel;
    public String hostname;
    public String Partition;
    public String User_Name;

}
