package unnamed;

/** Switches the news feed list to another feed type. */
public interface FeedNavigationListener {
    void onFeedNavigationTriggered(int currentPosition, int type);
}
