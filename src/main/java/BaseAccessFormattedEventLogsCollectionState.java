/*
 * A page of formatted event-log entries plus paging metadata, where subclasses fix the entry type.
 */
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class BaseAccessFormattedEventLogsCollectionState<T extends AccessFormattedEventLogsState> {

    /**
     * Starts empty rather than null, so entries can be added directly.
     */
    public List<T> items = new ArrayList<T>();
    public URI selfLink;
    public Integer currentItemCount;
    public Integer itemsPerPage;
    public Integer pageIndex;
    public Integer startIndex;
    public Integer totalItems;
    public Integer totalPages;
    public String requestId;

}
