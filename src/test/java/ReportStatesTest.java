/*
 * Checks ordering and equality of the report state classes. The three classes grouped by name
 * share one check: their descending comparator puts the highest count first and breaks ties by
 * ascending name, their natural order is the exact reverse, and equality and hash code follow the
 * name alone. Location and client states are equal on their identifying fields whatever their
 * counts, and their natural order is by count, highest first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class ReportStatesTest {

    /**
     * a has the lowest count; b and c share the highest, b with the smaller name.
     */
    private static <T extends Comparable<T>> void assertOrders(T a, T b, T c, Comparator<T> descending) {
        // Starting from a, c, b forces both sorts to move elements, so a sort that kept the input
        // order would fail.
        List<T> states = new ArrayList<>(Arrays.asList(a, c, b));
        states.sort(descending);
        // Descending: b and c both have 3 and b has the smaller name, then a with 1.
        assertEquals(Arrays.asList(b, c, a), states);
        Collections.sort(states);
        // Natural order is the reverse: lowest count first and, on a tie, the larger name first.
        assertEquals(Arrays.asList(a, c, b), states);
    }

    @Test
    public void groupsSortByCountThenNameAndAreEqualByName() {
        AclGroupByState acl = new AclGroupByState("a", 1);
        assertOrders(acl, new AclGroupByState("b", 3), new AclGroupByState("c", 3),
                AclGroupByState.DESC_ORDER_BY_ACTION_COUNT);
        // A count of 5 against 1 makes no difference; equal names give equal objects and equal
        // hash codes.
        assertEquals(acl, new AclGroupByState("a", 5));
        assertEquals(acl.hashCode(), new AclGroupByState("a", 5).hashCode());
        assertNotEquals(acl, new AclGroupByState("b", 1));

        ProfileAccessGroupByState profile = new ProfileAccessGroupByState("/Common/a", 1);
        assertOrders(profile, new ProfileAccessGroupByState("/Common/b", 3), new ProfileAccessGroupByState("/Common/c", 3),
                ProfileAccessGroupByState.DESC_ORDER_BY_SESSION_COUNT);
        assertEquals(profile, new ProfileAccessGroupByState("/Common/a", 5));
        assertNotEquals(profile, new ProfileAccessGroupByState("/Common/b", 1));

        SessionsByUserState user = new SessionsByUserState("Andrew", 1);
        assertOrders(user, new SessionsByUserState("Bob", 3), new SessionsByUserState("Carl", 3),
                SessionsByUserState.DESC_ORDER_BY_SESSION_COUNT);
        assertEquals(user, new SessionsByUserState("Andrew", 5));
        assertNotEquals(user, new SessionsByUserState("Bob", 1));
    }

    @Test
    public void locationsAreEqualByCountryAndStateAndSortByCountDescending() {
        SessionByGeoLocationState texas = new SessionByGeoLocationState("Texas", "US", "NA", 1);
        SessionByGeoLocationState sameTexas = new SessionByGeoLocationState("Texas", "US", "EU", 7);
        SessionByGeoLocationState berlin = new SessionByGeoLocationState("Berlin", "DE", "EU", 4);
        // Continent and count differ, yet the two Texas states are equal; changing the country or
        // the state breaks equality.
        assertEquals(texas, sameTexas);
        assertEquals(texas.hashCode(), sameTexas.hashCode());
        assertNotEquals(texas, new SessionByGeoLocationState("Texas", "MX", "NA", 1));
        assertNotEquals(texas, new SessionByGeoLocationState("Utah", "US", "NA", 1));
        List<SessionByGeoLocationState> states = new ArrayList<>(Arrays.asList(texas, berlin));
        Collections.sort(states);
        // Natural order puts Berlin with 4 ahead of Texas with 1.
        assertEquals(Arrays.asList(berlin, texas), states);
    }

    @Test
    public void clientsAreEqualByTypeVersionAndPlatformAndSortByCountDescending() {
        BrowserOSStatsState ie = new BrowserOSStatsState("IE", "8", "Win7", 1);
        BrowserOSStatsState sameIe = new BrowserOSStatsState("IE", "8", "Win7", 9);
        BrowserOSStatsState safari = new BrowserOSStatsState("Safari", "9", "Yosemite", 4);
        // The count is ignored, while changing the type, version or platform breaks equality.
        assertEquals(ie, sameIe);
        assertEquals(ie.hashCode(), sameIe.hashCode());
        assertNotEquals(ie, new BrowserOSStatsState("Mozilla", "8", "Win7", 1));
        assertNotEquals(ie, new BrowserOSStatsState("IE", "9", "Win7", 1));
        assertNotEquals(ie, new BrowserOSStatsState("IE", "8", "Win8", 1));
        List<BrowserOSStatsState> states = new ArrayList<>(Arrays.asList(ie, safari));
        Collections.sort(states);
        // Safari with 4 comes before IE with 1, the opposite of the natural order of the
        // name-grouped classes.
        assertEquals(Arrays.asList(safari, ie), states);
    }
}
