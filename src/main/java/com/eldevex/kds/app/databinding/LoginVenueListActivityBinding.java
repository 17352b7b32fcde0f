/*
 * Binds the venue list activity screen, a CoordinatorLayout root holding a background, a logo
 * container and icon, a progress bar and label with their container, a back button, an admin panel
 * view, and venue picking views including a tab container, a ViewPager and its container. bind
 * walks fourteen child ids in a fixed order, maps body to the root itself, and constructs the
 * object only after every lookup succeeds. The inflate overloads inflate the layout and hand the
 * root to bind, so all construction passes through one validation path.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.common_ui.view.widget.ViewPager;
import com.eldevex.kds.app.R;

public final class LoginVenueListActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed only as View, so the binding offers no subtype methods; callers need a cast to use
   * anything beyond the View API, and that cast fails if the view is of another class.
   */
  @NonNull
  public final View adminPanelButton;

  /**
   * Typed as the common_ui TextView, so click handling goes through the View API.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final ImageView background;

  /**
   * Same object as the root; bind never searches for a body id, so this field cannot be reported
   * missing.
   */
  @NonNull
  public final CoordinatorLayout body;

  @NonNull
  public final TextView byEldeVexLabel;

  @NonNull
  public final LinearLayout keyboardLayout;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final RelativeLayout pickVenueContainer;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final LinearLayout venueTabContainer;

  /**
   * The common_ui ViewPager; this binding only holds the reference and sets no adapter.
   */
  @NonNull
  public final ViewPager venueViewPager;

  @NonNull
  public final LinearLayout venueViewPagerContainer;

  private LoginVenueListActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View adminPanelButton, @NonNull TextView backButton, @NonNull ImageView background,
      @NonNull CoordinatorLayout body, @NonNull TextView byEldeVexLabel,
      @NonNull LinearLayout keyboardLayout, @NonNull LinearLayout logoContainer,
      @NonNull ImageView logoIcon, @NonNull RelativeLayout pickVenueContainer,
      @NonNull ProgressBar progressBar3, @NonNull RelativeLayout progressContainer,
      @NonNull TextView progressLabel, @NonNull LinearLayout venueTabContainer,
      @NonNull ViewPager venueViewPager, @NonNull LinearLayout venueViewPagerContainer) {
    this.rootView = rootView;
    this.adminPanelButton = adminPanelButton;
    this.backButton = backButton;
    this.background = background;
    this.body = body;
    this.byEldeVexLabel = byEldeVexLabel;
    this.keyboardLayout = keyboardLayout;
    this.logoContainer = logoContainer;
    this.logoIcon = logoIcon;
    this.pickVenueContainer = pickVenueContainer;
    this.progressBar3 = progressBar3;
    this.progressContainer = progressContainer;
    this.progressLabel = progressLabel;
    this.venueTabContainer = venueTabContainer;
    this.venueViewPager = venueViewPager;
    this.venueViewPagerContainer = venueViewPagerContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginVenueListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginVenueListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a supplied parent only shapes the root's LayoutParams, and addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_venue_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginVenueListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.adminPanelButton;
      // Found as a plain View, so any view class with this id satisfies the lookup.
      View adminPanelButton = ViewBindings.findChildViewById(rootView, id);
      if (adminPanelButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // A cast rather than a lookup; if the root is not a CoordinatorLayout this throws
      // ClassCastException before the remaining ids are checked.
      CoordinatorLayout body = (CoordinatorLayout) rootView;

      id = R.id.byEldeVexLabel;
      TextView byEldeVexLabel = ViewBindings.findChildViewById(rootView, id);
      if (byEldeVexLabel == null) {
        break missingId;
      }

      id = R.id.keyboardLayout;
      LinearLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logoIcon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.pickVenueContainer;
      RelativeLayout pickVenueContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickVenueContainer == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.venueTabContainer;
      LinearLayout venueTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (venueTabContainer == null) {
        break missingId;
      }

      // A layout missing only venueViewPager passes twelve lookups, then breaks here with id set
      // to the venueViewPager id, and the venueViewPagerContainer check never runs.
      id = R.id.venueViewPager;
      ViewPager venueViewPager = ViewBindings.findChildViewById(rootView, id);
      if (venueViewPager == null) {
        break missingId;
      }

      id = R.id.venueViewPagerContainer;
      LinearLayout venueViewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (venueViewPagerContainer == null) {
        break missingId;
      }

      // rootView goes in twice in effect, once as the root and once as body, so getRoot() == body
      // holds for every instance.
      return new LoginVenueListActivityBinding((CoordinatorLayout) rootView, adminPanelButton,
          backButton, background, body, byEldeVexLabel, keyboardLayout, logoContainer, logoIcon,
          pickVenueContainer, progressBar3, progressContainer, progressLabel, venueTabContainer,
          venueViewPager, venueViewPagerContainer);
    }
    // Resource name lookup for the message, giving package, type and entry instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
