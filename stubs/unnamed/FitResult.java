package unnamed;

// Stand-in for Play services' Task as read once complete: success, or the exception.
public interface FitResult {
    boolean isSuccessful();

    Exception getException();
}
