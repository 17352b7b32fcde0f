/*
 * Binds a dialog layout with a LinearLayout root, a RadioGroup and two AppCompatRadioButton
 * options named v1Button and v2Button. bind finds the group and both buttons by id, in that order,
 * and constructs the object only when all three exist; the inflate overloads inflate the dialog
 * layout and hand the result to bind.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.kds.app.R;

public final class LoginBillProvideSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioContainer;

  @NonNull
  public final AppCompatRadioButton v1Button;

  @NonNull
  public final AppCompatRadioButton v2Button;

  private LoginBillProvideSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioContainer, @NonNull AppCompatRadioButton v1Button,
      @NonNull AppCompatRadioButton v2Button) {
    this.rootView = rootView;
    this.radioContainer = radioContainer;
    this.v1Button = v1Button;
    this.v2Button = v2Button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBillProvideSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the inflater never attaches, so this
   * addView is the only attach step.
   */
  @NonNull
  public static LoginBillProvideSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_bill_provide_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout for the final cast; a missing group or button instead ends in
   * a NullPointerException naming the first absent id, v2Button when only that button is gone.
   */
  @NonNull
  public static LoginBillProvideSettingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.radioContainer;
      RadioGroup radioContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioContainer == null) {
        break missingId;
      }

      id = R.id.v1Button;
      AppCompatRadioButton v1Button = ViewBindings.findChildViewById(rootView, id);
      if (v1Button == null) {
        break missingId;
      }

      id = R.id.v2Button;
      AppCompatRadioButton v2Button = ViewBindings.findChildViewById(rootView, id);
      if (v2Button == null) {
        break missingId;
      }

      return new LoginBillProvideSettingDialogBinding((LinearLayout) rootView, radioContainer,
          v1Button, v2Button);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
