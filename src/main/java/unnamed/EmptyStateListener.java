package unnamed;

/** Asks to clear the drawer rows a screen highlighted. */
public interface EmptyStateListener {
    void onDrawerItemsReset();
}
