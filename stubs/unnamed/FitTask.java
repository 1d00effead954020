package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

// Stand-in for Play services' Task: once its result or exception is in, each listener runs on the
// executor it was added with.
public final class FitTask implements FitResult {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    @Override
    public boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    public void addOnSuccessListener(Executor executor, SuccessListener listener) {
        whenComplete(executor, () -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
    }

    public void addOnFailureListener(Executor executor, FailureCallback listener) {
        whenComplete(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    public void addOnCompleteListener(Executor executor, SuccessCallback listener) {
        whenComplete(executor, () -> listener.onComplete(this));
    }

    private void whenComplete(Executor executor, Runnable action) {
        Runnable dispatch = () -> executor.execute(action);
        if (complete) {
            dispatch.run();
        } else {
            waiting.add(dispatch);
        }
    }

    /**
     * Completing again just overwrites the result in this stub, unlike Play services, where a task
     * that is already complete throws IllegalStateException.
     */
    void complete(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        for (Runnable dispatch : waiting) {
            dispatch.run();
        }
        waiting.clear();
    }
}
