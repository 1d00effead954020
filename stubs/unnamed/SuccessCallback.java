package unnamed;

// Stand-in for Play services' OnCompleteListener.
public interface SuccessCallback {
    void onComplete(FitResult task);
}
