/*
 * Binds the bill_line_sub_bill_line_view layout, whose root LinearLayout is also exposed as
 * mainLayout. Both inflate overloads end in bind, which looks up four required children by id and
 * reuses the root for mainLayout. If a child is missing, bind throws a NullPointerException naming
 * the first missing id.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.layout.IdenticalColumnGridLayout;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

public final class BillLineSubBillLineViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IdenticalColumnGridLayout additionContainer;

  @NonNull
  public final TextView billLineLabel;

  /**
   * The same object as rootView, so changes made through mainLayout or through getRoot affect one
   * view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout subBillLineContainer;

  @NonNull
  public final ImageView subBillLineIcon;

  private BillLineSubBillLineViewBinding(@NonNull LinearLayout rootView,
      @NonNull IdenticalColumnGridLayout additionContainer, @NonNull TextView billLineLabel,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout subBillLineContainer,
      @NonNull ImageView subBillLineIcon) {
    this.rootView = rootView;
    this.additionContainer = additionContainer;
    this.billLineLabel = billLineLabel;
    this.mainLayout = mainLayout;
    this.subBillLineContainer = subBillLineContainer;
    this.subBillLineIcon = subBillLineIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillLineSubBillLineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillLineSubBillLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is this layout's root; attachment, if requested,
    // follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.bill_line_sub_bill_line_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches descendants of rootView in field order; only mainLayout is resolved without an id
   * lookup.
   */
  @NonNull
  public static BillLineSubBillLineViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // mainLayout is taken as the root itself by cast rather than by id, so it can never trigger
      // the missing-view exception; a root that is not a LinearLayout throws ClassCastException
      // here, before the remaining lookups run.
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

      // The root is passed twice, once as rootView and once as mainLayout.
      return new BillLineSubBillLineViewBinding((LinearLayout) rootView, additionContainer,
          billLineLabel, mainLayout, subBillLineContainer, subBillLineIcon);
    }
    // For example, if sub_bill_line_icon is absent, the earlier steps succeed, id holds
    // R.id.sub_bill_line_icon, and the message names sub_bill_line_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
