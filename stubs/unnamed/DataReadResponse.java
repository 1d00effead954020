package unnamed;

// Stand-in for Google Fit's DataReadResponse: the read's result (a), set by ResultTaskAdapter.
public final class DataReadResponse {
    public Object a;
}
