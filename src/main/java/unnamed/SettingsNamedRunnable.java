package unnamed;

/** Tells the connection's listener that the peer's settings were applied. */
public final class SettingsNamedRunnable extends NamedRunnable {
    public final Http2Connection.ReaderRunnable reader;

    public SettingsNamedRunnable(Http2Connection.ReaderRunnable reader, String format, Object... args) {
        super(format, args);
        this.reader = reader;
    }

    @Override
    public void execute() {
        reader.connection.listener.onSettings(reader.connection);
    }
}
