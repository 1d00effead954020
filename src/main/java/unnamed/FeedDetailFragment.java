package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonElement;
import com.rewardz.pru_benefits_flex.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A feed post as a dialog: the post "feed_id" names, marked pinned ("is_priority") or poll ("is_poll"),
 * with its notes; it takes a note, and pins the post for a number of days or unpins it.
 */
public class FeedDetailFragment extends DialogFragment {
    public Disposable request;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        FeedItemListener listener = (FeedItemListener) requireActivity();
        View actions = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_feed_detail, null);
        EditText noteField = actions.findViewById(R.id.feed_note);
        EditText days = actions.findViewById(R.id.feed_pin_days);
        boolean pinned = args.getBoolean("is_priority");
        // A pinned post offers Unpin, its day count hidden and so empty: 0 days, which unpins.
        days.setVisibility(pinned ? View.GONE : View.VISIBLE);
        // title and message are set now so that the loaded post can replace them
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setTitle(" ").setMessage(" ").setView(actions)
                .setPositiveButton(R.string.feed_add_note, (d, which) ->
                        listener.onFeedNoteSubmit(args.getInt("feed_index"), args.getInt("feed_id"), noteField.getText().toString()))
                .setNeutralButton(pinned ? R.string.feed_unpin : R.string.feed_pin, (d, which) -> {
                    String count = days.getText().toString();
                    listener.onPinFeedPost(count.isEmpty() ? 0 : Integer.parseInt(count), args.getInt("feed_id"));
                })
                .create();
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
