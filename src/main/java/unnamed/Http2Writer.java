package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** Writes HTTP/2 frames to the sink. */
public final class Http2Writer {
    private final OutputStream sink;

    public Http2Writer(OutputStream sink) {
        this.sink = sink;
    }

    /** Acknowledges the peer's settings. */
    public synchronized void applySettings(Settings peerSettings) throws IOException {
        // 9-byte frame header: 24-bit length 0, type 4 (SETTINGS), flags 1 (ACK), 31-bit stream id 0.
        sink.write(new byte[] {0, 0, 0, 4, 1, 0, 0, 0, 0});
        sink.flush();
    }

    public synchronized void close() throws IOException {
        sink.close();
    }
}
