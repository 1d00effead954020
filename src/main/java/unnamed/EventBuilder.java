package unnamed;

/**
 * Builds EventMessage values, starting from the shared default instance.
 */
public final class EventBuilder extends AbstractMessageBuilder<EventMessage, EventBuilder> {

    public EventBuilder() {
        super(EventMessage.DEFAULT_INSTANCE);
    }
}
