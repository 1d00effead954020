package unnamed;

/** One tag entry of a GreetingEventMessage. */
public final class TagMessage extends Message {
}
