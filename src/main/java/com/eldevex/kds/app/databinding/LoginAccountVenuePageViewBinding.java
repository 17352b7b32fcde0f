/*
 * Binds a page view whose FrameLayout root holds an IdenticalColumnGridLayout and six venue item
 * views, each wrapped in its own LoginAccountVenueItemBinding. bind looks up the grid and then
 * items one to six in order, handing each item view to LoginAccountVenueItemBinding.bind, and
 * builds this object only when every lookup and nested bind succeeds. The two inflate overloads
 * differ only in whether a parent is used and attached, and both end in bind.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.layout.IdenticalColumnGridLayout;
import com.eldevex.kds.app.R;

public final class LoginAccountVenuePageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IdenticalColumnGridLayout venueIdenticalGridLayout;

  /**
   * A nested binding rather than a raw view: its labels are reached as venueItem1.placeTypeLabel
   * and venueItem1.venueTitleLabel, and venueItem2 to venueItem6 follow the same shape.
   */
  @NonNull
  public final LoginAccountVenueItemBinding venueItem1;

  @NonNull
  public final LoginAccountVenueItemBinding venueItem2;

  @NonNull
  public final LoginAccountVenueItemBinding venueItem3;

  @NonNull
  public final LoginAccountVenueItemBinding venueItem4;

  @NonNull
  public final LoginAccountVenueItemBinding venueItem5;

  @NonNull
  public final LoginAccountVenueItemBinding venueItem6;

  private LoginAccountVenuePageViewBinding(@NonNull FrameLayout rootView,
      @NonNull IdenticalColumnGridLayout venueIdenticalGridLayout,
      @NonNull LoginAccountVenueItemBinding venueItem1,
      @NonNull LoginAccountVenueItemBinding venueItem2,
      @NonNull LoginAccountVenueItemBinding venueItem3,
      @NonNull LoginAccountVenueItemBinding venueItem4,
      @NonNull LoginAccountVenueItemBinding venueItem5,
      @NonNull LoginAccountVenueItemBinding venueItem6) {
    this.rootView = rootView;
    this.venueIdenticalGridLayout = venueIdenticalGridLayout;
    this.venueItem1 = venueItem1;
    this.venueItem2 = venueItem2;
    this.venueItem3 = venueItem3;
    this.venueItem4 = venueItem4;
    this.venueItem5 = venueItem5;
    this.venueItem6 = venueItem6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAccountVenuePageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so addView adds the root exactly once; a null parent with
   * attachToParent true throws from addView.
   */
  @NonNull
  public static LoginAccountVenuePageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_account_venue_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported: if both the grid and venueItem3 are absent,
   * the message names the grid because it is checked first.
   */
  @NonNull
  public static LoginAccountVenuePageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.venueIdenticalGridLayout;
      IdenticalColumnGridLayout venueIdenticalGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (venueIdenticalGridLayout == null) {
        break missingId;
      }

      id = R.id.venueItem1;
      View venueItem1 = ViewBindings.findChildViewById(rootView, id);
      if (venueItem1 == null) {
        break missingId;
      }
      // A failure inside this nested bind throws its own NullPointerException naming the inner
      // label id, such as placeTypeLabel, and escapes past the missingId block, so the message
      // then never names venueItem1; the item view must also be a LinearLayout for the nested
      // cast.
      LoginAccountVenueItemBinding binding_venueItem1 = LoginAccountVenueItemBinding.bind(venueItem1);

      id = R.id.venueItem2;
      View venueItem2 = ViewBindings.findChildViewById(rootView, id);
      if (venueItem2 == null) {
        break missingId;
      }
      LoginAccountVenueItemBinding binding_venueItem2 = LoginAccountVenueItemBinding.bind(venueItem2);

      id = R.id.venueItem3;
      View venueItem3 = ViewBindings.findChildViewById(rootView, id);
      if (venueItem3 == null) {
        break missingId;
      }
      LoginAccountVenueItemBinding binding_venueItem3 = LoginAccountVenueItemBinding.bind(venueItem3);

      id = R.id.venueItem4;
      View venueItem4 = ViewBindings.findChildViewById(rootView, id);
      if (venueItem4 == null) {
        break missingId;
      }
      LoginAccountVenueItemBinding binding_venueItem4 = LoginAccountVenueItemBinding.bind(venueItem4);

      id = R.id.venueItem5;
      View venueItem5 = ViewBindings.findChildViewById(rootView, id);
      if (venueItem5 == null) {
        break missingId;
      }
      LoginAccountVenueItemBinding binding_venueItem5 = LoginAccountVenueItemBinding.bind(venueItem5);

      id = R.id.venueItem6;
      View venueItem6 = ViewBindings.findChildViewById(rootView, id);
      if (venueItem6 == null) {
        break missingId;
      }
      LoginAccountVenueItemBinding binding_venueItem6 = LoginAccountVenueItemBinding.bind(venueItem6);

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here, after all children were already found.
      return new LoginAccountVenuePageViewBinding((FrameLayout) rootView,
          venueIdenticalGridLayout, binding_venueItem1, binding_venueItem2, binding_venueItem3,
          binding_venueItem4, binding_venueItem5, binding_venueItem6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
