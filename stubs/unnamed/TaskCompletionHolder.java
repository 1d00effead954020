package unnamed;

// Stand-in for Play services' TaskCompletionSource: a task (task) and the calls that complete it.
public final class TaskCompletionHolder<T> {
    public final FitTask task = new FitTask();

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
