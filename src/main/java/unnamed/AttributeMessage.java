package unnamed;

/** One attribute entry of a GreetingEventMessage. */
public final class AttributeMessage extends Message {
    public static final AttributeMessage DEFAULT_INSTANCE = new AttributeMessage();
}
