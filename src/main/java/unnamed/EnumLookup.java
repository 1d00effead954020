package unnamed;

/** The platform numbers of GreetingEventMessage.platform. */
public enum EnumLookup {
    PLATFORM_UNSPECIFIED(0),
    PLATFORM_ANDROID(1);

    public final int number;

    EnumLookup(int number) {
        this.number = number;
    }

    /** The constant with that number, or null. */
    public static EnumLookup forNumber(int number) {
        for (EnumLookup value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }
}
