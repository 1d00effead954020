package unnamed;

/** One event entry of a GreetingEventMessage. */
public final class EventMessage extends Message {
    public static final EventMessage DEFAULT_INSTANCE = new EventMessage();
}
