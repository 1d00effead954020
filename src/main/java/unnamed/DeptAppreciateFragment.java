/*
 * Shows a department's appreciations on the shared fragment_screen layout and, once attached,
 * keeps the host activity as its drawer callbacks.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.rewardz.pru_benefits_flex.R;

import fragment.NavigationDrawerFragment;

/** A department's appreciations. */
public class DeptAppreciateFragment extends Fragment {
    public NavigationDrawerFragment.NavigationDrawerCallbacks callbacks;

    public DeptAppreciateFragment() {
        super(R.layout.fragment_screen);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement NavigationDrawerCallbacks fails here with
        // ClassCastException.
        callbacks = (NavigationDrawerFragment.NavigationDrawerCallbacks) context;
    }
}
