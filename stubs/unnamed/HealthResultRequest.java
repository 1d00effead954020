package unnamed;

// Stands in for the Samsung Health SDK's pending result: hands its result to the listener on the
// main looper.

import android.os.Handler;
import android.os.Looper;

public class HealthResultRequest<T> implements HealthResultHolder<T> {
    public final T result;

    public HealthResultRequest(T result) {
        this.result = result;
    }

    public void setResultListener(HealthResultHolder.ResultListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }
}
