/*
 * Parcelable type with no fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** The appreciation filter's choices, handed between screens in a Bundle. */
public class OrganizationList implements Parcelable {
    public static final Creator<OrganizationList> CREATOR = new Creator<OrganizationList>() {
        @Override
        public OrganizationList createFromParcel(Parcel in) {
            // writeToParcel writes nothing, so this rebuilds a fresh empty instance and a Bundle
            // round trip keeps the type but carries no data.
            return new OrganizationList();
        }

        @Override
        public OrganizationList[] newArray(int size) {
            return new OrganizationList[size];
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
