/*
 * Routes reactive results for the login, settings, home and venue-list screens through one
 * callback type, chosen by the integer kind that is passed with the owning presenter. Kind 0
 * expects a LoginTask, 1 a SettingsPresenter, 2 a HomePresenter, and any other value a
 * VenueListPresenter. Every handler casts owner to that type, so a mismatched pair fails with a
 * ClassCastException. onNext navigates or updates the owner's view, onError shows the failure, and
 * onComplete acts only for kind 0.
 */
package login;

import app.core.PassThroughCallback;

import app.convert.Maybe;

import app.kds.ui.BasePresenter;

import app.listeners.SettingsPresenter;

import app.util.ColorResources;

import venue.VenueListPresenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.eldevex.kds.R;
import com.eldevex.kds.app.ui.home.HomePresenter;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;
import com.eldevex.kds.app.ui.venue.VenueListActivity;
import com.eldevex.kds.domain.model.ItemCollection;
import com.eldevex.kds.domain.model.OrganizationConfig;
import com.eldevex.kds.domain.model.PosTerminal;

import java.util.ArrayList;
import java.util.List;

import settings.ImportSource;
import settings.SettingKey;

	// Shared callback for several presenters; kind selects the presenter and how results are handled.
	public final class ActivityCallback extends PassThroughCallback {
	    /**
	     * Set once in the constructor, this field also fixes the type of each onNext value:
	     * Boolean for 0 and 2, Maybe for 1, and a list of OrganizationConfig otherwise.
	     */
	    public final int kind;
	    public final BasePresenter owner;

	    public ActivityCallback(BasePresenter owner, int kind) {
	        super();
	        this.kind = kind;
	        this.owner = owner;
	    }

	    @Override
	    public final void onNext(Object object) {
	        switch (kind) {
	            case 0: {
	                Boolean b = (Boolean) object;
	                // A true result opens the venue list with CLEAR_TOP, which closes any
	                // activities above an existing venue list instance. A false result restores
	                // the settings button and the login form and hides the progress. The view
	                // check skips all of this once the screen is gone.
	                LoginTask task = (LoginTask) owner;
	                if (task.view != null) {
	                    if (b) {
	                        Context ctx = task.view;
	                        Intent i = new Intent(ctx, VenueListActivity.class);
	                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                        i.addFlags(0x00010000);
	                        ctx.startActivity(i);
	                    } else {
	                        task.view.binding.settingButtonContainer.setVisibility(View.VISIBLE);
	                        task.view.binding.progressContainer.setVisibility(View.GONE);
	                        task.view.showLoginForm();
	                    }
	                }
	                break;
	            }
	            case 1: {
	                Maybe m = (Maybe) object;
	                SettingsPresenter p = (SettingsPresenter) owner;
	                // The sync mode and the master communication flag are read from settings
	                // storage on each result, so the status shown matches the values stored now;
	                // the Maybe's value is cast to PosTerminal as is.
	                ImportSource source = p.settingsStorage.getEnumSetting(ImportSource.class, SettingKey.P2P_DATA_SYNC_MODE);
	                boolean mc = p.settingsStorage.getBooleanSetting(SettingKey.P2P_MASTER_COMMUNICATION_STATE);
	                p.view.updateP2pSyncStatus((PosTerminal) m.value, source, mc);
	                return;
	            }
	            case 2: {
	                // The Boolean is never inspected, so any emitted value sends the user back to
	                // the login screen.
	                Boolean b = (Boolean) object;
	                HomePresenter p = (HomePresenter) owner;
	                Context ctx = p.view;
	                Intent i = new Intent(ctx, LoginActivity.class);
	                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                i.addFlags(0x00010000);
	                ctx.startActivity(i);
	                return;
	            }
	            default: {
	                List<OrganizationConfig> configs = (List<OrganizationConfig>) object;
	                VenueListPresenter p = (VenueListPresenter) owner;
	                // A single organization is saved as the login and the venues are reloaded at
	                // once, skipping the chooser; an empty list shows a toast and hides the
	                // progress.
	                if (configs.size() == 1) {
	                    OrganizationConfig config = configs.get(0);
	                    p.view.showProgress();
	                    p.logout.saveLogin(config);
	                    p.loadVenues(true);
	                } else if (configs.size() == 0) {
	                    Context ctx = p.view;
	                    Toast.makeText(ctx, ctx.getString(R.string.venue_activity_no_avilable_venue_toast_message), Toast.LENGTH_SHORT).show();
	                    p.view.binding.progressContainer.setVisibility(View.GONE);
	                } else {
	                    VenueListActivity v = p.view;
	                    List<ItemCollection> items = new ArrayList<>();
	                    // Venues are shown in pages of six, one tab dot per page
	                    int pageSize = 6;
	                    // For example, 14 configs give the pages [0,6), [6,12) and [12,14), so
	                    // three collections of 6, 6 and 2 entries. subList returns views backed by
	                    // configs, not copies.
	                    for (int i = 0; i < configs.size(); i += pageSize) {
	                        int toIndex = Math.min(i + pageSize, configs.size());
	                        List<OrganizationConfig> sub = configs.subList(i, toIndex);
	                        ItemCollection collection = new ItemCollection(0);
	                        collection.entries = sub;
	                        items.add(collection);
	                    }
	                    v.venueAdapter.updateVenues((ArrayList) items);
	                    // The old dots are cleared first so that repeated results do not stack
	                    // extra tabs.
	                    v.binding.venueTabContainer.removeAllViews();
	                    // Adds one clickable dot per page, tagged with its page index; only the
	                    // first dot starts with the selected drawable.
	                    for (int i = 0; i < items.size(); i++) {
	                        LinearLayout tab = new LinearLayout(v);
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
	                return;
	            }
	        }
	    }

	    @Override
	    public void onComplete() {
	        // Reads task.view without a null check, so the login screen must still be attached
	        // when the stream completes.
	        if (kind == 0) {
	            LoginTask task = (LoginTask) owner;
	            task.view.binding.settingButtonContainer.setVisibility(View.GONE);
	            task.view.showProgress();
	        }
	    }

	    @Override
	    public final void onError(Throwable throwable) {
	        switch (kind) {
	            case 0: {
	                // Shows the raw throwable message and brings back only the settings button and
	                // the form; the progress container is left as it was.
	                LoginTask task = (LoginTask) owner;
	                if (task.view != null) {
	                    Toast.makeText(task.view, throwable.getMessage(), Toast.LENGTH_SHORT).show();
	                    task.view.binding.settingButtonContainer.setVisibility(View.VISIBLE);
	                    task.view.showLoginForm();
	                }
	                break;
	            }
	            case 1: {
	                SettingsPresenter p = (SettingsPresenter) owner;
	                // The error is turned into a message by the executor, and the message is
	                // shown only when it is not empty.
	                p.view.showToastIfNotEmpty(p.useCaseExecutor.getErrorMessage(throwable));
	                return;
	            }
	            case 2: {
	                ((HomePresenter) owner).view.showToast2(throwable.getMessage());
	                return;
	            }
	            default: {
	                ((VenueListPresenter) owner).showError(throwable);
	                break;
	            }
	        }
	    }

	}
