/*
 * Parcelable type without fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The appreciation filter's choices, handed between screens in a Bundle. */
public class StrengthList implements Parcelable {
    public static final Creator<StrengthList> CREATOR = new Creator<StrengthList>() {
        @Override
        public StrengthList createFromParcel(Parcel in) {
            // writeToParcel writes nothing, so this just builds a new empty instance; a Bundle
            // round trip keeps the type, not any data.
            return new StrengthList();
        }

        @Override
        public StrengthList[] newArray(int size) {
            return new StrengthList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
