/*
 * Gives typed access to the views of the no_kds_app_activity layout: a logo, a logout button, a
 * venue name label and two info labels, all resolved by bind from a FrameLayout root. inflate
 * creates the tree from R.layout.no_kds_app_activity and delegates to bind; the constructor is
 * private, so the static methods are the only way to build an instance.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.widget.Button;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

public final class NoKdsAppActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView venueNameLabel;

  /**
   * Both the v1 and v2 info labels are required. A view with visibility GONE still counts as
   * present, but one left out of the layout makes bind throw.
   */
  @NonNull
  public final TextView wrongConfigV1InfoLabel;

  @NonNull
  public final TextView wrongConfigV2InfoLabel;

  private NoKdsAppActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView logo,
      @NonNull Button logoutButton, @NonNull TextView venueNameLabel,
      @NonNull TextView wrongConfigV1InfoLabel, @NonNull TextView wrongConfigV2InfoLabel) {
    this.rootView = rootView;
    this.logo = logo;
    this.logoutButton = logoutButton;
    this.venueNameLabel = venueNameLabel;
    this.wrongConfigV1InfoLabel = wrongConfigV1InfoLabel;
    this.wrongConfigV2InfoLabel = wrongConfigV2InfoLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed FrameLayout here, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static NoKdsAppActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoKdsAppActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_kds_app_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoKdsAppActivityBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in order: logo, logout_button, venue_name_label, then the two info labels.
    // id always holds the one being checked, so the exception names the first one not found.
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.venue_name_label;
      TextView venueNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (venueNameLabel == null) {
        break missingId;
      }

      id = R.id.wrong_config_v1_info_label;
      TextView wrongConfigV1InfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (wrongConfigV1InfoLabel == null) {
        break missingId;
      }

      id = R.id.wrong_config_v2_info_label;
      TextView wrongConfigV2InfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (wrongConfigV2InfoLabel == null) {
        break missingId;
      }

      // The cast happens only after all five lookups pass, so a root of the wrong type fails with
      // ClassCastException rather than with the missing-view message.
      return new NoKdsAppActivityBinding((FrameLayout) rootView, logo, logoutButton, venueNameLabel,
          wrongConfigV1InfoLabel, wrongConfigV2InfoLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
