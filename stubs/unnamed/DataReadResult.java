package unnamed;

import com.google.android.gms.fitness.data.Bucket;

import java.util.List;

// Stand-in for Google Fit's DataReadResult: the buckets (i) of an aggregated read.
public final class DataReadResult {
    public final List<Bucket> i;

    public DataReadResult(List<Bucket> buckets) {
        i = buckets;
    }
}
