/*
 * Maps the greetings response: flags for the user's own birthday and anniversary, and lists of
 * other people's birthday and anniversary events. Each event is a name and a thumbnail and can be
 * passed in a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Today's greetings as profiles/api/greetings/ answers them. */
public class GreetingsModel {
    public GreetingsData data;
    public boolean isUserBirthday, isUserAnniversary;

    public static class GreetingsData {
        /**
         * These lists are not initialized here, so they stay null unless filled; the getters
         * return the same list, not a copy.
         */
        public ArrayList<GreetingEvent> eventBirthday, eventAnniversary;

        public ArrayList<GreetingEvent> getBirthdayEvents() {
            return eventBirthday;
        }

        public ArrayList<GreetingEvent> getAnniversaryEvents() {
            return eventAnniversary;
        }
    }

    /** One person's birthday or anniversary; thumbnail is a path under the base URL. */
    public static class GreetingEvent implements Parcelable {
        public String name, thumbnail;

        /**
         * Reads the fields in the order writeToParcel writes them, name then thumbnail; changing
         * one order without the other swaps the two values.
         */
        public GreetingEvent(Parcel in) {
            name = in.readString();
            thumbnail = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(name);
            out.writeString(thumbnail);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GreetingEvent> CREATOR = new Creator<GreetingEvent>() {
            @Override
            public GreetingEvent createFromParcel(Parcel in) {
                return new GreetingEvent(in);
            }

            @Override
            public GreetingEvent[] newArray(int size) {
                return new GreetingEvent[size];
            }
        };
    }
}
