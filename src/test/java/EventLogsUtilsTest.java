/*
 * Checks the string helpers: name-based UUIDs, summary keys, the unknown and bad-reputation tests,
 * padding and null-tolerant equality.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import org.junit.Test;

public class EventLogsUtilsTest {

    @Test
    public void uuidAndSummaryKeyJoinTheirParts() {
        // generateUUID is the name-based UUID of host and id concatenated, so the same pair always
        // gives the same UUID.
        assertEquals(UUID.nameUUIDFromBytes("host1abc".getBytes()), EventLogsUtils.generateUUID("host1", "abc"));
        assertEquals(EventLogsUtils.generateUUID("host1", "abc"), EventLogsUtils.generateUUID("host1", "abc"));
        assertEquals("host1abc", EventLogsUtils.generateSessionSummaryKey("host1", "abc"));
    }

    @Test
    public void missingUnknownAndZzValuesBecomeUnknown() {
        // null, empty, lowercase unknown and zz all become the UNKNOWN constant; other values such
        // as US pass through unchanged.
        assertEquals(EventLogsConstants.UNKNOWN, EventLogsUtils.checkForUnknown(null));
        assertEquals(EventLogsConstants.UNKNOWN, EventLogsUtils.checkForUnknown(""));
        assertEquals(EventLogsConstants.UNKNOWN, EventLogsUtils.checkForUnknown("unknown"));
        assertEquals(EventLogsConstants.UNKNOWN, EventLogsUtils.checkForUnknown("zz"));
        assertEquals("US", EventLogsUtils.checkForUnknown("US"));
    }

    @Test
    public void everyReputationButMissingAndUnknownIsBad() {
        // Only null, empty and Unknown count as not bad; even a single space counts as a bad
        // reputation.
        assertFalse(EventLogsUtils.isBadIpReputation(null));
        assertFalse(EventLogsUtils.isBadIpReputation(""));
        assertFalse(EventLogsUtils.isBadIpReputation("Unknown"));
        assertTrue(EventLogsUtils.isBadIpReputation("BotNets"));
        assertTrue(EventLogsUtils.isBadIpReputation(" "));
    }

    @Test
    public void leftPaddingPadsButNeverTruncates() {
        assertEquals("007", EventLogsUtils.leftPadding("7", '0', 3));
        // A value already longer than the width is returned whole.
        assertEquals("1234", EventLogsUtils.leftPadding("1234", '0', 3));
    }

    @Test
    public void isEqualToleratesNulls() {
        // Two nulls are equal, and a null never equals a non-null value.
        assertTrue(EventLogsUtils.isEqual(null, null));
        assertFalse(EventLogsUtils.isEqual(null, "a"));
        assertFalse(EventLogsUtils.isEqual("a", null));
        assertTrue(EventLogsUtils.isEqual("a", "a"));
    }
}
