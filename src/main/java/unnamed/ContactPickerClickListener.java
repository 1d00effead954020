/*
 * When a contact row is tapped, this loads every phone number and e-mail address of that contact
 * into the contact-selection activity and then either opens a choice dialog or delivers the
 * selection. Phones are handled first. Several numbers open a phone dialog, and the e-mail choice
 * is not made in this call. Otherwise the single number, or "" if there is none, is taken and the
 * e-mails get the same treatment. The two choosing flags record whether a dialog was opened, and
 * the selection is delivered at once only when neither flag is set.
 */
package unnamed;

import activity.userprofile.SelectContactActivity;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;

import com.rewardz.pru_benefits_flex.R;

import java.util.ArrayList;

public class ContactPickerClickListener implements View.OnClickListener {

    public final ContactListAdapter adapter;

    public final String contactId;

    public final String contactName;

    public ContactPickerClickListener(ContactListAdapter adapter, String contactId, String name) {
        this.adapter = adapter;
        this.contactId = contactId;
        this.contactName = name;
    }

    @Override
    public void onClick(View view) {
        SelectContactActivity activity = adapter.listener.activity;
        activity.selectedName = contactName;
        // The lists and flags are reset on every click, so values from a previously tapped contact
        // do not carry over.
        activity.phoneNumbers = new ArrayList<>();
        activity.emails = new ArrayList<>();
        activity.choosingPhone = false;
        activity.choosingEmail = false;

        // Collect all phone numbers of the chosen contact
        Cursor phoneCursor = activity.getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?",
                        new String[]{contactId}, null);
        // For an empty cursor the loop ends at once. Otherwise moveToNext walks every row, adding
        // one number per row.
        while (phoneCursor.getCount() > 0 && phoneCursor.moveToNext()) {
            String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            activity.phoneNumbers.add(number);
        }
        phoneCursor.close();

        // Collect all e-mail addresses of the chosen contact
        Cursor emailCursor = activity.getContentResolver()
                .query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id = ?",
                        new String[]{contactId}, null);
        while (emailCursor.getCount() > 0 && emailCursor.moveToNext()) {
            String email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
            activity.emails.add(email);
        }
        emailCursor.close();

        // Ask the user to pick when there is more than one value, else take the only one
        if (activity.phoneNumbers.size() > 1) {
            activity.choosingPhone = true;
            SelectContactActivity.showSelectionDialog(activity, activity.phoneNumbers,
                    activity.getString(R.string.select_phone), true);
        } else {
            // Zero numbers give "", and exactly one number is taken as the selection.
            activity.selectedPhone = activity.phoneNumbers.size() > 0 ? activity.phoneNumbers.get(0) : "";
            if (activity.emails.size() > 1) {
                activity.choosingEmail = true;
                SelectContactActivity.showSelectionDialog(activity, activity.emails,
                        activity.getString(R.string.select_email), false);
            } else {
                // The same rule applies to e-mails: none gives "" and one is taken directly.
                activity.selectedEmail = activity.emails.size() > 0 ? activity.emails.get(0) : "";
            }
        }

        // The activity's contacts cursor is closed on every click, whether or not a dialog was
        // opened.
        Cursor contactsCursor = activity.contactsCursor;
        if (contactsCursor != null) {
            contactsCursor.close();
        }
        // For example, two numbers set choosingPhone and delay delivery, while one number and one
        // e-mail are delivered right here.
        if (!activity.choosingEmail && !activity.choosingPhone) {
            SelectContactActivity.deliverSelection(activity);
        }
    }
}
