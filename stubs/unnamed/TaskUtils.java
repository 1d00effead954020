package unnamed;

// Stand-in for Play services' PendingResultUtil: turns a pending call into a task.
public final class TaskUtils {
    /** Turns a failed call's status into the exception its task fails with. */
    public interface ResultConverter {
        Exception convert(String status);
    }

    public static final ResultConverter defaultConverter = status -> new Exception(status);

    /** A task that succeeds, with no result, when the call does. */
    public static FitResult toTask(FitPendingResult call) {
        TaskCompletionHolder<Object> holder = new TaskCompletionHolder<>();
        call.addStatusListener(new TaskCompletionAdapter(call, holder, null, defaultConverter));
        return holder.task;
    }
}
