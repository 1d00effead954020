package unnamed;

/** Actions on one news-feed post. */
public interface FeedItemListener {
    void onFeedNoteSubmit(int feedId, int portfolioId, String notes);
    void onPinFeedPost(int priorTill, int postID);
}
