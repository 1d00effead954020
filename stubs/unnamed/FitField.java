package unnamed;

// Stand-in for Google Fit's field of a data type: its name.
public final class FitField {
    public final String name;

    public FitField(String name) {
        this.name = name;
    }
}
