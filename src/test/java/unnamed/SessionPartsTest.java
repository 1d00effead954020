/*
 * Robolectric tests of three small pieces: OsData's null checks and equality,
 * AnalyticsEventForwarder passing events on with origin "clx", and EnumNumberValidator with
 * EnumLookup for platform numbers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OsData, AnalyticsEventForwarder, EnumNumberValidator. */
@RunWith(RobolectricTestRunner.class)
public class SessionPartsTest {

    @Test
    public void osDataRejectsNullsAndComparesAllFields() {
        // The exact NullPointerException messages are asserted, so changing that text breaks these
        // lines.
        assertEquals("Null osRelease", assertThrows(NullPointerException.class, () -> new OsData(null, "x", false)).getMessage());
        assertEquals("Null osCodeName", assertThrows(NullPointerException.class, () -> new OsData("15", null, false)).getMessage());
        OsData os = new OsData("15", "V", true);
        assertEquals(os, new OsData("15", "V", true));
        assertEquals(os.hashCode(), new OsData("15", "V", true).hashCode());
        // A change to only the boolean, or below to only the release, must break equality, so
        // every field counts.
        assertFalse(os.equals(new OsData("15", "V", false)));
        assertFalse(os.equals(new OsData("14", "V", true)));
    }

    @Test
    public void forwarderLogsWithOriginClx() {
        List<Object> logged = new ArrayList<>();
        Bundle bundle = new Bundle();
        // The callback records origin, name and whether the same Bundle instance arrived, giving
        // "clx/app_open/true".
        new AnalyticsEventForwarder((origin, name, params) -> logged.add(origin + "/" + name + "/" + (params == bundle)))
                .logEvent("app_open", bundle);
        assertEquals(List.of("clx/app_open/true"), logged);
    }

    @Test
    public void validatorKnowsPlatformNumbers() {
        assertTrue(EnumNumberValidator.INSTANCE.isDefined(1));
        // Here 1 counts as defined and 2 does not.
        assertFalse(EnumNumberValidator.INSTANCE.isDefined(2));
        assertSame(EnumLookup.PLATFORM_ANDROID, EnumLookup.forNumber(1));
    }
}
