package unnamed;

// Stand-in for Play services' PendingResult: one call, its result, or why it failed
// (failure, null on success).
public abstract class FitPendingResult {
    public final FitTaskClient apiClient;
    public Object result;
    public String failure;

    protected FitPendingResult(FitTaskClient apiClient) {
        this.apiClient = apiClient;
    }

    protected abstract void execute();

    /** FitTaskClient.enqueue ran the call to its end, so the listener hears at once. */
    public void addStatusListener(TaskCompletionAdapter listener) {
        listener.onComplete();
    }
}
