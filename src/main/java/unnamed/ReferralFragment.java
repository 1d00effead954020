/*
 * Lets the user pick a contact in SelectContactActivity and shows its name, phone and email on
 * this screen. The pick is launched from the host activity with request code 2, and the result
 * only reaches onActivityResult when the activity forwards it.
 */
package unnamed;

import activity.userprofile.SelectContactActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

/** Referrals (drawer position 7): the user picks a contact to refer. */
public class ReferralFragment extends Fragment {

    public ReferralFragment() {
        super(R.layout.fragment_referral);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Started from the activity with code 2, which MainActivity forwards back to this screen.
        view.findViewById(R.id.btnPickContact).setOnClickListener(v ->
                requireActivity().startActivityForResult(new Intent(getContext(), SelectContactActivity.class), 2));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks leave the text unchanged; a missing extra shows
        // as "null" in the formatted text.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            ((TextView) requireView().findViewById(R.id.tvPickedContact)).setText(getString(R.string.picked_contact,
                    data.getStringExtra("name"), data.getStringExtra("phone"), data.getStringExtra("email")));
        }
    }
}
