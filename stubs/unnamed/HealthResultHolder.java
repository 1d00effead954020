package unnamed;

// Stands in for the Samsung Health SDK's HealthResultHolder, a result that arrives later.
public interface HealthResultHolder<T> {
    interface ResultListener<T> {
        void onResult(T result);
    }
}
