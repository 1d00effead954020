package unnamed;

/** Actions on one news-feed post. */
public interface FeedItemListener {
    void onFeedNoteSubmit(int feedIndex, int postId, String notes);
    void onPinFeedPost(int priorTill, int postId);
}
