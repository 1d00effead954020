package com.google.android.gms.fitness.data;

import unnamed.FitDataSource;

// Stand-in for Google Fit's data point: its source, time in nanoseconds and one value per field of
// the source's data type.
public final class DataPoint {
    public final FitDataSource dataSource;
    public final long timestampNanos;
    public final Value[] values;

    public DataPoint(FitDataSource source, long timeNanos, Value[] values) {
        dataSource = source;
        timestampNanos = timeNanos;
        this.values = values;
    }
}
