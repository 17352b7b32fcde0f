/*
 * Dagger members injector for VenueListActivity. Each injectMembers call takes a presenter from
 * the provider and assigns it to the activity's venueListPresenter field.
 */
package venue;

import com.eldevex.kds.app.ui.venue.VenueListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VenueListPresenterInjector implements MembersInjector<VenueListActivity> {
  private final Provider<VenueListPresenter> presenter;

  public VenueListPresenterInjector(Provider<VenueListPresenter> presenter) {
    this.presenter = presenter;
  }

  public static MembersInjector<VenueListActivity> create(Provider<VenueListPresenter> presenter) {
    return new VenueListPresenterInjector(presenter);
  }

  @Override
  public void injectMembers(VenueListActivity instance) {
    // Whether get returns a new instance or a shared one depends on the provider's binding.
    injectVenuePresenter(instance, presenter.get());
  }

  public static void injectVenuePresenter(VenueListActivity instance, VenueListPresenter presenter) {
    instance.venueListPresenter = presenter;
  }
}
