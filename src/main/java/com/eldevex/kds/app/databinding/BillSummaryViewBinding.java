/*
 * Gives typed access to the views of the bill_summary_view layout: TextViews, a RelativeLayout, a
 * RecyclerView, plain status Views, a CardView and an ImageView. inflate creates the layout and
 * delegates to bind. bind looks up 14 required children by id in a fixed order and throws on the
 * first one that is absent. The root LinearLayout is exposed both through getRoot and as the
 * public itemView field.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BillSummaryViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView countInfoLabel;

  public final TextView countLabel;

  public final RelativeLayout headerContainer;

  public final TextView headerLabel;

  public final LinearLayout itemView;

  /**
   * Only located here; nothing in this binding sets an adapter or a layout manager on it.
   */
  public final RecyclerView list;

  public final LinearLayout statusBgContainer;

  /**
   * The five status background fields are typed as plain View, so only View methods are available
   * on them without a cast.
   */
  public final View statusInprogressBg;

  public final View statusNewBg;

  public final View statusPackedBg;

  public final CardView statusPreparationFilterContainer;

  public final ImageView statusPreparationFilterIcon;

  public final View statusReadyBg;

  public final View statusReceivedBg;

  public final LinearLayout summaryContainer;

  private BillSummaryViewBinding(LinearLayout rootView, TextView countInfoLabel, TextView countLabel,
      RelativeLayout headerContainer, TextView headerLabel, LinearLayout itemView,
      RecyclerView list, LinearLayout statusBgContainer, View statusInprogressBg, View statusNewBg,
      View statusPackedBg, CardView statusPreparationFilterContainer,
      ImageView statusPreparationFilterIcon, View statusReadyBg, View statusReceivedBg,
      LinearLayout summaryContainer) {
    this.rootView = rootView;
    this.countInfoLabel = countInfoLabel;
    this.countLabel = countLabel;
    this.headerContainer = headerContainer;
    this.headerLabel = headerLabel;
    this.itemView = itemView;
    this.list = list;
    this.statusBgContainer = statusBgContainer;
    this.statusInprogressBg = statusInprogressBg;
    this.statusNewBg = statusNewBg;
    this.statusPackedBg = statusPackedBg;
    this.statusPreparationFilterContainer = statusPreparationFilterContainer;
    this.statusPreparationFilterIcon = statusPreparationFilterIcon;
    this.statusReadyBg = statusReadyBg;
    this.statusReceivedBg = statusReceivedBg;
    this.summaryContainer = summaryContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BillSummaryViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BillSummaryViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; the explicit addView does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bill_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BillSummaryViewBinding bind(View rootView) {
    int id;
    // Lookups run top to bottom, and the first null jumps past the return to the throw below,
    // leaving id set to that lookup's id.
    missingId: {
      id = R.id.count_info_label;
      TextView countInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (countInfoLabel == null) {
        break missingId;
      }

      id = R.id.count_label;
      TextView countLabel = ViewBindings.findChildViewById(rootView, id);
      if (countLabel == null) {
        break missingId;
      }

      id = R.id.header_container;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      // itemView is the root itself, not a child, so it has no lookup or null check and is the
      // same object passed to the constructor as rootView. A root that is not a LinearLayout
      // throws a ClassCastException here.
      LinearLayout itemView = (LinearLayout) rootView;

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.status_bg_container;
      LinearLayout statusBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusBgContainer == null) {
        break missingId;
      }

      id = R.id.status_inprogress_bg;
      // Declared as View, so a view of any class under this id satisfies the lookup.
      View statusInprogressBg = ViewBindings.findChildViewById(rootView, id);
      if (statusInprogressBg == null) {
        break missingId;
      }

      id = R.id.status_new_bg;
      View statusNewBg = ViewBindings.findChildViewById(rootView, id);
      if (statusNewBg == null) {
        break missingId;
      }

      id = R.id.status_packed_bg;
      View statusPackedBg = ViewBindings.findChildViewById(rootView, id);
      if (statusPackedBg == null) {
        break missingId;
      }

      id = R.id.status_preparation_filter_container;
      CardView statusPreparationFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusPreparationFilterContainer == null) {
        break missingId;
      }

      id = R.id.status_preparation_filter_icon;
      ImageView statusPreparationFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusPreparationFilterIcon == null) {
        break missingId;
      }

      id = R.id.status_ready_bg;
      View statusReadyBg = ViewBindings.findChildViewById(rootView, id);
      if (statusReadyBg == null) {
        break missingId;
      }

      id = R.id.status_received_bg;
      View statusReceivedBg = ViewBindings.findChildViewById(rootView, id);
      if (statusReceivedBg == null) {
        break missingId;
      }

      id = R.id.summary_container;
      LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      // All 14 children were found, so no field of the result is null.
      return new BillSummaryViewBinding((LinearLayout) rootView, countInfoLabel, countLabel,
          headerContainer, headerLabel, itemView, list, statusBgContainer, statusInprogressBg,
          statusNewBg, statusPackedBg, statusPreparationFilterContainer,
          statusPreparationFilterIcon, statusReadyBg, statusReceivedBg, summaryContainer);
    }
    // For example, if summary_container is the only absent id, all 13 earlier lookups pass and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
