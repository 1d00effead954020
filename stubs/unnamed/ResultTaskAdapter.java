package unnamed;

// Stand-in for Play services' response converter: puts a call's result into the response the task gives.
public final class ResultTaskAdapter {
    private final DataReadResponse response;

    public ResultTaskAdapter(DataReadResponse response) {
        this.response = response;
    }

    public Object convert(Object result) {
        response.result = (DataReadResult) result;
        return response;
    }
}
