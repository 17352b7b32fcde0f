package com.eldevex.kds.app.ui.bill;

import app.core.PassThroughCallback;

import com.eldevex.kds.data.service.ChangeResult;
import com.eldevex.kds.domain.model.BillLineBatch;

import bill.ui.PrintFailedDialog;
import bill.ui.ReprintConfirmDialog;

/**
 * Result of a status change started from the bill list: a failed or repeated printout is asked
 * about first, the event's actions (unblock the bill, ask to close it) go to the fragment; an
 * error is shown as a toast.
 */
public final class BillStatusCallback extends PassThroughCallback {

    public final BillPresenter presenter;
    public final String billUniqueId;

    public BillStatusCallback(BillPresenter presenter, String billUniqueId) {
        this.presenter = presenter;
        this.billUniqueId = billUniqueId;
    }

    @Override
    public final void onNext(Object result) {
        BillListFragment view = presenter.view;
        if (view != null && result instanceof ChangeResult) {
            showResult(view, (ChangeResult) result);
        }
    }

    /**
     * A printout of the change that failed asks to retry (PrintFailedDialog); lines printed before
     * ask to be printed again (ReprintConfirmDialog). The dialog hands the result on to the bill
     * list when answered; otherwise the bill list gets it at once.
     */
    public static void showResult(BillListFragment view, ChangeResult result) {
        BillLineBatch batch = result.batch;
        if (batch != null && batch.error != null) {
            PrintFailedDialog dialog = new PrintFailedDialog();
            dialog.statusChangeResult = result;
            dialog.show(view.getParentFragmentManager(), "PrintFailedDialog");
        } else if (batch != null && !batch.failedLines.isEmpty()) {
            ReprintConfirmDialog dialog = new ReprintConfirmDialog();
            dialog.statusChangeResult = result;
            dialog.show(view.getParentFragmentManager(), "ReprintConfirmDialog");
        } else {
            view.handleBillEvent(result);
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
