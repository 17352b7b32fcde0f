package callbacks;

import app.core.PassThroughCallback;
import app.kds.ui.BaseFragment;
import app.kds.ui.BasePresenter;

import com.eldevex.kds.app.ui.bill.BillPresenter;

/**
 * Result of a use case run by a presenter. kind 2 is the bill list's "close all bills": when it
 * ends the bills are loaded again. An error is shown as a toast on the presenter's fragment.
 */
public final class PresenterResultCallback extends PassThroughCallback {

    public final BasePresenter presenter;
    public final int kind;

    public PresenterResultCallback(BasePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void onNext(Object result) {
        switch (kind) {
            case 2:
                ((BillPresenter) presenter).storage.load(true);
                break;
            default:
        }
    }

    @Override
    public final void onError(Throwable error) {
        Object view = presenter.view;
        if (view instanceof BaseFragment) {
            ((BaseFragment) view).showToastIfNotEmpty(presenter.useCaseExecutor.getErrorMessage(error));
        }
    }
}
