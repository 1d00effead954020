package unnamed;

// Stand-in for Google Fit's RecordingClient and HistoryClient: the API client their calls go through.
public final class FitRecordingClient {
    public final FitTaskClient apiClient;

    FitRecordingClient(FitTaskClient apiClient) {
        this.apiClient = apiClient;
    }
}
