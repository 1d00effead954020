package com.google.android.gms.fitness.data;

import java.util.List;

// Stand-in for Google Fit's bucket of an aggregated read: one data set per aggregated source.
public final class Bucket {
    public final List<DataSet> dataSets;

    public Bucket(List<DataSet> dataSets) {
        this.dataSets = dataSets;
    }
}
