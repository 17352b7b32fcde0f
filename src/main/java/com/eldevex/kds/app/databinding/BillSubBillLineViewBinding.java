/*
 * Binds the bill_sub_bill_line_view layout: an IdenticalColumnGridLayout additionContainer, a
 * common_ui TextView label, an icon and two LinearLayout containers, all found by ID beneath a
 * LinearLayout root. inflate creates the tree and passes the root to bind, which looks up five
 * child views in turn and throws a NullPointerException naming the first one missing. The root
 * itself is exposed twice, through getRoot() and as mainLayout.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldevex.common_ui.view.layout.IdenticalColumnGridLayout;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BillSubBillLineViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IdenticalColumnGridLayout additionContainer;

  public final TextView billLineLabel;

  public final LinearLayout mainLayout;

  public final LinearLayout subBillLineContainer;

  public final ImageView subBillLineIcon;

  public final LinearLayout subBillLineNameContainer;

  private BillSubBillLineViewBinding(LinearLayout rootView,
      IdenticalColumnGridLayout additionContainer, TextView billLineLabel,
      LinearLayout mainLayout, LinearLayout subBillLineContainer,
      ImageView subBillLineIcon, LinearLayout subBillLineNameContainer) {
    this.rootView = rootView;
    this.additionContainer = additionContainer;
    this.billLineLabel = billLineLabel;
    this.mainLayout = mainLayout;
    this.subBillLineContainer = subBillLineContainer;
    this.subBillLineIcon = subBillLineIcon;
    this.subBillLineNameContainer = subBillLineNameContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BillSubBillLineViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BillSubBillLineViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the parent only supplies layout params. With attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.bill_sub_bill_line_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BillSubBillLineViewBinding bind(View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so after a break it names the missing view for
    // the message at the end.
    missingId: {
      id = R.id.addition_container;
      IdenticalColumnGridLayout additionContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionContainer == null) {
        break missingId;
      }

      id = R.id.bill_line_label;
      TextView billLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (billLineLabel == null) {
        break missingId;
      }

      // mainLayout is the root itself rather than a child, so it needs no lookup and can never be
      // missing. Casting here means a root of another type fails with ClassCastException before
      // the last three lookups run.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.sub_bill_line_container;
      LinearLayout subBillLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (subBillLineContainer == null) {
        break missingId;
      }

      id = R.id.sub_bill_line_icon;
      ImageView subBillLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (subBillLineIcon == null) {
        break missingId;
      }

      id = R.id.sub_bill_line_name_container;
      LinearLayout subBillLineNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (subBillLineNameContainer == null) {
        break missingId;
      }

      // mainLayout and the first argument are the same object, so getRoot() and mainLayout refer
      // to one view.
      return new BillSubBillLineViewBinding((LinearLayout) rootView, additionContainer,
          billLineLabel, mainLayout, subBillLineContainer, subBillLineIcon,
          subBillLineNameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
