package unnamed;

/** One stream of an Http2Connection. */
public final class Http2Stream {
    /** Bytes this stream may still send; the peer's settings shift it. */
    public long bytesLeftInWriteWindow;
    /** Why the stream failed; null while it is open. */
    public ErrorCode errorCode;

    public Http2Stream(long bytesLeftInWriteWindow) {
        this.bytesLeftInWriteWindow = bytesLeftInWriteWindow;
    }

    /** Fails the stream and wakes threads waiting on its window. */
    synchronized void fail(ErrorCode errorCode) {
        this.errorCode = errorCode;
        notifyAll();
    }
}
