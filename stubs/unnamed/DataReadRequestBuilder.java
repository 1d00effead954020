package unnamed;

import com.google.android.gms.fitness.data.DataType;

// Stand-in for Google Fit's recording subscription: the data type to record.
public final class DataReadRequestBuilder {
    public final DataType dataType;

    public DataReadRequestBuilder(FitDataSource dataSource, DataType dataType, long samplingRate, int accuracyMode, int subscriptionType) {
        this.dataType = dataType;
    }
}
