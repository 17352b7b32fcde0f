/*
 * Holds typed references to the views of the bill_summary_status_preparation_filter_view layout so
 * callers need not look them up by id. The inflate overloads create the layout from its resource
 * and pass its root to bind. bind finds each required child by id and either builds the binding or
 * throws an exception naming the first id it could not find. Every field is final and set once in
 * the private constructor, so a binding always refers to one fixed view tree, and instances come
 * only from inflate or bind.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.eldevex.common_ui.view.layout.IdenticalColumnGridLayout;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Four public fields share each suffix from 1 to 5 (a color ImageView, a CardView, a label and an
 * unselected ImageView), giving 20 child views in all; statusContainer and the private rootView
 * hold the same grid object.
 */
public final class BillSummaryStatusPreparationFilterViewBinding implements ViewBinding {
  private final IdenticalColumnGridLayout rootView;

  public final ImageView statusColor1;

  public final ImageView statusColor2;

  public final ImageView statusColor3;

  public final ImageView statusColor4;

  public final ImageView statusColor5;

  public final IdenticalColumnGridLayout statusContainer;

  public final CardView statusContainer1;

  public final CardView statusContainer2;

  public final CardView statusContainer3;

  public final CardView statusContainer4;

  public final CardView statusContainer5;

  public final TextView statusLabel1;

  public final TextView statusLabel2;

  public final TextView statusLabel3;

  public final TextView statusLabel4;

  public final TextView statusLabel5;

  public final ImageView unselectedLayout1;

  public final ImageView unselectedLayout2;

  public final ImageView unselectedLayout3;

  public final ImageView unselectedLayout4;

  public final ImageView unselectedLayout5;

  private BillSummaryStatusPreparationFilterViewBinding(IdenticalColumnGridLayout rootView,
      ImageView statusColor1, ImageView statusColor2, ImageView statusColor3,
      ImageView statusColor4, ImageView statusColor5, IdenticalColumnGridLayout statusContainer,
      CardView statusContainer1, CardView statusContainer2, CardView statusContainer3,
      CardView statusContainer4, CardView statusContainer5, TextView statusLabel1,
      TextView statusLabel2, TextView statusLabel3, TextView statusLabel4, TextView statusLabel5,
      ImageView unselectedLayout1, ImageView unselectedLayout2, ImageView unselectedLayout3,
      ImageView unselectedLayout4, ImageView unselectedLayout5) {
    this.rootView = rootView;
    this.statusColor1 = statusColor1;
    this.statusColor2 = statusColor2;
    this.statusColor3 = statusColor3;
    this.statusColor4 = statusColor4;
    this.statusColor5 = statusColor5;
    this.statusContainer = statusContainer;
    this.statusContainer1 = statusContainer1;
    this.statusContainer2 = statusContainer2;
    this.statusContainer3 = statusContainer3;
    this.statusContainer4 = statusContainer4;
    this.statusContainer5 = statusContainer5;
    this.statusLabel1 = statusLabel1;
    this.statusLabel2 = statusLabel2;
    this.statusLabel3 = statusLabel3;
    this.statusLabel4 = statusLabel4;
    this.statusLabel5 = statusLabel5;
    this.unselectedLayout1 = unselectedLayout1;
    this.unselectedLayout2 = unselectedLayout2;
    this.unselectedLayout3 = unselectedLayout3;
    this.unselectedLayout4 = unselectedLayout4;
    this.unselectedLayout5 = unselectedLayout5;
  }

