/*
 * Holds the greeting event's fields in protobuf-lite form: scalars and strings whose presence is
 * kept in two int words, plus four repeated lists. Each static string setter stores a value and
 * ORs in its own bit. The event and attribute mutators first swap a frozen list for a mutable
 * copy, so the shared empty list and lists frozen by makeImmutable are not changed in place.
 * makeImmutable freezes all four lists.
 */
package unnamed;

/**
 * The greeting event as GreetingEventBuilder fills it. Presence bits: the builder sets bits 0-6, 10,
 * 14-21, 23, 25 and 28-31 of bitField0 and bits 1, 4 and 5 of bitField1; the string setters below
 * take the bits left free (7-9, 11-13, 22, 24, 26 and 27 of bitField0, then 0, 2 and 3 of
 * bitField1), one each. Lists start empty and frozen and are copied before a change.
 */
public final class GreetingEventMessage extends Message {
    /**
     * A shared default whose lists are frozen and empty, so every change to a list starts from a
     * copy.
     */
    public static final GreetingEventMessage DEFAULT_INSTANCE = new GreetingEventMessage();
    /** Number of a field this message reserves and does not hold. */
    public static final int RESERVED_NUMBER = 99;

    /**
     * Presence words: a set bit means the field was assigned. The setters shown here only set
     * bits, and the clear methods leave them alone.
     */
    public int bitField0;
    public int bitField1;
    /** One of EnumLookup's numbers. */
    public int platform;
    public long userId;
    public long rawTimestamp;
    public long bootCount;
    public long uptimeMillis;
    public long launchCount;
    public int minSdk;
    public long uptime;
    public long protocolVersion;
    public long sessionTime;
    public int sessionCount;
    public int buildNumber;
    public long firstSeenTime;
    public long lastSeenTime;
    public int timezoneOffset;
    public int screenWidth;
    public long startTime;
    public long endTime;
    public boolean trackingFlag;
    public boolean debugFlag;
    public boolean trackingEnabled;
    /**
     * Strings default to empty rather than null, so reading an unset field gives an empty string.
     */
    public String os = "";
    public String appVersion = "";
    public String sessionId = "";
    public String carrier = "";
    public String language = "";
    public String source = "";
    public String deviceName = "";
    public String model = "";
    public String brand = "";
    public String manufacturer = "";
    public String appName = "";
    public String packageName = "";
    public String locale = "";
    public String region = "";
    public String installerName = "";
    public String versionName = "";
    public String hardwareId = "";
    public String sdkVersion = "";
    public String countryCode = "";
    /**
     * Starts as a zero-capacity list that is frozen at construction, so any change must replace
     * it.
     */
    public ProtobufList<Integer> tags = new CopyableIntList(0).makeImmutable();
    public ProtobufList<TagMessage> tagMessages = ProtobufList.emptyList();
    public ProtobufList<EventMessage> events = ProtobufList.emptyList();
    public ProtobufList<AttributeMessage> attributes = ProtobufList.emptyList();

    /**
     * Freezes each repeated field in place; after this, the event and attribute mutators copy a
     * list before writing to it.
     */
    @Override
    void makeImmutable() {
        tags.makeImmutable();
        tagMessages.makeImmutable();
        events.makeImmutable();
        attributes.makeImmutable();
    }

    static void setDeviceName(GreetingEventMessage message, String value) {
        // Example: 1 << 7 is 128, so bitField0 gains 0x80 and its other bits stay as they were.
        message.bitField0 |= 1 << 7;
        message.deviceName = value;
    }

    static void setModel(GreetingEventMessage message, String value) {
        message.bitField0 |= 1 << 8;
        message.model = value;
    }

    static void setBrand(GreetingEventMessage message, String value) {
        message.bitField0 |= 1 << 9;
        message.brand = value;
    }

    static void setManufacturer(GreetingEventMessage message, String value) {
        message.bitField0 |= 1 << 11;
        message.manufacturer = value;
    }

    static void setAppName(GreetingEventMessage message, String value) {
        message.bitField0 |= 1 << 12;
        message.appName = value;
    }

    static void setPackageName(GreetingEventMessage message, String value) {
        message.bitField0 |= 1 << 13;
        message.packageName = value;
    }

    static void setLocale(GreetingEventMessage message, String value) {
        // Bit 22 fills the gap the builder leaves between its bits 21 and 23.
        message.bitField0 |= 1 << 22;
        message.locale = value;
    }

    static void setRegion(GreetingEventMessage message, String value) {
        message.bitField0 |= 1 << 24;
        message.region = value;
    }

    static void setInstallerName(GreetingEventMessage message, String value) {
        message.bitField0 |= 1 << 26;
        message.installerName = value;
    }

    static void setVersionName(GreetingEventMessage message, String value) {
        message.bitField0 |= 1 << 27;
        message.versionName = value;
    }

    static void setHardwareId(GreetingEventMessage message, String value) {
        // Once bitField0's free bits are used up, the string setters continue into bitField1,
        // starting at bit 0.
        message.bitField1 |= 1 << 0;
        message.hardwareId = value;
    }

    static void setSdkVersion(GreetingEventMessage message, String value) {
        message.bitField1 |= 1 << 2;
        message.sdkVersion = value;
    }

    static void setCountryCode(GreetingEventMessage message, String value) {
        message.bitField1 |= 1 << 3;
        message.countryCode = value;
    }

    /**
     * Copies the list first if it is frozen, so a list shared with DEFAULT_INSTANCE or frozen by
     * makeImmutable stays untouched.
     */
    static void setEvent(GreetingEventMessage message, int index, EventMessage value) {
        message.ensureEventsModifiable();
        message.events.set(index, value);
    }

    static void addEvent(GreetingEventMessage message, EventMessage value) {
        message.ensureEventsModifiable();
        message.events.add(value);
    }

    static void removeEvent(GreetingEventMessage message, int index) {
        message.ensureEventsModifiable();
        message.events.remove(index);
    }

    /**
     * Copy-on-write: only the first change after freezing pays for mutableCopy. Later changes find
     * a modifiable list and write to it directly.
     */
    private void ensureEventsModifiable() {
        if (!events.isModifiable()) {
            events = mutableCopy(events);
        }
    }

    /**
     * Copies once before the loop rather than once per element; addAll then appends in iteration
     * order.
     */
    static void addAllEvents(GreetingEventMessage message, Iterable<? extends EventMessage> values) {
        message.ensureEventsModifiable();
        addAll(values, message.events);
    }

    /**
     * Replaces the list instead of clearing it, so a list that is frozen or shared elsewhere is
     * not emptied.
     */
    static void clearEvents(GreetingEventMessage message) {
        message.events = ProtobufList.emptyList();
    }

    static void setAttribute(GreetingEventMessage message, int index, AttributeMessage value) {
        message.ensureAttributesModifiable();
        message.attributes.set(index, value);
    }

    static void addAttribute(GreetingEventMessage message, AttributeMessage value) {
        message.ensureAttributesModifiable();
        message.attributes.add(value);
    }

    static void removeAttribute(GreetingEventMessage message, int index) {
        message.ensureAttributesModifiable();
        message.attributes.remove(index);
    }

    /**
     * The same copy-on-write step as ensureEventsModifiable, applied to attributes.
     */
    private void ensureAttributesModifiable() {
        if (!attributes.isModifiable()) {
            attributes = mutableCopy(attributes);
        }
    }

    /**
     * Uses the same replace-instead-of-clear approach as clearEvents.
     */
    static void clearTagMessages(GreetingEventMessage message) {
        message.tagMessages = ProtobufList.emptyList();
    }
}
