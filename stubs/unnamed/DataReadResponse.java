package unnamed;

// Stand-in for Google Fit's DataReadResponse: the read's result, set by ResultTaskAdapter.
public final class DataReadResponse {
    public DataReadResult result;
}