  /**
   * Returns the top view typed as IdenticalColumnGridLayout, so callers can use the grid without
   * casting.
   */
  @Override
  public IdenticalColumnGridLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree. With no parent, the root's own layout params are not resolved against
   * a container, and the caller must add the root to a container itself.
   */
  public static BillSummaryStatusPreparationFilterViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BillSummaryStatusPreparationFilterViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because inflating with true would
    // return the parent, and bind must receive the layout's own root. Passing parent still lets
    // the inflater build layout params for that parent type. The addView below does the attaching,
    // so attachToParent true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.bill_summary_status_preparation_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BillSummaryStatusPreparationFilterViewBinding bind(View rootView) {
    // Keeps the id of the lookup in progress so that, after a break out of the labelled block, the
    // exception below names exactly which view was absent.
    int id;
    // Lookups run in the order written and break out on the first null, so no later id is checked
    // once one is absent. For example, if status_color3 is absent, id stays status_color3 and
    // everything from statusColor4 on is skipped.
    missingId: {
      id = R.id.status_color1;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // no child has the id. Its generic return type supplies the ImageView type through the
      // assignment.
      ImageView statusColor1 = ViewBindings.findChildViewById(rootView, id);
      if (statusColor1 == null) {
        break missingId;
      }

      id = R.id.status_color2;
      ImageView statusColor2 = ViewBindings.findChildViewById(rootView, id);
      if (statusColor2 == null) {
        break missingId;
      }

      id = R.id.status_color3;
      ImageView statusColor3 = ViewBindings.findChildViewById(rootView, id);
      if (statusColor3 == null) {
        break missingId;
      }

      id = R.id.status_color4;
      ImageView statusColor4 = ViewBindings.findChildViewById(rootView, id);
      if (statusColor4 == null) {
        break missingId;
      }

      id = R.id.status_color5;
      ImageView statusColor5 = ViewBindings.findChildViewById(rootView, id);
      if (statusColor5 == null) {
        break missingId;
      }

      // Taken directly from the root rather than searched for, so it is the same object that
      // getRoot returns. A rootView that is not an IdenticalColumnGridLayout throws a
      // ClassCastException here, after the five color lookups have already passed.
      IdenticalColumnGridLayout statusContainer = (IdenticalColumnGridLayout) rootView;

      id = R.id.status_container1;
      CardView statusContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer1 == null) {
        break missingId;
      }

      id = R.id.status_container2;
      CardView statusContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer2 == null) {
        break missingId;
      }

      id = R.id.status_container3;
      CardView statusContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer3 == null) {
        break missingId;
      }

      id = R.id.status_container4;
      CardView statusContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer4 == null) {
        break missingId;
      }

      id = R.id.status_container5;
      CardView statusContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer5 == null) {
        break missingId;
      }

      id = R.id.status_label1;
      TextView statusLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel1 == null) {
        break missingId;
      }

      id = R.id.status_label2;
      TextView statusLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel2 == null) {
        break missingId;
      }

      id = R.id.status_label3;
      TextView statusLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel3 == null) {
        break missingId;
      }

      id = R.id.status_label4;
      TextView statusLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel4 == null) {
        break missingId;
      }

      id = R.id.status_label5;
      TextView statusLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel5 == null) {
        break missingId;
      }

      id = R.id.unselected_layout1;
      ImageView unselectedLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (unselectedLayout1 == null) {
        break missingId;
      }

      id = R.id.unselected_layout2;
      ImageView unselectedLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (unselectedLayout2 == null) {
        break missingId;
      }

      id = R.id.unselected_layout3;
      ImageView unselectedLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (unselectedLayout3 == null) {
        break missingId;
      }

      id = R.id.unselected_layout4;
      ImageView unselectedLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (unselectedLayout4 == null) {
        break missingId;
      }

      id = R.id.unselected_layout5;
      ImageView unselectedLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (unselectedLayout5 == null) {
        break missingId;
      }

      // Reached only when all 20 lookups returned non-null, so every public field of the new
      // binding is non-null.
      return new BillSummaryStatusPreparationFilterViewBinding((IdenticalColumnGridLayout) rootView,
          statusColor1, statusColor2, statusColor3, statusColor4, statusColor5, statusContainer,
          statusContainer1, statusContainer2, statusContainer3, statusContainer4, statusContainer5,
          statusLabel1, statusLabel2, statusLabel3, statusLabel4, statusLabel5, unselectedLayout1,
          unselectedLayout2, unselectedLayout3, unselectedLayout4, unselectedLayout5);
    }
    // id still holds the value of the lookup that failed, and getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the view's name, so a binding never exposes a null field that would
    // otherwise fail later at some distant dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
