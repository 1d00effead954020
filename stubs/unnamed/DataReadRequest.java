package unnamed;

import com.google.android.gms.fitness.data.DataType;

import java.util.List;

// Stand-in for Google Fit's history read request: aggregated read of [start, end) in
// buckets of bucketDurationMillis; the other arguments are unused here.
public final class DataReadRequest {
    public final long startTimeMillis;
    public final long endTimeMillis;
    public final List<FitDataSource> aggregatedDataSources;
    public final long bucketDurationMillis;

    public DataReadRequest(List<DataType> dataTypes, List<FitDataSource> dataSources, long startTimeMillis, long endTimeMillis,
            List<DataType> aggregatedDataTypes, List<FitDataSource> aggregatedDataSources, int bucketType, long bucketDurationMillis,
            FitDataSource activityDataSource, int limit, boolean flushBufferBeforeRead, boolean serverQueriesEnabled,
            AggregateSource callback, List<Long> sessionsToInclude, List<Long> sessionsExcluded) {
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.aggregatedDataSources = aggregatedDataSources;
        this.bucketDurationMillis = bucketDurationMillis;
    }
}
