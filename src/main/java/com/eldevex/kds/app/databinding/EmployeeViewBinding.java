/*
 * Binds the employee_view layout, a FrameLayout root holding one CommonListItemView found by id.
 * inflate creates the layout and delegates to bind. bind throws a NullPointerException naming
 * employee_item_view when that child is absent, and a ClassCastException if the root is not a
 * FrameLayout.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.common.CommonListItemView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class EmployeeViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CommonListItemView employeeItemView;

  private EmployeeViewBinding(FrameLayout rootView, CommonListItemView employeeItemView) {
    this.rootView = rootView;
    this.employeeItemView = employeeItemView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EmployeeViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmployeeViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.employee_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmployeeViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.employee_item_view;
      CommonListItemView employeeItemView = ViewBindings.findChildViewById(rootView, id);
      if (employeeItemView == null) {
        break missingId;
      }

      // The cast happens only after the child lookup succeeds, so a missing child is reported
      // before a wrong root type.
      return new EmployeeViewBinding((FrameLayout) rootView, employeeItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
