/*
 * Shows one feed type's posts from a FeedsListPresenter, which is created once in onCreate and
 * kept across view rebuilds. Each new view checks the radio button of presenter.type, observes the
 * presenter's loading flag and post list for as long as the view lives, and asks for that type's
 * posts. Picking another type goes to the activity as a FeedNavigationListener, and a row tap goes
 * to MainActivity.openFeedDetail. The presenter's disposables are emptied whenever the view is
 * destroyed.
 */
package feeds.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import activity.userprofile.MainActivity;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.rewardz.pru_benefits_flex.R;

import java.util.ArrayList;

import unnamed.FeedNavigationListener;
import unnamed.FeedRepository;
import unnamed.FeedsListPresenter;

/**
 * The news feed: the posts of the presenter's current type as a plain list (a row opens the post),
 * a choice of feed type above it, a progress bar while loading.
 */
public class FeedsListFragment extends Fragment {
    /**
     * Holds type, the feed shown, and the LiveData that the view observes.
     */
    public FeedsListPresenter presenter;

    public FeedsListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FeedsListPresenter(this, new FeedRepository(requireContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feeds_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ProgressBar progress = view.findViewById(R.id.feeds_progress);
        ListView list = view.findViewById(R.id.feeds_list);
        RadioGroup types = view.findViewById(R.id.feeds_type);
        // The buttons stand in type order: position 0 is type 1.
        ((RadioButton) types.getChildAt(presenter.type - 1)).setChecked(true);
        // Set after the initial check, so restoring the button does not trigger navigation.
        types.setOnCheckedChangeListener((group, checkedId) -> {
            // The third button gives position 2 and type 3.
            int position = group.indexOfChild(group.findViewById(checkedId));
            ((FeedNavigationListener) requireActivity()).onFeedNavigationTriggered(position, position + 1);
        });
        // Bound to the view's lifecycle, so observers stop with the view and are added again for a
        // new one.
        presenter.loadingState.observe(getViewLifecycleOwner(), loading -> progress.setVisibility(loading ? View.VISIBLE : View.GONE));
        // Each emission rebuilds the adapter, and the click listener uses this same list, so row
        // positions match posts.
        presenter.posts.observe(getViewLifecycleOwner(), posts -> {
            ArrayList<String> rows = new ArrayList<>();
            for (JsonObject post : posts) {
                // A post with a JSON-null prior_till is plain; any other value marks it pinned and
                // uses the feed_pinned text. Each post needs "title" and "prior_till" keys.
                String title = post.get("title").getAsString();
                rows.add(post.get("prior_till").isJsonNull() ? title : getString(R.string.feed_pinned, title));
            }
            list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
            list.setOnItemClickListener((parent, row, position, id) -> {
                // The pinned flag is worked out as in the row text; "id" and "is_poll" must also
                // be present.
                JsonObject post = posts.get(position);
                ((MainActivity) requireActivity()).openFeedDetail(position, post.get("id").getAsInt(),
                        !post.get("prior_till").isJsonNull(), post.get("is_poll").getAsBoolean());
            });
        });
        // Each new view loads the current type again.
        presenter.updateFeed(presenter.type);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the presenter's disposables together with the view; the presenter itself stays
        // for the next view.
        presenter.disposables.clear();
    }
}
