/*
 * Merges a peer's settings into the connection's settings, passes the result to the writer, and
 * then moves each open stream's send window by any change in the initial window size. The merge
 * runs while holding the writer lock and then the connection lock, in that order. If the initial
 * window size changed, the streams are copied into an array. The writer then applies the merged
 * settings while still holding the writer lock, and an I/O failure closes the connection with
 * PROTOCOL_ERROR. The windows are adjusted only after both locks are released, and a settings
 * notification is then queued on the listener executor.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public class ApplySettingsTask extends NamedRunnable {
    public final Http2Connection.ReaderRunnable reader;
    public final boolean clearPrevious;
    public final Settings peerSettings;

    public ApplySettingsTask(Http2Connection.ReaderRunnable reader, String format, Object[] args, boolean clearPrevious, Settings peerSettings) {
        super(format, args);
        this.reader = reader;
        this.clearPrevious = clearPrevious;
        this.peerSettings = peerSettings;
    }

    @Override
    public void execute() {
        // delta stays 0 and streams stays null unless the initial window size changes, so in that
        // case the stream loop below is skipped.
        long delta = 0;
        Http2Stream[] streams;
        synchronized (reader.connection.writer) {
            synchronized (reader.connection) {
                int priorWriteWindowSize = reader.connection.settings.getInitialWindowSize();
                // When clearPrevious is set, old values and set bits are wiped first, so any
                // setting the peer leaves out ends up unset instead of keeping its earlier value.
                if (clearPrevious) {
                    Settings connectionSettings = reader.connection.settings;
                    connectionSettings.setBits = 0;
                    Arrays.fill(connectionSettings.values, 0);
                }
                Settings connectionSettings = reader.connection.settings;
                // Only ids 0 to 9 whose bit is set in peerSettings.setBits are copied. For
                // example, setBits 0b10010 copies ids 1 and 4.
                for (int i = 0; i < 10; i++) {
                    if ((peerSettings.setBits & (1 << i)) != 0) {
                        connectionSettings.set(i, peerSettings.values[i]);
                    }
                }
                int newWriteWindowSize = reader.connection.settings.getInitialWindowSize();
                streams = null;
                // A value of -1 skips the adjustment. Otherwise, a prior size of 65535 and a new
                // size of 100000 give a delta of 34465.
                if (newWriteWindowSize != -1 && newWriteWindowSize != priorWriteWindowSize) {
                    delta = newWriteWindowSize - priorWriteWindowSize;
                    if (!reader.connection.streams.isEmpty()) {
                        // The snapshot lets the windows be updated outside the connection lock.
                        streams = reader.connection.streams.values().toArray(new Http2Stream[reader.connection.streams.size()]);
                    }
                }
            }
            try {
                reader.connection.writer.applySettings(reader.connection.settings);
            } catch (IOException e) {
                reader.connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
            }
        }
        if (streams != null) {
            for (Http2Stream streamToNotify : streams) {
                synchronized (streamToNotify) {
                    streamToNotify.bytesLeftInWriteWindow += delta;
                    // A negative delta only shrinks the window, and only growth wakes threads
                    // waiting on the stream.
                    if (delta > 0) {
                        streamToNotify.notifyAll();
                    }
                }
            }
        }
        Http2Connection.listenerExecutor.execute(new SettingsNamedRunnable(reader,
                "OkHttp %s settings", reader.connection.connectionName));
    }
}
