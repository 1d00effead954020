/*
 * Shows each {id, name} pair from SelectContactActivity as one list_item_contact row with the
 * name. Each bind attaches a ContactPickerClickListener built from this adapter, the contact's id
 * and its name. The listener field carries the picker activity to those listeners.
 */
package unnamed;

import activity.userprofile.SelectContactActivity.ContactClickCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rewardz.pru_benefits_flex.R;

import java.util.ArrayList;

/** Rows of the contact picker, one name each; a tap goes to ContactPickerClickListener. */
public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Each entry is {contact id, display name}. */
    private final ArrayList<String[]> contacts;

    /**
     * Gives the row click listeners access to the picker activity.
     */
    public final ContactClickCallback listener;

    public ContactListAdapter(ArrayList<String[]> contacts, ContactClickCallback listener) {
        this.contacts = contacts;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of list_item_contact must be a TextView, since onBindViewHolder casts it to
        // one.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact, parent, false);
        // An empty subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String[] contact = contacts.get(position);
        ((TextView) holder.itemView).setText(contact[1]);
        // A fresh listener on each bind, because a recycled row may now show another contact.
        holder.itemView.setOnClickListener(new ContactPickerClickListener(this, contact[0], contact[1]));
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
