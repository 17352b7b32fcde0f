/*
 * Wraps one venue item row, a LinearLayout root with two TextView labels, so callers reach the
 * labels through final fields. Both inflate overloads end in bind, which finds every required
 * child before constructing, so an instance exists only once all views were found.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

public final class LoginAccountVenueItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView placeTypeLabel;

  @NonNull
  public final TextView venueTitleLabel;

  private LoginAccountVenueItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView placeTypeLabel, @NonNull TextView venueTitleLabel) {
    this.rootView = rootView;
    this.placeTypeLabel = placeTypeLabel;
    this.venueTitleLabel = venueTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAccountVenueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; a parent only lets the inflater build LayoutParams for the root, and
   * addView then needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LoginAccountVenueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_account_venue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout or the final cast throws ClassCastException;
   * LoginAccountVenuePageViewBinding calls this for each of its six item views.
   */
  @NonNull
  public static LoginAccountVenueItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.placeTypeLabel;
      TextView placeTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (placeTypeLabel == null) {
        break missingId;
      }

      id = R.id.venueTitleLabel;
      TextView venueTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (venueTitleLabel == null) {
        break missingId;
      }

      return new LoginAccountVenueItemBinding((LinearLayout) rootView, placeTypeLabel,
          venueTitleLabel);
    }
    // Turns the numeric id into its resource name so the message names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
