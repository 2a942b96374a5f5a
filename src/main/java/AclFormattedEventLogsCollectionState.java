/**
 * Binds the generic paged event-log collection to AclFormattedEventLogsState entries.
 */
public class AclFormattedEventLogsCollectionState extends
        BaseAccessFormattedEventLogsCollectionState<AclFormattedEventLogsState> {
}
