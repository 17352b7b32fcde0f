/*
 * Binds one search_device_item layout: inflate builds the view tree from
 * R.layout.search_device_item and passes the root to bind, which resolves nine child views by ID
 * in alphabetical order of field name. The first lookup that returns null stops the sequence and
 * raises a NullPointerException with that ID's resource name. Otherwise the private constructor
 * stores all nine references plus the root, which getRoot returns. Nothing is static, so each
 * inflated item gets its own binding.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.widget.Button;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

public final class SearchDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A platform ImageButton, unlike testDeviceButton, which is the common UI Button type.
   */
  @NonNull
  public final ImageButton addDeviceButton;

  @NonNull
  public final TextView connectionTypeInfoLabel;

  @NonNull
  public final TextView connectionTypeLabel;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout deviceContainer;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView deviceNameLabel;

  @NonNull
  public final TextView deviceTypeLabel;

  @NonNull
  public final Button testDeviceButton;

  /**
   * Private, so the only way to get an instance is through bind or the inflate overloads that call
   * it.
   */
  private SearchDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addDeviceButton, @NonNull TextView connectionTypeInfoLabel,
      @NonNull TextView connectionTypeLabel, @NonNull LinearLayout container1,
      @NonNull LinearLayout deviceContainer, @NonNull ImageView deviceIcon,
      @NonNull TextView deviceNameLabel, @NonNull TextView deviceTypeLabel,
      @NonNull Button testDeviceButton) {
    this.rootView = rootView;
    this.addDeviceButton = addDeviceButton;
    this.connectionTypeInfoLabel = connectionTypeInfoLabel;
    this.connectionTypeLabel = connectionTypeLabel;
    this.container1 = container1;
    this.deviceContainer = deviceContainer;
    this.deviceIcon = deviceIcon;
    this.deviceNameLabel = deviceNameLabel;
    this.deviceTypeLabel = deviceTypeLabel;
    this.testDeviceButton = testDeviceButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_ attributes are not turned into LayoutParams; the
   * three-argument overload with a parent is the one that produces them.
   */
  @NonNull
  public static SearchDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, which keeps the inflater's return
    // value equal to the item root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.search_device_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since it is dereferenced without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDeviceItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.addDeviceButton;
      ImageButton addDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceButton == null) {
        break missingId;
      }

      id = R.id.connectionTypeInfoLabel;
      TextView connectionTypeInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectionTypeInfoLabel == null) {
        break missingId;
      }

      id = R.id.connectionTypeLabel;
      TextView connectionTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectionTypeLabel == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.deviceContainer;
      LinearLayout deviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainer == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.deviceNameLabel;
      TextView deviceNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLabel == null) {
        break missingId;
      }

      id = R.id.deviceTypeLabel;
      TextView deviceTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeLabel == null) {
        break missingId;
      }

      id = R.id.testDeviceButton;
      Button testDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (testDeviceButton == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after all nine children were found, so a root of
      // another type fails with a ClassCastException rather than the missing-ID message.
      return new SearchDeviceItemBinding((LinearLayout) rootView, addDeviceButton,
          connectionTypeInfoLabel, connectionTypeLabel, container1, deviceContainer, deviceIcon,
          deviceNameLabel, deviceTypeLabel, testDeviceButton);
    }
    // Example: if addDeviceButton and connectionTypeInfoLabel are present but connectionTypeLabel
    // is not, the third check breaks with id set to R.id.connectionTypeLabel and the message names
    // that resource; the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
