package unnamed;

import com.google.android.gms.fitness.data.DataType;

import java.util.Collections;
import java.util.Map;

// Stand-in for Google Fit's table of aggregatable input types and the type of their aggregate.
public final class AggregateDataTypeMap {
    public static final Map<DataType, DataType> aggregateTypes = Collections.singletonMap(DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_STEP_COUNT_DELTA);
}
