/*
 * Checks ApplySettingsTask against a live Http2Connection whose one stream starts with a
 * 65535-byte write window. The peer's settings are either merged into the connection's own or
 * replace them, and an ACK frame is written. The stream's write window follows setting 7, and a
 * writer waiting on the stream is woken only when the window grows. The listener is called on a
 * separate settings thread, and a failed ACK write shuts the connection with a protocol error.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class ApplySettingsTaskTest {
    private final BlockingQueue<String> told = new LinkedBlockingQueue<>();
    private final ByteArrayOutputStream sink = new ByteArrayOutputStream();
    private final Http2Stream stream = new Http2Stream(65535);

    /**
     * Builds a connection whose own settings hold 100 at id 4 and whose stream 3 is the shared
     * test stream, then runs the task synchronously on the test thread; the listener records the
     * connection name together with the name of the thread it ran on.
     */
    private Http2Connection apply(OutputStream out, boolean clearPrevious, Settings peer) {
        Http2Connection connection = new Http2Connection("peer", out,
                c -> told.add(c.connectionName + " on " + Thread.currentThread().getName()));
        connection.settings.set(4, 100);
        connection.streams.put(3, stream);
        new ApplySettingsTask(new Http2Connection.ReaderRunnable(connection), "OkHttp %s ACK Settings",
                new Object[] {"peer"}, clearPrevious, peer).run();
        return connection;
    }

    /**
     * Starts a thread blocked in wait() on the stream's monitor and returns only once it is
     * WAITING, so a notify from the task cannot come before the wait and be missed.
     */
    private Thread waiter() {
        Thread thread = new Thread(() -> {
            synchronized (stream) {
                try {
                    stream.wait();
                } catch (InterruptedException ignored) { }
            }
        });
        thread.start();
        while (thread.getState() != Thread.State.WAITING) {
            Thread.yield();
        }
        return thread;
    }

    @Test
    public void mergesAcksGrowsWindowsAndTellsListener() throws Exception {
        Thread waiter = waiter();
        Http2Connection connection = apply(sink, false, new Settings().set(7, 131070));
        assertEquals(100, connection.settings.values[4]);
        // With setting 7 at 131070 the stream's window goes from 65535 to 131070, so the waiter
        // blocked on the stream must have been woken.
        assertEquals(131070, stream.bytesLeftInWriteWindow);
        // A bare HTTP/2 frame header: a payload length of zero in three bytes, type 4 (SETTINGS),
        // flag 1 (ACK), stream 0.
        assertArrayEquals(new byte[] {0, 0, 0, 4, 1, 0, 0, 0, 0}, sink.toByteArray());
        waiter.join(5000);
        assertFalse(waiter.isAlive());
        // The listener ran on a thread named after the connection, not on the test thread.
        assertEquals("peer on OkHttp peer settings", told.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void clearPreviousKeepsOnlyPeerValues() {
        Http2Connection connection = apply(sink, true, new Settings().set(2, 1));
        // With clearPrevious only the peer's setting 2 stays set (bit 1<<2 = 4), and the earlier
        // 100 at id 4 is gone; no setting 7 arrives, so the window keeps 65535.
        assertEquals(1 << 2, connection.settings.setBits);
        assertEquals(0, connection.settings.values[4]);
        assertEquals(65535, stream.bytesLeftInWriteWindow);
    }

    @Test
    public void shrinkingWindowWakesNoOne() throws Exception {
        Thread waiter = waiter();
        apply(sink, false, new Settings().set(7, 1000));
        // Setting 7 at 1000 shrinks the window from 65535 to 1000; nobody is notified, so the
        // waiter must still be blocked after 300 ms and is interrupted to end it.
        assertEquals(1000, stream.bytesLeftInWriteWindow);
        waiter.join(300);
        assertTrue(waiter.isAlive());
        waiter.interrupt();
    }

    @Test
    public void writeFailureClosesWithProtocolError() {
        boolean[] closed = {false};
        OutputStream failing = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("broken pipe");
            }

            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // Every write throws, so sending the ACK fails; the stream must end with PROTOCOL_ERROR,
        // the output must be closed and the stream map emptied.
        Http2Connection connection = apply(failing, false, new Settings());
        assertEquals(ErrorCode.PROTOCOL_ERROR, stream.errorCode);
        assertTrue(closed[0] && connection.streams.isEmpty());
    }
}
