package unnamed;

import com.rewardz.pru_benefits_flex.R;

import io.reactivex.functions.Consumer;

import utils.AppController;

/** A feed request failed: loading ends and the error is shown over the list's activity. */
public class FeedsErrorConsumer<T extends Throwable> implements Consumer<T> {
    public final FeedsListPresenter presenter;

    public FeedsErrorConsumer(FeedsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(T error) {
        presenter.loadingState.setValue(Boolean.FALSE);
        AppController.getInstance().showAlertDialog(presenter.fragment.requireActivity(), true,
                presenter.fragment.getString(R.string.error), error.getLocalizedMessage());
    }
}
