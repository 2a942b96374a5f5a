import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ReportStatesTest {

    @Test
    public void aclGroupsSortByCountThenNameAndAreEqualByName() {
        AclGroupByState a = new AclGroupByState("a", 1);
        AclGroupByState b = new AclGroupByState("b", 3);
        AclGroupByState c = new AclGroupByState("c", 3);
        List<AclGroupByState> states = new ArrayList<>(Arrays.asList(a, c, b));
        states.sort(AclGroupByState.DESC_ORDER_BY_ACTION_COUNT);
        assertEquals(Arrays.asList(b, c, a), states);
        Collections.sort(states);
        assertEquals(Arrays.asList(a, c, b), states);
        assertEquals(a, new AclGroupByState("a", 5));
        assertEquals(a.hashCode(), new AclGroupByState("a", 5).hashCode());
        assertNotEquals(a, new AclGroupByState("b", 1));
    }

    @Test
    public void profileGroupsSortByCountThenNameAndAreEqualByName() {
        ProfileAccessGroupByState a = new ProfileAccessGroupByState("/Common/a", 1);
        ProfileAccessGroupByState b = new ProfileAccessGroupByState("/Common/b", 3);
        ProfileAccessGroupByState c = new ProfileAccessGroupByState("/Common/c", 3);
        List<ProfileAccessGroupByState> states = new ArrayList<>(Arrays.asList(a, c, b));
        states.sort(ProfileAccessGroupByState.DESC_ORDER_BY_SESSION_COUNT);
        assertEquals(Arrays.asList(b, c, a), states);
        Collections.sort(states);
        assertEquals(Arrays.asList(a, c, b), states);
        assertEquals(a, new ProfileAccessGroupByState("/Common/a", 5));
        assertNotEquals(a, new ProfileAccessGroupByState("/Common/b", 1));
    }

    @Test
    public void userGroupsSortByCountThenNameAndAreEqualByName() {
        SessionsByUserState a = new SessionsByUserState("Andrew", 1);
        SessionsByUserState b = new SessionsByUserState("Bob", 3);
        SessionsByUserState c = new SessionsByUserState("Carl", 3);
        List<SessionsByUserState> states = new ArrayList<>(Arrays.asList(a, c, b));
        states.sort(SessionsByUserState.DESC_ORDER_BY_SESSION_COUNT);
        assertEquals(Arrays.asList(b, c, a), states);
        Collections.sort(states);
        assertEquals(Arrays.asList(a, c, b), states);
        assertEquals(a, new SessionsByUserState("Andrew", 5));
        assertNotEquals(a, new SessionsByUserState("Bob", 1));
    }

    @Test
    public void locationsAreEqualByCountryAndStateAndSortByCountDescending() {
        SessionByGeoLocationState texas = new SessionByGeoLocationState("Texas", "US", "NA", 1);
        SessionByGeoLocationState sameTexas = new SessionByGeoLocationState("Texas", "US", "EU", 7);
        SessionByGeoLocationState berlin = new SessionByGeoLocationState("Berlin", "DE", "EU", 4);
        assertEquals(texas, sameTexas);
        assertEquals(texas.hashCode(), sameTexas.hashCode());
        assertNotEquals(texas, new SessionByGeoLocationState("Texas", "MX", "NA", 1));
        assertNotEquals(texas, new SessionByGeoLocationState("Utah", "US", "NA", 1));
        List<SessionByGeoLocationState> states = new ArrayList<>(Arrays.asList(texas, berlin));
        Collections.sort(states);
        assertEquals(Arrays.asList(berlin, texas), states);
    }

    @Test
    public void clientsAreEqualByTypeVersionAndPlatformAndSortByCountDescending() {
        BrowserOSStatsState ie = new BrowserOSStatsState("IE", "8", "Win7", 1);
        BrowserOSStatsState sameIe = new BrowserOSStatsState("IE", "8", "Win7", 9);
        BrowserOSStatsState safari = new BrowserOSStatsState("Safari", "9", "Yosemite", 4);
        assertEquals(ie, sameIe);
        assertEquals(ie.hashCode(), sameIe.hashCode());
        assertNotEquals(ie, new BrowserOSStatsState("Mozilla", "8", "Win7", 1));
        assertNotEquals(ie, new BrowserOSStatsState("IE", "9", "Win7", 1));
        assertNotEquals(ie, new BrowserOSStatsState("IE", "8", "Win8", 1));
        List<BrowserOSStatsState> states = new ArrayList<>(Arrays.asList(ie, safari));
        Collections.sort(states);
        assertEquals(Arrays.asList(safari, ie), states);
    }
}
