package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * A repeated field. A built message freezes its lists; a frozen list throws
 * UnsupportedOperationException on change, so its owner swaps in a mutable copy first.
 */
public class ProtobufList<E> extends AbstractList<E> {
    private final ArrayList<E> items;
    private boolean modifiable = true;

    public ProtobufList(int capacity) {
        items = new ArrayList<>(capacity);
    }

    /** The default of a repeated field: empty and frozen. */
    public static <E> ProtobufList<E> emptyList() {
        return new ProtobufList<E>(0).makeImmutable();
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public ProtobufList<E> makeImmutable() {
        modifiable = false;
        return this;
    }

    public ProtobufList<E> mutableCopyWithCapacity(int capacity) {
        ProtobufList<E> copy = new ProtobufList<>(capacity);
        copy.items.addAll(items);
        return copy;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        ensureModifiable();
        return items.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        ensureModifiable();
        items.add(index, element);
        modCount++;
    }

    @Override
    public E remove(int index) {
        ensureModifiable();
        modCount++;
        return items.remove(index);
    }

    private void ensureModifiable() {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
    }
}
