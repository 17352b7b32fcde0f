/*
 * Gives typed access to the views of the setting_setting_part_4 layout: an included bill-showing
 * sub-layout, an order-change notification sound view, and a sound-notification radio group with
 * five radio buttons. inflate inflates the layout and passes the root to bind. bind finds each
 * child by ID, wraps the include in its own binding and calls the private constructor. Fields are
 * public and final, so the binding exposes the same views for its whole lifetime.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.settings.view.OrderChangeNotificationSoundView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class SettingSettingPart4Binding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Binding over the view with ID bill_showing; that include's children are reached through this
   * object, not through fields here.
   */
  public final BillShowingOptionLayoutBinding billShowing;

  /**
   * Bound from the ID order_change_notification_sound_viewOld, so the field name and the layout ID
   * differ; lookups use that ID as it stands.
   */
  public final OrderChangeNotificationSoundView orderChangeNotificationSoundView;

  public final RadioButton soundNotificationActiveOrderItemRadioButton;

  public final RadioButton soundNotificationActiveRadioButton;

  public final RadioButton soundNotificationAllOrderItemRadioButton;

  public final RadioButton soundNotificationAllRadioButton;

  public final RadioButton soundNotificationOffRadioButton;

  public final RadioGroup soundNotificationRadioGroup;

  /**
   * Private so that only bind creates instances, after every lookup and the nested bind have
   * succeeded.
   */
  private SettingSettingPart4Binding(LinearLayout rootView,
      BillShowingOptionLayoutBinding billShowing,
      OrderChangeNotificationSoundView orderChangeNotificationSoundView,
      RadioButton soundNotificationActiveOrderItemRadioButton,
      RadioButton soundNotificationActiveRadioButton,
      RadioButton soundNotificationAllOrderItemRadioButton,
      RadioButton soundNotificationAllRadioButton, RadioButton soundNotificationOffRadioButton,
      RadioGroup soundNotificationRadioGroup) {
    this.rootView = rootView;
    this.billShowing = billShowing;
    this.orderChangeNotificationSoundView = orderChangeNotificationSoundView;
    this.soundNotificationActiveOrderItemRadioButton = soundNotificationActiveOrderItemRadioButton;
    this.soundNotificationActiveRadioButton = soundNotificationActiveRadioButton;
    this.soundNotificationAllOrderItemRadioButton = soundNotificationAllOrderItemRadioButton;
    this.soundNotificationAllRadioButton = soundNotificationAllRadioButton;
    this.soundNotificationOffRadioButton = soundNotificationOffRadioButton;
    this.soundNotificationRadioGroup = soundNotificationRadioGroup;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingSettingPart4Binding inflate(LayoutInflater inflater) {
    // No parent and no attachment: the inflated root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  public static SettingSettingPart4Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than parent; a
    // non-null parent is needed below when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_setting_part_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingSettingPart4Binding bind(View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The first check is the bill_showing include, so a layout lacking it reports bill_showing
    // even if later views are also missing. id is set before each lookup and kept on break, and
    // the code after the block is reached only through such a break.
    missingId: {
      id = R.id.bill_showing;
      View bill_showing = ViewBindings.findChildViewById(rootView, id);
      if (bill_showing == null) {
        break missingId;
      }
      // The nested bind runs before the other lookups and id is not updated for it, so anything it
      // throws leaves this method directly rather than through the missing-view message.
      BillShowingOptionLayoutBinding billShowing = BillShowingOptionLayoutBinding.bind(bill_showing);

      id = R.id.order_change_notification_sound_viewOld;
      // The view must be an OrderChangeNotificationSoundView; another class with this ID fails the
      // cast with ClassCastException.
      OrderChangeNotificationSoundView orderChangeNotificationSoundView = (OrderChangeNotificationSoundView) ViewBindings.findChildViewById(rootView, id);
      if (orderChangeNotificationSoundView == null) {
        break missingId;
      }

      id = R.id.sound_notification_active_order_item_radio_button;
      RadioButton soundNotificationActiveOrderItemRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (soundNotificationActiveOrderItemRadioButton == null) {
        break missingId;
      }

      id = R.id.sound_notification_active_radio_button;
      RadioButton soundNotificationActiveRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (soundNotificationActiveRadioButton == null) {
        break missingId;
      }

      id = R.id.sound_notification_all_order_item_radio_button;
      RadioButton soundNotificationAllOrderItemRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (soundNotificationAllOrderItemRadioButton == null) {
        break missingId;
      }

      id = R.id.sound_notification_all_radio_button;
      RadioButton soundNotificationAllRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (soundNotificationAllRadioButton == null) {
        break missingId;
      }

      id = R.id.sound_notification_off_radio_button;
      RadioButton soundNotificationOffRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (soundNotificationOffRadioButton == null) {
        break missingId;
      }

      id = R.id.sound_notification_radio_group;
      RadioGroup soundNotificationRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (soundNotificationRadioGroup == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast fails after all children were found.
      return new SettingSettingPart4Binding((LinearLayout) rootView, billShowing,
          orderChangeNotificationSoundView, soundNotificationActiveOrderItemRadioButton,
          soundNotificationActiveRadioButton, soundNotificationAllOrderItemRadioButton,
          soundNotificationAllRadioButton, soundNotificationOffRadioButton,
          soundNotificationRadioGroup);
    }
    // Resolves the failing ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
