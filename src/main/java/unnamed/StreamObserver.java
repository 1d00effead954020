/*
 * Callbacks for a reactive stream: subscription, each item, then completion or error.
 */
package unnamed;

import org.reactivestreams.Subscription;

public interface StreamObserver<T> {
    void onSubscribe(Subscription subscription);

    void onComplete();

    void onError(Throwable error);

    void onNext(T item);
}
