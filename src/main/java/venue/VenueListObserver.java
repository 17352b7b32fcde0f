/*
 * Handles the results of the venue-screen use cases run by VenueListPresenter. onNext receives a
 * Boolean: true reloads venues at once, and false loads the account's organizations into
 * OrganizationsCallback. That callback saves the login when there is exactly one organization and
 * shows a toast when there are none. When there are several, it splits them into pages of six with
 * one selectable dot per page.
 */
package venue;

import app.core.PassThroughCallback;

import app.util.ColorResources;

import com.eldevex.kds.R;
import com.eldevex.kds.domain.model.ItemCollection;
import com.eldevex.kds.domain.model.OrganizationConfig;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.eldevex.kds.app.ui.venue.VenueListActivity;

public final class VenueListObserver extends PassThroughCallback {
  public final VenueListPresenter presenter;

  public VenueListObserver(VenueListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(Throwable throwable) {
    // Progress is hidden here before showError, which then logs out and opens the login screen.
    presenter.view.binding.progressContainer.setVisibility(View.GONE);
    presenter.showError(throwable);
  }

  @Override
  public void onNext(Object result) {
    // The result must be a Boolean; any other type makes this cast fail.
    boolean wasInstalled = (Boolean) result;
    if (wasInstalled) {
      presenter.loadVenues(true);
      return;
    }
    presenter.view.showProgress();
    presenter.executeUseCase(presenter.loadVenuesUseCase, null, new OrganizationsCallback(presenter));
  }

  @Override
  public void onComplete() {
    // Shows progress again after the stream ends, including after the true branch.
    presenter.view.showProgress();
  }

  /**
   * The organizations fetched for the account: the default kind of login.ActivityCallback, written
   * out here so the venue screen does not depend on the other screens' presenters that
   * ActivityCallback also serves.
   */
  public static final class OrganizationsCallback extends PassThroughCallback {
    public final VenueListPresenter p;

    public OrganizationsCallback(VenueListPresenter presenter) {
      this.p = presenter;
    }

    @Override
    public void onNext(Object object) {
      // The result is expected to be a list of OrganizationConfig.
      List<OrganizationConfig> configs = (List<OrganizationConfig>) object;
      if (configs.size() == 1) {
        OrganizationConfig config = configs.get(0);
        p.view.showProgress();
        // The single organization is saved as the login before its venues are loaded.
        p.logout.saveLogin(config);
        p.loadVenues(true);
      } else if (configs.size() == 0) {
        Context ctx = p.view;
        Toast.makeText(ctx, ctx.getString(R.string.venue_activity_no_avilable_venue_toast_message), Toast.LENGTH_SHORT).show();
        p.view.binding.progressContainer.setVisibility(View.GONE);
      } else {
        VenueListActivity v = p.view;
        List<ItemCollection> items = new ArrayList<>();
        // Venues are shown in pages of six, one tab dot per page. subList returns views backed
        // by configs, so configs must not be structurally changed afterwards.
        int pageSize = 6;
        for (int i = 0; i < configs.size(); i += pageSize) {
          // Example: 14 configs give the pages [0,6), [6,12) and [12,14), so three dots are shown.
          int toIndex = Math.min(i + pageSize, configs.size());
          ItemCollection collection = new ItemCollection(0);
          collection.entries = configs.subList(i, toIndex);
          items.add(collection);
        }
        v.venueAdapter.updateVenues((ArrayList) items);
        v.binding.venueTabContainer.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
          LinearLayout tab = new LinearLayout(v);
          // The tag holds the page index for the click listener. Only the first dot starts as
          // selected.
          tab.setTag(i);
          tab.setOnClickListener(v.venueController);
          if (i == 0) {
            tab.setBackground(ColorResources.getDrawable(v, R.drawable.venue_circle_dot_selected));
          } else {
            tab.setBackground(ColorResources.getDrawable(v, R.drawable.venue_circle_dot_unselected));
          }
          v.binding.venueTabContainer.addView(tab);
        }
        p.view.binding.progressContainer.setVisibility(View.GONE);
      }
    }

    @Override
    public final void onError(Throwable throwable) {
      // showError hides the progress and logs out.
      p.showError(throwable);
    }
  }
}
