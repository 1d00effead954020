package unnamed;

/** Data of an app session. */
public abstract class SessionData {

    /** The operating system a session ran on; OsData is the value class. */
    public abstract static class OsInfo {
    }
}
