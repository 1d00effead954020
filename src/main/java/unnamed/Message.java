/*
 * Base for generated messages; it adds addAll, which appends any Iterable to a list.
 */
package unnamed;

import java.util.List;

/** A generated message. */
public abstract class Message extends AbstractMessageLite {

    public static <T> void addAll(Iterable<T> values, List<? super T> list) {
        for (T value : values) {
            list.add(value);
        }
    }
}
