package unnamed;

// Stands in for the crash-reporting SDK's user metadata: the id of the current user.
public class ProfileCache {
    /** The user id that crash reports name, or null. */
    public String currentUser;
    public final UserFactory userFactory = new UserFactory();

    public static class UserFactory {
        /** Ids are kept trimmed. */
        public String create(String id) {
            return id == null ? null : id.trim();
        }
    }
}
