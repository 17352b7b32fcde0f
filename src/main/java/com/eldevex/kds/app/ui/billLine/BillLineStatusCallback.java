/*
 * Receives the result of a status-change use case started from a row click. On success it removes
 * the row whose id comes from the LineDispatchResult. On failure it shows the error as a toast if
 * the view is attached, then removes the row by the clicked id.
 */
package com.eldevex.kds.app.ui.billLine;

import com.eldevex.kds.data.service.LineDispatchResult;

import app.core.PassThroughCallback;

public final class BillLineStatusCallback extends PassThroughCallback
{
    public final Long billLineId;
    public final BillLinePresenter presenter;

    public BillLineStatusCallback(final BillLinePresenter presenter, final Long billLineId)
    {
        this.billLineId = billLineId;
        this.presenter = presenter;
    }

    @Override
    public void onNext(final Object result)
    {
        LineDispatchResult lineDispatchResult = (LineDispatchResult) result;

        // The removed id comes from the result, which may differ from billLineId.
        presenter.view.removeBillLine(lineDispatchResult.lineId);
    }

    @Override
    public void onError(final Throwable error)
    {
        if(presenter.view != null && !presenter.view.isDetached())
        {
            presenter.view.showToastIfNotEmpty(presenter.useCaseExecutor.getErrorMessage(error));
        }

        // The row is removed even when the use case fails, right after the toast.
        presenter.view.removeBillLine(billLineId);
    }
}
