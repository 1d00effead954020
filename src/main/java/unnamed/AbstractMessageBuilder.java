package unnamed;

/**
 * Builds a message of type M in place. build() hands out instance; the next change first puts a
 * copy in instance (copyOnWrite), so a built message never changes.
 */
public abstract class AbstractMessageBuilder<M extends AbstractMessageLite, B extends AbstractMessageBuilder<M, B>> {
    public M instance;
    public boolean isBuilt;

    protected AbstractMessageBuilder(M defaultInstance) {
        instance = copy(defaultInstance);
    }

    /** Shallow copy: the lists stay shared but frozen by build(), so the copy replaces them before a change. */
    protected void copyOnWrite() {
        instance = copy(instance);
    }

    public M build() {
        instance.makeImmutable();
        isBuilt = true;
        return instance;
    }

    @SuppressWarnings("unchecked")
    private static <M extends AbstractMessageLite> M copy(M message) {
        return (M) message.clone();
    }
}
