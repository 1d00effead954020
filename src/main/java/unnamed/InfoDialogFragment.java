package unnamed;

import androidx.fragment.app.DialogFragment;

/** Information shown over the screen. */
public class InfoDialogFragment extends DialogFragment {
}
