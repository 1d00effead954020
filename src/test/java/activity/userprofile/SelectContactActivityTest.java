/*
 * Robolectric tests of SelectContactActivity against a ContentProvider registered under the
 * contacts authority. The provider answers the contacts query with three people and answers phone
 * or e-mail lookups from a fixed table. Each test grants READ_CONTACTS, taps one row of the
 * activity's list and checks the result: a single number and e-mail finish at once, several
 * numbers bring up a choice dialog first, and none yield empty strings.
 */
package activity.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.rewardz.pru_benefits_flex.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A contact tap gathers numbers and e-mails, asks when several, hands the pick back. */
@RunWith(RobolectricTestRunner.class)
public class SelectContactActivityTest {

    /** Contacts: 1 Ann (one of each), 2 Bob (two numbers, one e-mail), 3 Cy (nothing). */
    public static class Contacts extends ContentProvider {
        /**
         * Each row holds a contact id, the kind matched against the URI's last path segment
         * ("phones" or "emails") and the value.
         */
        static final String[][] DATA = {{"1", "phones", "555"}, {"1", "emails", "ann@x.org"},
                {"2", "phones", "111"}, {"2", "phones", "222"}, {"2", "emails", "bob@x.org"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the "/contacts" path lists people; every other URI is treated as a data lookup.
            if (uri.getPath().equals("/contacts")) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "display_name"});
                c.addRow(new Object[]{"1", "Ann"});
                c.addRow(new Object[]{"2", "Bob"});
                c.addRow(new Object[]{"3", "Cy"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{"data1"});
            for (String[] row : DATA) {
                // Keeps rows whose id equals args[0] and whose kind equals the last segment; for
                // example, id 2 with "phones" yields 111 and 222.
                if (row[0].equals(args[0]) && row[1].equals(uri.getLastPathSegment())) c.addRow(new Object[]{row[2]});
            }
            return c;
        }

        /**
         * Read-only: writes change nothing, and onCreate reports success so the provider can be
         * attached.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Granted and registered before each activity starts, so the contacts can be read during
        // setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
    }

    private SelectContactActivity tap(int row) {
        SelectContactActivity activity = Robolectric.setupActivity(SelectContactActivity.class);
        // Lets the list load and lay out; findViewHolderForAdapterPosition returns null for a row
        // that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rvContacts);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Runs work the click posted, such as the lookups and any dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Joins the three extras with "/" so one assertion shows every value; a null extra would show
     * as "null".
     */
    private static void assertDelivered(Activity activity, String name, String phone, String email) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(name + "/" + phone + "/" + email,
                data.getStringExtra("name") + "/" + data.getStringExtra("phone") + "/" + data.getStringExtra("email"));
    }

    @Test
    public void oneNumberAndOneEmailDeliveredAtOnce() {
        assertDelivered(tap(0), "Ann", "555", "ann@x.org");
    }

    @Test
    public void severalNumbersAskThenDeliver() {
        // Bob has two numbers, so the activity stays open and asks.
        SelectContactActivity activity = tap(1);
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 picks the second number, 222; the single e-mail needs no choice.
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertDelivered(activity, "Bob", "222", "bob@x.org");
    }

    @Test
    public void noNumberNorEmailDeliversEmptyStrings() {
        // Cy has no data, and the extras are empty strings rather than null.
        assertDelivered(tap(2), "Cy", "", "");
    }
}
