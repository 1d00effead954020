package unnamed;

// Stand-in for Google Fit's data-source application; only names a source.
public final class DataSourceBuilder {
    public static DataSourceBuilder forPackage(String packageName) {
        return new DataSourceBuilder();
    }
}
