package unnamed;

import androidx.fragment.app.DialogFragment;

/** Shown over the screen from drawer position 18. */
public class SubFragment extends DialogFragment {
}
