package unnamed;

// Stand-in for Play services' OnFailureListener.
public interface FailureCallback {
    void onFailure(Exception e);
}
