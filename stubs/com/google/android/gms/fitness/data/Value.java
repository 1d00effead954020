package com.google.android.gms.fitness.data;

// Stand-in for Google Fit's field value of a data point; asInt() is its int value.
public final class Value {
    private final int value;

    public Value(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }
}
