package unnamed;

import io.reactivex.functions.Consumer;

/** A feed request succeeded: loading ends and the list reloads. */
public class FeedsSuccessConsumer<T> implements Consumer<T> {
    public final FeedsListPresenter presenter;

    public FeedsSuccessConsumer(FeedsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(T result) {
        presenter.loadingState.setValue(Boolean.FALSE);
        presenter.updateFeed(presenter.type);
    }
}
