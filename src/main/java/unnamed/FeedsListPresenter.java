/*
 * Fetches one feed type's posts through FeedRepository and publishes them as LiveData for the list
 * fragment. updateFeed records the type and raises loadingState. It then subscribes on the io
 * scheduler and delivers on the main thread. Success lowers loadingState and sets posts; failure
 * goes to FeedsErrorConsumer, which lowers it and shows an alert. Each subscription is kept in
 * disposables.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import utils.AppController;

/** Loads the posts of the current feed type for the feeds list; loadingState drives its progress bar. */
public class FeedsListPresenter {
    public final Fragment fragment;
    public final FeedRepository feedRepository;
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<List<JsonObject>> posts = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final SchedulerSource schedulers = new SchedulerSource();
    /** The feed type shown; the list opens on type 1. */
    public int type = 1;

    public FeedsListPresenter(Fragment fragment, FeedRepository feedRepository) {
        this.fragment = fragment;
        this.feedRepository = feedRepository;
    }

    public boolean isOnline() {
        return AppController.isNetworkAvailable();
    }

    public void updateFeed(int type) {
        // The type is stored before the request, so FeedsSuccessConsumer can reload the same type
        // through presenter.type.
        this.type = type;
        loadingState.setValue(Boolean.TRUE);
        disposables.add(feedRepository.posts(type)
                .subscribeOn(schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // setValue is allowed here because observeOn delivers this callback on the
                    // main thread.
                    loadingState.setValue(Boolean.FALSE);
                    posts.setValue(list);
                }, new FeedsErrorConsumer<>(this)));
    }

    public static class SchedulerSource {
        public Scheduler io() {
            return Schedulers.io();
        }
    }
}
