package unnamed;

// Stand-in for Play services' status listener that completes a task from a call; no
// resultAdapter, no result.
public final class TaskCompletionAdapter {
    private final FitPendingResult call;
    private final TaskCompletionHolder<Object> holder;
    private final ResultTaskAdapter resultAdapter;
    private final TaskUtils.ResultConverter converter;

    public TaskCompletionAdapter(FitPendingResult call, TaskCompletionHolder<Object> holder, ResultTaskAdapter resultAdapter,
            TaskUtils.ResultConverter converter) {
        this.call = call;
        this.holder = holder;
        this.resultAdapter = resultAdapter;
        this.converter = converter;
    }

    public void onComplete() {
        if (call.failure != null) {
            // With TaskUtils's default converter this is a plain Exception, unlike Play services,
            // which gives an ApiException.
            holder.setException(converter.convert(call.failure));
        } else {
            holder.setResult(resultAdapter == null ? null : resultAdapter.convert(call.result));
        }
    }
}
