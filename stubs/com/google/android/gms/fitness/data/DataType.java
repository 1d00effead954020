package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

import unnamed.FitField;

// Stand-in for Google Fit's data type: its name, read scope and fields.
public final class DataType {
    public static final DataType TYPE_STEP_COUNT_CUMULATIVE = new DataType("com.google.step_count.cumulative");
    /** Steps taken since the previous point. */
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    public final String name;
    // Both step types are read under the activity scope and carry one int field, "steps".
    public final String readScope = "https://www.googleapis.com/auth/fitness.activity.read";
    public final List<FitField> fields = Collections.singletonList(new FitField("steps"));

    private DataType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
