/*
 * Builds a GreetingEventMessage by editing a working message held in instance. It follows the
 * copy-on-write style of a protobuf-lite builder. Every mutator first checks isBuilt, and when it
 * is set calls copyOnWrite and clears the flag before editing, so the message held until then is
 * not changed in place. Scalar setters record presence by OR-ing one bit into bitField0 or
 * bitField1 and then storing the value. Clear methods AND that bit out and restore either the
 * default instance's value or zero. String, event and attribute edits go to static helpers on the
 * message, while getters read the working message directly and never trigger a copy.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class GreetingEventBuilder extends AbstractMessageBuilder<GreetingEventMessage, GreetingEventBuilder> implements MessageLiteOrBuilder {

    public GreetingEventBuilder() {
        super(GreetingEventMessage.DEFAULT_INSTANCE);
    }

    public final GreetingEventBuilder clearDebugFlag() {
        // This check comes before any read or write of instance, so the edit that follows lands on
        // the copy made by copyOnWrite.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // -131073 equals ~131072, so the AND removes only bit 17 and keeps every other presence
        // bit. debugFlag then returns to false.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 & -131073;
        messageliteAndroid.debugFlag = false;
        return this;
    }

    public final GreetingEventBuilder setDeviceName(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.setDeviceName(instance, str);
        return this;
    }

    public final GreetingEventBuilder clearAppVersion() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // -262145 is ~(1 << 18), so only bit 18 is dropped, and appVersion takes the default
        // instance's value rather than null.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 & -262145;
        messageliteAndroid.appVersion = GreetingEventMessage.DEFAULT_INSTANCE.appVersion;
        return this;
    }

    public final GreetingEventBuilder setSessionTime(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 524288 is 1 << 19, marking sessionTime as present.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 524288;
        messageliteAndroid.sessionTime = j;
        return this;
    }

    public final GreetingEventBuilder setSessionCount(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 1048576 is 1 << 20, marking sessionCount as present.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 1048576;
        messageliteAndroid.sessionCount = i;
        return this;
    }

    public final GreetingEventBuilder setSessionId(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 2097152 is 1 << 21. This is the bit that clearSessionId removes with -2097153, which
        // equals ~2097152.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 2097152;
        messageliteAndroid.sessionId = str;
        return this;
    }

    public final GreetingEventBuilder clearSessionId() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 & -2097153;
        // Restoring the default instance's sessionId keeps the field equal to an unset message
        // after clearing.
        messageliteAndroid.sessionId = GreetingEventMessage.DEFAULT_INSTANCE.sessionId;
        return this;
    }

    public final String getSessionIdValue() {
        // Reads the working message as edited so far, even if it has not been built.
        return ((GreetingEventMessage) instance).sessionId;
    }

    public final GreetingEventBuilder setLocale(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.setLocale(instance, str);
        return this;
    }

    public final GreetingEventBuilder setTrackingEnabled(boolean z) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 8388608 is 1 << 23, marking trackingEnabled as present even when z is false.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 8388608;
        messageliteAndroid.trackingEnabled = z;
        return this;
    }

    public final GreetingEventBuilder addAllTagMessages(Iterable<? extends TagMessage> iterable) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // A read-only list is swapped for a mutable copy before appending, so addAll never writes
        // into a list that cannot change.
        if (!messageliteAndroid.tagMessages.isModifiable()) {
            messageliteAndroid.tagMessages = AbstractMessageLite.mutableCopy(messageliteAndroid.tagMessages);
        }
        Message.addAll(iterable, messageliteAndroid.tagMessages);
        return this;
    }

    public final GreetingEventBuilder clearTagMessages() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.clearTagMessages(instance);
        return this;
    }

    public final GreetingEventBuilder setPlatformAndroid() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 1;
        // Takes no argument; marks bit 0 and fixes platform at PLATFORM_ANDROID (1).
        messageliteAndroid.platform = EnumLookup.PLATFORM_ANDROID.number;
        return this;
    }

    public final GreetingEventBuilder setRegion(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.setRegion(instance, str);
        return this;
    }

    public final GreetingEventBuilder setBuildNumber(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 33554432 is 1 << 25, marking buildNumber as present.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 33554432;
        messageliteAndroid.buildNumber = i;
        return this;
    }

    public final GreetingEventBuilder clearCarrier() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // -268435457 is ~(1 << 28), which drops only the carrier bit before the default carrier is
        // restored.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 & -268435457;
        messageliteAndroid.carrier = GreetingEventMessage.DEFAULT_INSTANCE.carrier;
        return this;
    }

    public final GreetingEventBuilder setFirstSeenTime(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 536870912 is 1 << 29, marking firstSeenTime as present.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 536870912;
        messageliteAndroid.firstSeenTime = j;
        return this;
    }

    public final GreetingEventBuilder setLastSeenTime(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 1073741824 is 1 << 30, the highest bit below the sign bit in bitField0.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 1073741824;
        messageliteAndroid.lastSeenTime = j;
        return this;
    }

    public final GreetingEventBuilder clearUnusedField() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        int reserved = GreetingEventMessage.RESERVED_NUMBER;
        // Always fails with a NullPointerException.
        throw null;
    }

    public final GreetingEventBuilder clearTimezoneOffset() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // Integer.MAX_VALUE has every bit but bit 31 set, so the AND clears only the sign bit. For
        // example, 0x80000001 becomes 0x00000001.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 & Integer.MAX_VALUE;
        messageliteAndroid.timezoneOffset = GreetingEventMessage.DEFAULT_INSTANCE.timezoneOffset;
        return this;
    }

    public final GreetingEventBuilder setScreenWidth(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // Fields beyond bitField0's 32 bits record presence in bitField1. Here bit 1, value 2,
        // marks screenWidth.
        messageliteAndroid.bitField1 = 2 | messageliteAndroid.bitField1;
        messageliteAndroid.screenWidth = i;
        return this;
    }

    public final GreetingEventBuilder setModel(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.setModel(instance, str);
        return this;
    }

    public final GreetingEventBuilder addAllTags(Iterable<? extends Integer> iterable) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        if (!messageliteAndroid.tags.isModifiable()) {
            int size = messageliteAndroid.tags.size();
            // The new capacity is twice the current size, or 10 when the list is empty. For
            // example, 6 tags give a capacity of 12.
            messageliteAndroid.tags = ((CopyableIntList) messageliteAndroid.tags).mutableCopyWithCapacity(size == 0 ? 10 : size << 1);
        }
        Message.addAll(iterable, messageliteAndroid.tags);
        return this;
    }

    public final GreetingEventBuilder setStartTime(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 16 is bit 4 of bitField1, not of bitField0.
        messageliteAndroid.bitField1 |= 16;
        messageliteAndroid.startTime = j;
        return this;
    }

    public final GreetingEventBuilder setEndTime(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 32 is bit 5 of bitField1, next to startTime's bit.
        messageliteAndroid.bitField1 |= 32;
        messageliteAndroid.endTime = j;
        return this;
    }

    public final String getLanguageValue() {
        return ((GreetingEventMessage) instance).language;
    }

    public final GreetingEventBuilder setBrand(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.setBrand(instance, str);
        return this;
    }

    public final GreetingEventBuilder setManufacturer(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.setManufacturer(instance, str);
        return this;
    }

    public final List<EventMessage> getEventList() {
        // Returns a read-only view of the working message's event list, so callers cannot change
        // the list through it.
        return Collections.unmodifiableList(((GreetingEventMessage) instance).events);
    }

    public final int getEventCount() {
        return ((GreetingEventMessage) instance).events.size();
    }

    public final EventMessage getEvent(int i) {
        // i must be between 0 and getEventCount() - 1.
        return ((GreetingEventMessage) instance).events.get(i);
    }

    public final GreetingEventBuilder setEvent(int i, EventBuilder eventBuilder) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // eventBuilder is built at call time, and the resulting message is stored at index i.
        GreetingEventMessage.setEvent(instance, i, eventBuilder.build());
        return this;
    }

    public final GreetingEventBuilder addEvent(EventBuilder eventBuilder) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // Appends one event built from eventBuilder at the end of the event list.
        GreetingEventMessage.addEvent(instance, eventBuilder.build());
        return this;
    }

    public final GreetingEventBuilder addAllEvents(Iterable<? extends EventMessage> iterable) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.addAllEvents(instance, iterable);
        return this;
    }

    public final GreetingEventBuilder clearEvents() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.clearEvents(instance);
        return this;
    }

    public final GreetingEventBuilder removeEvent(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.removeEvent(instance, i);
        return this;
    }

    public final List<AttributeMessage> getAttributeList() {
        // Returns a read-only view of the attribute list, like getEventList.
        return Collections.unmodifiableList(((GreetingEventMessage) instance).attributes);
    }

    public final int getAttributeCount() {
        return ((GreetingEventMessage) instance).attributes.size();
    }

    public final GreetingEventBuilder setOsAndroid() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 64 is 1 << 6. os is always set to the literal "android", and no argument is taken.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 64;
        messageliteAndroid.os = "android";
        return this;
    }

    public final AttributeMessage getAttribute(int i) {
        return ((GreetingEventMessage) instance).attributes.get(i);
    }

    public final GreetingEventBuilder setAppName(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.setAppName(instance, str);
        return this;
    }

    public final GreetingEventBuilder setAttribute(int i, AttributeMessage attributeMessage) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.setAttribute(instance, i, attributeMessage);
        return this;
    }

    public final GreetingEventBuilder setPackageName(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.setPackageName(instance, str);
        return this;
    }

    public final GreetingEventBuilder addAttribute(AttributeMessage attributeMessage) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.addAttribute(instance, attributeMessage);
        return this;
    }

    public final GreetingEventBuilder setInstallerName(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.setInstallerName(instance, str);
        return this;
    }

    public final GreetingEventBuilder addAttributeBuilder(AttributeBuilder attributeBuilder) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // Works like addAttribute, but first builds the attribute from its builder.
        GreetingEventMessage.addAttribute(instance, attributeBuilder.build());
        return this;
    }

    public final GreetingEventBuilder setMinSdk(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 1024 is 1 << 10, marking minSdk as present.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 1024;
        messageliteAndroid.minSdk = i;
        return this;
    }

    public final GreetingEventBuilder removeAttribute(int i) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.removeAttribute(instance, i);
        return this;
    }

    public final GreetingEventBuilder setVersionName(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.setVersionName(instance, str);
        return this;
    }

    public final GreetingEventBuilder setUserId(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 2 is bit 1 of bitField0, right after the platform bit.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 2;
        messageliteAndroid.userId = j;
        return this;
    }

    public final String getSourceValue() {
        return ((GreetingEventMessage) instance).source;
    }

    public final long getRawTimestamp() {
        return ((GreetingEventMessage) instance).rawTimestamp;
    }

    public final GreetingEventBuilder setHardwareId(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.setHardwareId(instance, str);
        return this;
    }

    public final GreetingEventBuilder setRawTimestamp(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 4 is bit 2, marking rawTimestamp as present.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 4;
        messageliteAndroid.rawTimestamp = j;
        return this;
    }

    public final GreetingEventBuilder setSdkVersion(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.setSdkVersion(instance, str);
        return this;
    }

    public final long getBootCount() {
        return ((GreetingEventMessage) instance).bootCount;
    }

    public final GreetingEventBuilder setUptime(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 16384 is 1 << 14, which is a different bit from uptimeMillis's bit 4.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 16384;
        messageliteAndroid.uptime = j;
        return this;
    }

    public final GreetingEventBuilder setBootCount(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 8 is bit 3, marking bootCount as present.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 8;
        messageliteAndroid.bootCount = j;
        return this;
    }

    public final GreetingEventBuilder setProtocolVersionV42() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 32768 is 1 << 15. protocolVersion is always set to 42004, whatever the caller wants.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 32768;
        messageliteAndroid.protocolVersion = 42004L;
        return this;
    }

    public final GreetingEventBuilder setUptimeMillis(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 16 is bit 4, the bit clearUptimeMillis removes with -17, which equals ~16.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 16;
        messageliteAndroid.uptimeMillis = j;
        return this;
    }

    public final GreetingEventBuilder setCountryCode(String str) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage.setCountryCode(instance, str);
        return this;
    }

    public final GreetingEventBuilder clearUptimeMillis() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 & -17;
        // Here the cleared value is 0 directly, not a value read from the default instance.
        messageliteAndroid.uptimeMillis = 0;
        return this;
    }

    public final GreetingEventBuilder clearTrackingFlag() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // -65537 is ~(1 << 16), which drops only the trackingFlag bit.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 & -65537;
        messageliteAndroid.trackingFlag = GreetingEventMessage.DEFAULT_INSTANCE.trackingFlag;
        return this;
    }

    public final GreetingEventBuilder setLaunchCount(long j) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 32 is bit 5, which clearLaunchCount removes with -33.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 32;
        messageliteAndroid.launchCount = j;
        return this;
    }

    public final GreetingEventBuilder setDebugFlag(boolean z) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // 131072 is 1 << 17, the bit clearDebugFlag clears.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 | 131072;
        messageliteAndroid.debugFlag = z;
        return this;
    }

    public final GreetingEventBuilder clearLaunchCount() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        GreetingEventMessage messageliteAndroid = (GreetingEventMessage) instance;
        // -33 is ~32, so bit 5 is cleared and launchCount is reset to 0.
        messageliteAndroid.bitField0 = messageliteAndroid.bitField0 & -33;
        messageliteAndroid.launchCount = 0;
        return this;
    }
}
