package unnamed;

/** Base of every message: the cached encoded size and the shallow copy a builder works on. */
public abstract class AbstractMessageLite implements MessageLite, Cloneable {
    /** Encoded size in bytes; -1 until ProtobufWriter computes it. */
    public int cachedSize = -1;

    /** A modifiable copy of list: room for 10 when empty, else twice its size. */
    public static <E> ProtobufList<E> mutableCopy(ProtobufList<E> list) {
        int size = list.size();
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size << 1);
    }

    /** Freezes the message's lists, so that whoever changes them later copies them first. */
    void makeImmutable() {
    }

    @Override
    protected AbstractMessageLite clone() {
        try {
            AbstractMessageLite copy = (AbstractMessageLite) super.clone();
            // The copy is about to change, so its size is computed afresh.
            copy.cachedSize = -1;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
