/*
 * Pairs an ACL name with a count of its actions, for sorting ACLs by that count. Equality and
 * hashing use only the name, so two entries with the same name and different counts are equal. The
 * natural order sorts by ascending count, with ties broken by descending name.
 * DESC_ORDER_BY_ACTION_COUNT gives the reverse of that order: counts 5 "b", 9 "c" and 5 "a" sort
 * as "c", "a", "b".
 */
import java.util.Comparator;

public class AclGroupByState implements Comparable<AclGroupByState> {

    private static class DescOrder implements Comparator<AclGroupByState> {
        @Override
        public int compare(AclGroupByState state, AclGroupByState otherState) {
            if (state.actionCount < otherState.actionCount) {
                return 1;
            }
            if (state.actionCount > otherState.actionCount) {
                return -1;
            }
            return state.aclName.compareTo(otherState.aclName);
        }
    }

    public static Comparator<AclGroupByState> DESC_ORDER_BY_ACTION_COUNT = new DescOrder();

    public String aclName;
    public long actionCount;

    public AclGroupByState() {
    }

    public AclGroupByState(String aclName, int actionCount) {
        super();
        this.aclName = aclName;
        this.actionCount = actionCount;
    }

    @Override
    public int hashCode() {
        return aclName.hashCode();
    }

    @Override
    public boolean equals(Object thatObject) {
        if (!(thatObject instanceof AclGroupByState)) {
            return false;
        }

        AclGroupByState that = (AclGroupByState) thatObject;
        return EventLogsUtils.isEqual(aclName, that.aclName);
    }

    @Override
    public int compareTo(AclGroupByState that) {
        if (actionCount < that.actionCount) {
            return -1;
        } else if (actionCount > that.actionCount) {
            return 1;
        } else {
            // Negated so that, among equal counts, the later name sorts first, the mirror of
            // DescOrder's tie-break.
            return -aclName.compareTo(that.aclName);
        }
    }
}
