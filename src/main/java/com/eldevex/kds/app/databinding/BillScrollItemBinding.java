/*
 * Keeps typed references to the views of the bill_scroll_item layout so callers can use them
 * without repeated lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up five child views by ID and throws a NullPointerException naming the first one
 * absent; otherwise it returns an instance whose fields are all non-null. The root must be a
 * FrameLayout, because bind casts it.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BillScrollItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View activeViewContainer;

  public final FrameLayout itemContainer;

  public final TextView orderLabel;

  public final ImageView scrollItemBlinkingAnimationView;

  public final TextView time;

  private BillScrollItemBinding(FrameLayout rootView, View activeViewContainer,
      FrameLayout itemContainer, TextView orderLabel,
      ImageView scrollItemBlinkingAnimationView, TextView time) {
    this.rootView = rootView;
    this.activeViewContainer = activeViewContainer;
    this.itemContainer = itemContainer;
    this.orderLabel = orderLabel;
    this.scrollItemBlinkingAnimationView = scrollItemBlinkingAnimationView;
    this.time = time;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BillScrollItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BillScrollItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root, and the inflater never
    // attaches it. When attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.bill_scroll_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BillScrollItemBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id naming the view that was not found. If several views are missing, only the first one
    // checked is reported.
    missingId: {
      id = R.id.active_view_container;
      View activeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeViewContainer == null) {
        break missingId;
      }

      id = R.id.item_container;
      FrameLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.order_label;
      TextView orderLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderLabel == null) {
        break missingId;
      }

      id = R.id.scroll_item_blinking_animation_view;
      ImageView scrollItemBlinkingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (scrollItemBlinkingAnimationView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new BillScrollItemBinding((FrameLayout) rootView, activeViewContainer, itemContainer,
          orderLabel, scrollItemBlinkingAnimationView, time);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
