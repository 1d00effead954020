/*
 * Exercises GreetingEventBuilder. Setters store values and mark presence bits spread over two int
 * fields. build() yields a message that later changes to the builder leave untouched, while list
 * fields keep growing from one build to the next. The clear methods restore default values and
 * drop the bits.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.junit.Test;

public class GreetingEventBuilderTest {
    private final GreetingEventBuilder builder = new GreetingEventBuilder();

    @Test
    public void buildsMessageWithFieldsAndPresenceBits() {
        // Five setters set five presence bits: four land in bitField0 and one, bit 1, in
        // bitField1.
        GreetingEventMessage m = builder.setSessionId("s1").setDeviceName("pixel").setPlatformAndroid()
                .setScreenWidth(1080).setProtocolVersionV42().build();
        assertEquals("s1", builder.getSessionIdValue());
        // String concatenation: the device name followed by the platform code 1 that
        // setPlatformAndroid stores.
        assertEquals("pixel" + 1, m.deviceName + m.platform);
        assertEquals(42004L, m.protocolVersion);
        assertEquals(1 << 21 | 1 << 15 | 1 << 7 | 1, m.bitField0);
        assertEquals(2, m.bitField1);
    }

    @Test
    public void everySetterTakesABitOfItsOwn() {
        GreetingEventMessage m = builder.setDeviceName("x").setSessionTime(1).setSessionCount(1).setSessionId("x")
                .setLocale("x").setTrackingEnabled(true).setPlatformAndroid().setRegion("x").setBuildNumber(1)
                .setFirstSeenTime(1).setLastSeenTime(1).setScreenWidth(1).setModel("x").setStartTime(1)
                .setEndTime(1).setBrand("x").setManufacturer("x").setOsAndroid().setAppName("x")
                .setPackageName("x").setInstallerName("x").setMinSdk(1).setVersionName("x").setUserId(1)
                .setHardwareId("x").setRawTimestamp(1).setSdkVersion("x").setUptime(1).setBootCount(1)
                .setProtocolVersionV42().setUptimeMillis(1).setCountryCode("x").setLaunchCount(1)
                .setDebugFlag(true).build();
        // 34 setters, one bit each: two sharing a bit would count once.
        assertEquals(34, Integer.bitCount(m.bitField0) + Integer.bitCount(m.bitField1));
    }

    @Test
    public void copyOnWriteLeavesBuiltMessageUnchanged() {
        GreetingEventMessage built = builder.setSessionId("a").addEvent(new EventBuilder())
                .addAllTags(List.of(1, 2)).build();
        // Edits after the first build: a new session id, event 0 replaced, one more tag appended
        // and an attribute added.
        builder.setSessionId("b").setEvent(0, new EventBuilder()).addAllTags(List.of(3)).addAttribute(new AttributeMessage());
        GreetingEventMessage next = builder.build();

        // The first message keeps its values, so edits made after build() must not reach the
        // fields or lists that message holds.
        assertEquals("a", built.sessionId);
        assertEquals(List.of(1, 2), built.tags);
        assertTrue(built.attributes.isEmpty());
        assertEquals("b", next.sessionId);
        // Tags append to what the builder already held: 1, 2, then 3.
        assertEquals(List.of(1, 2, 3), next.tags);
        assertNotSame(built.events.get(0), next.events.get(0));
        // The shared default instance's tag list stays empty, so the builder's additions never
        // wrote into it.
        assertTrue(GreetingEventMessage.DEFAULT_INSTANCE.tags.isEmpty());
    }

    @Test
    public void clearsRestoreDefaultsAndBits() {
        builder.setSessionId("a").setLaunchCount(3).setUptimeMillis(4).setDebugFlag(true)
                .addEvent(new EventBuilder()).addAllTagMessages(List.of(new TagMessage())).build();
        GreetingEventMessage m = builder.clearSessionId().clearLaunchCount().clearUptimeMillis().clearDebugFlag()
                .clearEvents().clearTagMessages().build();
        // After the clears no bit is left in bitField0, and the repeated fields are emptied as
        // well.
        assertEquals(0, m.bitField0);
        assertEquals("", m.sessionId);
        assertEquals(0, m.launchCount + m.uptimeMillis);
        assertFalse(m.debugFlag);
        assertTrue(m.events.isEmpty() && m.tagMessages.isEmpty());
    }
}
