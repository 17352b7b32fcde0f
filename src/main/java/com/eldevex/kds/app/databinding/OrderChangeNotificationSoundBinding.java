/*
 * Binds the order change notification sound layout: a default and a user radio button under a
 * title label. bind finds the three views under a LinearLayout root and keeps them in final
 * fields; inflate builds the layout and calls bind.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

public final class OrderChangeNotificationSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view only; which radio button is checked, and whether the two act as one group, is
   * left to the layout and the caller.
   */
  @NonNull
  public final RadioButton defaultRadioButton;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final RadioButton userRadioButton;

  private OrderChangeNotificationSoundBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton defaultRadioButton, @NonNull TextView titleLabel,
      @NonNull RadioButton userRadioButton) {
    this.rootView = rootView;
    this.defaultRadioButton = defaultRadioButton;
    this.titleLabel = titleLabel;
    this.userRadioButton = userRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderChangeNotificationSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is neither parented nor given
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderChangeNotificationSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_change_notification_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderChangeNotificationSoundBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view and skips the constructor. For example,
    // if user_radio_button is absent, the first two lookups succeed and the exception names
    // user_radio_button.
    missingId: {
      id = R.id.default_radio_button;
      RadioButton defaultRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultRadioButton == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.user_radio_button;
      RadioButton userRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (userRadioButton == null) {
        break missingId;
      }

      return new OrderChangeNotificationSoundBinding((LinearLayout) rootView, defaultRadioButton,
          titleLabel, userRadioButton);
    }
    // getResourceName resolves the id from R.id, which belongs to the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
