/*
 * Lets the user pick a device contact and returns its name, one phone number and one e-mail to the
 * caller. It first makes sure READ_CONTACTS is granted, asking for it when needed. It then reads
 * every contact's id and display name into a list for ContactListAdapter, together with a
 * ContactClickCallback that carries this activity to the row listeners. The public fields hold the
 * pick in progress, and the static dialog and delivery methods read and write them through the
 * activity passed in. A phone pick can chain to an e-mail dialog, and the last step sets the
 * result and finishes.
 */
package activity.userprofile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rewardz.pru_benefits_flex.R;

import java.util.ArrayList;

import unnamed.ContactListAdapter;

/**
 * Lists the device's contacts; a tap (ContactPickerClickListener) picks one phone number and one
 * e-mail, asking when there are several, and returns them as the result.
 */
public class SelectContactActivity extends AppCompatActivity {

    /**
     * Matched in onRequestPermissionsResult, so that only the answer to this request loads the
     * list.
     */
    private static final int REQUEST_READ_CONTACTS = 1;

    public String selectedName;
    /**
     * Candidate values of the picked contact; showSelectionDialog decides from the size of emails
     * whether a second dialog is needed.
     */
    public ArrayList<String> phoneNumbers = new ArrayList<>();
    public ArrayList<String> emails = new ArrayList<>();
    /**
     * showSelectionDialog sets choosingEmail just before it opens the e-mail dialog.
     */
    public boolean choosingPhone;
    public boolean choosingEmail;
    /**
     * Filled by the dialogs and read by deliverSelection when it builds the result.
     */
    public String selectedPhone;
    public String selectedEmail;
    /** The contacts query; closed by ContactPickerClickListener once a contact is picked. */
    public Cursor contactsCursor;

    /** The contact list's listener: knows the picker screen that ContactPickerClickListener fills. */
    public static class ContactClickCallback {

        /**
         * The screen whose pick fields the row click handling fills in.
         */
        public final SelectContactActivity activity;

        public ContactClickCallback(SelectContactActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        // With the permission already held the list loads at once; otherwise it loads only from
        // the permission callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                    REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as on an interrupted request, or a refusal leaves the list
        // unloaded and the screen empty.
        if (requestCode == REQUEST_READ_CONTACTS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    private void loadContacts() {
        // Only _ID and DISPLAY_NAME are requested, so column 0 is the id and column 1 the name in
        // the loop below; rows come sorted by name.
        contactsCursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        ArrayList<String[]> contacts = new ArrayList<>();
        // Every row is copied into memory before the adapter is built, as {id, name} pairs.
        while (contactsCursor.moveToNext()) {
            contacts.add(new String[]{contactsCursor.getString(0), contactsCursor.getString(1)});
        }
        RecyclerView list = findViewById(R.id.rvContacts);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The callback hands this activity to the row listeners so a tap can fill in its fields.
        list.setAdapter(new ContactListAdapter(contacts, new ContactClickCallback(this)));
    }

    /** Lets the user pick one value; after a phone the e-mails are resolved the same way. */
    public static void showSelectionDialog(SelectContactActivity activity, ArrayList<String> values,
                                           String title, boolean isPhone) {
        // The dialog's items are values in order, so which is an index into values; -1 starts with
        // nothing checked.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(values.toArray(new String[0]), -1, (dialog, which) -> {
                    // Dismissing first lets a chained e-mail dialog show on its own.
                    dialog.dismiss();
                    if (isPhone) {
                        activity.selectedPhone = values.get(which);
                        // With emails ["a", "b"] a second dialog opens and the return holds back
                        // the result; with ["a"] "a" is taken; with none the e-mail is "".
                        if (activity.emails.size() > 1) {
                            activity.choosingEmail = true;
                            showSelectionDialog(activity, activity.emails,
                                    activity.getString(R.string.select_email), false);
                            return;
                        }
                        activity.selectedEmail = activity.emails.size() > 0 ? activity.emails.get(0) : "";
                    } else {
                        activity.selectedEmail = values.get(which);
                    }
                    // Reached after a phone pick with at most one e-mail, or after the e-mail
                    // dialog, where the phone chosen earlier is kept.
                    deliverSelection(activity);
                })
                .show();
    }

    /** Returns the pick as the result, extras "name", "phone" and "email", and closes the screen. */
    public static void deliverSelection(SelectContactActivity activity) {
        Intent data = new Intent()
                .putExtra("name", activity.selectedName)
                .putExtra("phone", activity.selectedPhone)
                .putExtra("email", activity.selectedEmail);
        // RESULT_OK with the three extras; finish returns control to the screen that started this
        // one.
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }
}
