package unnamed;

import com.google.android.gms.fitness.data.DataType;

// Stand-in for Google Fit's data source: the data type it delivers; the rest
// only names the source.
public final class FitDataSource {
    public final DataType dataType;

    public FitDataSource(DataType dataType, int type, Object device, DataSourceBuilder application, String streamName) {
        this.dataType = dataType;
    }
}
