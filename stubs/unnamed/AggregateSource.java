package unnamed;

// Stand-in for Google Fit's read-request callback; reads here answer through their task.
public interface AggregateSource {
}
