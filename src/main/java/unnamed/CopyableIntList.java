/*
 * A ProtobufList of Integer whose mutable copy is a new list with the requested capacity that
 * holds all current elements.
 */
package unnamed;

/** A repeated int field. */
public final class CopyableIntList extends ProtobufList<Integer> {

    public CopyableIntList(int capacity) {
        super(capacity);
    }

    @Override
    public CopyableIntList mutableCopyWithCapacity(int capacity) {
        CopyableIntList copy = new CopyableIntList(capacity);
        copy.addAll(this);
        return copy;
    }
}
