package unnamed;

/** What the dashboard asks of its activity. */
public interface DashboardCallbacks {
    void onLeaderboardOpened(int leaderboardTabPosition, String filter, int pk, boolean isFromDashboard);
    void onPerformanceClicked(int pk);
    void onHodViewOpened();
    void onInfoRequested();
}
