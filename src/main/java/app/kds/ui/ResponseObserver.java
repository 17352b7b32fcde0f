/*
 * Callback for the direction filter use case: each result is cast to DirectionFilterResult, and
 * its directions and lines are passed to the presenter's view, which must implement ItemsListener.
 * Errors are only printed.
 */
package app.kds.ui;

import app.core.PassThroughCallback;

import app.listeners.SettingsPresenter;

import app.usecase.DirectionFilterUseCase;

public final class ResponseObserver extends PassThroughCallback {
  public final SettingsPresenter view;

  public ResponseObserver(SettingsPresenter presenter) {
    super();
    this.view = presenter;
  }

  @Override
  public final void onError(Throwable error) {
    error.printStackTrace();
  }

  @Override
  public final void onNext(Object directionFilterResult) {
    // The presenter's view is read on each result rather than captured at construction, so it
    // follows attach and detach.
    DirectionFilterUseCase.DirectionFilterResult result = (DirectionFilterUseCase.DirectionFilterResult)directionFilterResult;
    ((ItemsListener)this.view.view).onItemsChanged(result.directions, result.lines);
  }
}
