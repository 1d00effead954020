package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;
import com.rewardz.pru_benefits_flex.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** A feed post as a dialog: the post "feed_id" names, marked pinned ("is_priority") or poll ("is_poll"), with its notes. */
public class FeedDetailFragment extends DialogFragment {
    public Disposable request;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // title and message are set now so that the loaded post can replace them
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setTitle(" ").setMessage(" ").create();
        Bundle args = requireArguments();
        request = new FeedRepository(requireContext()).post(args.getInt("feed_id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(post -> {
                    StringBuilder body = new StringBuilder(post.get("text").getAsString());
                    if (args.getBoolean("is_priority")) {
                        body.append("\n\n").append(getString(R.string.feed_pinned_post));
                    }
                    if (args.getBoolean("is_poll")) {
                        body.append("\n\n").append(getString(R.string.feed_poll));
                    }
                    for (JsonElement note : post.getAsJsonArray("notes")) {
                        body.append("\n\n").append(getString(R.string.feed_note, note.getAsString()));
                    }
                    dialog.setTitle(post.get("title").getAsString());
                    dialog.setMessage(body);
                }, error -> dialog.setMessage(error.getLocalizedMessage()));
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        request.dispose();
    }
}
