package unnamed;

import com.google.android.gms.fitness.data.Bucket;

import java.util.List;

// Stand-in for Google Fit's DataReadResult: the buckets of an aggregated read.
public final class DataReadResult {
    public final List<Bucket> buckets;

    public DataReadResult(List<Bucket> buckets) {
        this.buckets = buckets;
    }
}
