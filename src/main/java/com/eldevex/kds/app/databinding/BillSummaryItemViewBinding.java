/*
 * Binds the bill_summary_item_view layout, which holds name and amount labels of the common_ui
 * TextView type under a LinearLayout root. bind looks up the amount label and then the name label,
 * and throws a NullPointerException naming whichever is absent first. The root itself is also
 * exposed as billLineContainer.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BillSummaryItemViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView billLineAmountLabel;

  public final LinearLayout billLineContainer;

  public final TextView billLineNameLabel;

  private BillSummaryItemViewBinding(LinearLayout rootView,
      TextView billLineAmountLabel, LinearLayout billLineContainer,
      TextView billLineNameLabel) {
    this.rootView = rootView;
    this.billLineAmountLabel = billLineAmountLabel;
    this.billLineContainer = billLineContainer;
    this.billLineNameLabel = billLineNameLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BillSummaryItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BillSummaryItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bill_summary_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BillSummaryItemViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bill_line_amount_label;
      TextView billLineAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (billLineAmountLabel == null) {
        break missingId;
      }

      // billLineContainer is the root cast to LinearLayout, not a looked-up child, so it is never
      // missing. A root of another type fails here with ClassCastException before the name label
      // is checked.
      LinearLayout billLineContainer = (LinearLayout) rootView;

      id = R.id.bill_line_name_label;
      TextView billLineNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (billLineNameLabel == null) {
        break missingId;
      }

      return new BillSummaryItemViewBinding((LinearLayout) rootView, billLineAmountLabel,
          billLineContainer, billLineNameLabel);
    }
    // id holds the ID of the lookup that failed. For example, it is bill_line_name_label when only
    // the name label is absent, since the amount label check passed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
