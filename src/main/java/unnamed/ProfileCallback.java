package unnamed;

/** What the profile's performance and points screens ask of the activity. */
public interface ProfileCallback {
    void onPerformanceRequested(int pk);
    void onRewardsSelected(String category, String startDate, String endDate, String categorySlug);
}
