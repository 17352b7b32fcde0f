package com.eldevex.kds.app.ui.bill;

import app.core.PassThroughCallback;

import com.eldevex.kds.data.service.ChangeResult;

/**
 * Result of a status change or printout started from a bill dialog: the event's actions (unblock the bill,
 * ask to close it) go to the fragment; an error is shown as a toast.
 */
public final class BillActionCallback extends PassThroughCallback {

    public final BillPresenter presenter;
    public final String billUniqueId;

    public BillActionCallback(BillPresenter presenter, String billUniqueId) {
        this.presenter = presenter;
        this.billUniqueId = billUniqueId;
    }

    @Override
    public final void onNext(Object result) {
        BillListFragment view = presenter.view;
        if (view != null && result instanceof ChangeResult) {
            BillStatusCallback.showResult(view, (ChangeResult) result);
        }
    }

    @Override
    public final void onError(Throwable error) {
        BillListFragment view = presenter.view;
        if (view != null) {
            view.showToastIfNotEmpty(presenter.useCaseExecutor.getErrorMessage(error));
        }
    }
}
