package com.google.android.gms.fitness.data;

import unnamed.FitDataSource;

// Stand-in for Google Fit's data point: its source (g), time in nanoseconds (h) and one value per
// field of the source's data type (j).
public final class DataPoint {
    public final FitDataSource g;
    public final long h;
    public final Value[] j;

    public DataPoint(FitDataSource source, long timeNanos, Value[] values) {
        g = source;
        h = timeNanos;
        j = values;
    }
}
