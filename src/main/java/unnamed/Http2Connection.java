package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** An HTTP/2 connection over an OutputStream: its streams by id, settings and listener. */
public final class Http2Connection {
    /** Runs listener calls off the reader's thread; daemon threads so it never holds the process. */
    public static final Executor listenerExecutor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "Http2Connection");
        thread.setDaemon(true);
        return thread;
    });

    public final String connectionName;
    public final Http2Writer writer;
    public final Settings settings = new Settings();
    public final Map<Integer, Http2Stream> streams = new LinkedHashMap<>();
    public final Listener listener;

    public Http2Connection(String connectionName, OutputStream sink, Listener listener) {
        this.connectionName = connectionName;
        this.writer = new Http2Writer(sink);
        this.listener = listener;
    }

    /** Fails every stream with streamCode and closes the writer. */
    public void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        Http2Stream[] toFail;
        synchronized (this) {
            toFail = streams.values().toArray(new Http2Stream[0]);
            streams.clear();
        }
        for (Http2Stream stream : toFail) {
            stream.fail(streamCode);
        }
        try {
            writer.close();
        } catch (IOException ignored) {
            // Already failing; nothing more to report.
        }
    }

    public interface Listener {
        void onSettings(Http2Connection connection);
    }

    /** Reads the peer's frames for the connection. */
    public static final class ReaderRunnable {
        public final Http2Connection connection;

        public ReaderRunnable(Http2Connection connection) {
            this.connection = connection;
        }
    }
}
