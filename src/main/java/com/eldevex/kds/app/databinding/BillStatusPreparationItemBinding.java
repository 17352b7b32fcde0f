/*
 * Gives typed access to the two views of the bill_status_preparation_item layout, an ImageView
 * statusColor and a common_ui TextView statusName, under a LinearLayout root. The inflate
 * overloads build the tree and pass its root to bind. bind checks statusColor first and statusName
 * second, throwing a NullPointerException that names the first one absent.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BillStatusPreparationItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView statusColor;

  public final TextView statusName;

  private BillStatusPreparationItemBinding(LinearLayout rootView,
      ImageView statusColor, TextView statusName) {
    this.rootView = rootView;
    this.statusColor = statusColor;
    this.statusName = statusName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BillStatusPreparationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BillStatusPreparationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true it must be non-null, and
    // because addView runs before bind, a missing view still leaves the item attached.
    View root = inflater.inflate(R.layout.bill_status_preparation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BillStatusPreparationItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.status_color;
      ImageView statusColor = ViewBindings.findChildViewById(rootView, id);
      if (statusColor == null) {
        break missingId;
      }

      id = R.id.status_name;
      TextView statusName = ViewBindings.findChildViewById(rootView, id);
      if (statusName == null) {
        break missingId;
      }

      return new BillStatusPreparationItemBinding((LinearLayout) rootView, statusColor, statusName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
