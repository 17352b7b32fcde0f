package venue;

import app.core.PassThroughCallback;

import login.ActivityCallback;

import android.view.View;

import com.eldevex.kds.app.ui.venue.VenueListActivity;

public final class VenueListObserver extends PassThroughCallback {
  public final VenueListPresenter presenter;

  public VenueListObserver(VenueListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(Throwable throwable) {
    presenter.view.binding.progressContainer.setVisibility(View.GONE);
    presenter.showError(throwable);
  }

  @Override
  public void onNext(Object result) {
    // The result must be a non-null Boolean, or the cast or unboxing throws.
    boolean wasInstalled = (Boolean) result;
    // True means the terminal is installed, so only a venue reload runs; otherwise progress is
    // shown and the terminal info fetch runs.
    if (wasInstalled) {
      presenter.loadVenues(true);
      return;
    }
    presenter.view.showProgress();
    presenter.executeUseCase(presenter.loadVenuesUseCase, null, new ActivityCallback(presenter, 3));
  }

  @Override
  public void onComplete() {
    presenter.view.showProgress();
  }
}
