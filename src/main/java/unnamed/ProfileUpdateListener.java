package unnamed;

/** Told when the user's programme settings change, so the bottom tabs follow. */
public interface ProfileUpdateListener {
    void onMenuRefresh();
    void onMenuTitleRefresh();
}
