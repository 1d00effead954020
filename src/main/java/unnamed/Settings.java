package unnamed;

/** HTTP/2 settings by id 0-9; bit i of setBits says whether id i has a value. */
public final class Settings {
    /** Id of SETTINGS_INITIAL_WINDOW_SIZE. */
    static final int INITIAL_WINDOW_SIZE = 7;
    /** The window size HTTP/2 starts with. */
    static final int DEFAULT_INITIAL_WINDOW_SIZE = 65535;

    public int setBits;
    public final int[] values = new int[10];

    public Settings set(int id, int value) {
        setBits |= 1 << id;
        values[id] = value;
        return this;
    }

    public int getInitialWindowSize() {
        return (setBits & (1 << INITIAL_WINDOW_SIZE)) != 0 ? values[INITIAL_WINDOW_SIZE] : DEFAULT_INITIAL_WINDOW_SIZE;
    }
}
