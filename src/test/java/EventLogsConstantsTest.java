/*
 * Pins down the date-time filter pattern, the set of session-ending message numbers and the lookup
 * tables for severity, SSL bypass and ACL actions.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.regex.Matcher;

import org.junit.Test;

public class EventLogsConstantsTest {

    @Test
    public void dateTimePatternFindsTheFieldAndItsComparison() {
        Matcher matcher = EventLogsConstants.ACCESS_REPORTS_DATETIME_REGEX_PATTERN.matcher("eventConversionDateTime ge 5");
        assertTrue(matcher.find());
        // The match covers the field name, the operator and the trailing space, but not the value
        // 5.
        assertEquals("eventConversionDateTime ge ", matcher.group());
        assertTrue(EventLogsConstants.ACCESS_REPORTS_DATETIME_REGEX_PATTERN.matcher("eventConversionDateTime lt 5").find());
        // eq is not matched, while ge and lt are.
        assertFalse(EventLogsConstants.ACCESS_REPORTS_DATETIME_REGEX_PATTERN.matcher("eventConversionDateTime eq 5").find());
    }

    @Test
    public void sessionTerminationEventsAreTheSevenEndings() {
        // Set equality ignores order but fails on any missing or extra number.
        assertEquals(new HashSet<>(Arrays.asList("01490521", "01490501", "01490502", "01490520", "01490567",
                "01490545", "01490529")), EventLogsConstants.sessionTerminationEvents);
    }

    @Test
    public void tablesMapCodesToNames() {
        // Keys are strings, not ints: severity 3 is Error and 7 is Debug.
        assertEquals("Error", EventLogsConstants.RFC_5424_SEVERITY.get("3"));
        assertEquals("Debug", EventLogsConstants.RFC_5424_SEVERITY.get("7"));
        assertEquals("Yes", EventLogsConstants.SSL_BYPASS.get("1"));
        assertEquals("No", EventLogsConstants.SSL_BYPASS.get("0"));
        // List equality also fixes the order of the actions.
        assertEquals(Arrays.asList("allow", "continue"), EventLogsConstants.ALLOWED_ACL_ACTIONS);
        assertEquals(Arrays.asList("reject", "deny", "discard"), EventLogsConstants.DENIED_ACL_ACTIONS);
    }
}
