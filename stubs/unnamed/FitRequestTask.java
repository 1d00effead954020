package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Value;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

// Stand-in for Google Fit's history read: sums the step points of a local store (preference file
// "fit_step_points", time millis -> steps) into the request's buckets.
public final class FitRequestTask extends FitPendingResult {
    private final DataReadRequest request;

    public FitRequestTask(FitTaskClient apiClient, DataReadRequest request) {
        super(apiClient);
        this.request = request;
    }

    /** Adds steps taken at timeMillis to the store, for tries and tests. */
    public static void addStepPoint(Context context, long timeMillis, int steps) {
        SharedPreferences prefs = context.getSharedPreferences("fit_step_points", Context.MODE_PRIVATE);
        String key = String.valueOf(timeMillis);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + steps).commit();
    }

    @Override
    protected void execute() {
        if (request == null) {
            failure = "No read request";
            return;
        }
        long start = request.startTimeMillis;
        long length = request.bucketDurationMillis;
        int[] sums = new int[(int) ((request.endTimeMillis - start + length - 1) / length)];
        for (Map.Entry<String, ?> point : apiClient.context.getSharedPreferences("fit_step_points", Context.MODE_PRIVATE).getAll().entrySet()) {
            long time = Long.parseLong(point.getKey());
            if (time >= start && time < request.endTimeMillis) {
                sums[(int) ((time - start) / length)] += (Integer) point.getValue();
            }
        }
        // Per bucket, one data set per aggregated source: empty without steps (as the real
        // service does), else one point at the bucket's start whose one value ("steps") is the sum.
        List<Bucket> buckets = new ArrayList<>();
        for (int n = 0; n < sums.length; n++) {
            List<DataSet> dataSets = new ArrayList<>();
            for (FitDataSource source : request.aggregatedDataSources) {
                List<DataPoint> points = new ArrayList<>();
                if (sums[n] > 0) {
                    points.add(new DataPoint(source, TimeUnit.MILLISECONDS.toNanos(start + n * length), new Value[] {new Value(sums[n])}));
                }
                dataSets.add(new DataSet(points));
            }
            buckets.add(new Bucket(dataSets));
        }
        result = new DataReadResult(buckets);
    }
}
