package com.google.android.gms.fitness.data;

import java.util.List;

// Stand-in for Google Fit's data set: the points of one source.
public final class DataSet {
    public final List<DataPoint> dataPoints;

    public DataSet(List<DataPoint> points) {
        dataPoints = points;
    }
}
