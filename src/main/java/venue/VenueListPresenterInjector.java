package venue;

import com.eldevex.kds.app.ui.venue.VenueListActivity;

import injection.MembersInjector;

import providers.Provider;

/**
 * Members injector that places a VenueListPresenter into VenueListActivity.
 */
public final class VenueListPresenterInjector implements MembersInjector<VenueListActivity> {
  public static MembersInjector<VenueListActivity> create(Provider<VenueListPresenter> presenter) {
    return new VenueListPresenterInjector();
  }

  /**
   * Assigns the activity field directly, with no null check on the presenter.
   */
  public static void injectVenuePresenter(VenueListActivity instance, VenueListPresenter presenter) {
    instance.venuePresenter = presenter;
  }
}
