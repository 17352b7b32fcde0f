/*
 * Binds the pick employee to call dialog layout to an ImageView cancel control and a RecyclerView
 * employee list, both found by bind under a LinearLayout root. inflate builds
 * R.layout.pick_employee_to_call_dialog and hands the root to bind.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.kds.app.R;

public final class PickEmployeeToCallDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageView, so the cancel_button view in this layout must be an ImageView or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView cancelButton;

  /**
   * bind sets no adapter or layout manager on this list; the caller has to supply them.
   */
  @NonNull
  public final RecyclerView employeeList;

  private PickEmployeeToCallDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelButton, @NonNull RecyclerView employeeList) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.employeeList = employeeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickEmployeeToCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickEmployeeToCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pick_employee_to_call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickEmployeeToCallDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run cancel_button, then employee_list. If both are absent, only cancel_button is
      // named, because the first miss ends the scan.
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.employee_list;
      RecyclerView employeeList = ViewBindings.findChildViewById(rootView, id);
      if (employeeList == null) {
        break missingId;
      }

      return new PickEmployeeToCallDialogBinding((LinearLayout) rootView, cancelButton,
          employeeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
