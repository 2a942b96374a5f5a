/**
 * Binds the generic paged event-log collection to AccessFormattedEventLogsState entries.
 */
public class AccessFormattedEventLogsCollectionState extends
        BaseAccessFormattedEventLogsCollectionState<AccessFormattedEventLogsState> {
}
