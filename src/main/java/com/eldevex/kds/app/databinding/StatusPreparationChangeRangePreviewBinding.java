/*
 * Holds typed references to the views of the status_preparation_change_range_preview layout, whose
 * root is an IdenticalColumnGridLayout. It builds them either by inflating that layout or by
 * binding a view that is already inflated. Both inflate overloads end in bind, which looks up
 * every required child by id in a fixed order. bind then either constructs the binding or throws
 * an exception naming the first id it could not find. The views form five numbered sets, each with
 * a CardView, a TextView and three ImageViews that share a suffix from 1 to 5, and all fields are
 * final, so a binding never switches to other views.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.eldevex.common_ui.view.layout.IdenticalColumnGridLayout;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class StatusPreparationChangeRangePreviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind passes this same object as
   * statusContainer, so both fields refer to one view.
   */
  @NonNull
  private final IdenticalColumnGridLayout rootView;

  /**
   * The inactiveLayout, statusColor, statusContainer, statusName and unselectedLayout groups each
   * run from 1 to 5; the only thing tying a slot's views together here is the shared number
   * suffix.
   */
  @NonNull
  public final ImageView inactiveLayout1;

  @NonNull
  public final ImageView inactiveLayout2;

  @NonNull
  public final ImageView inactiveLayout3;

  @NonNull
  public final ImageView inactiveLayout4;

  @NonNull
  public final ImageView inactiveLayout5;

  @NonNull
  public final ImageView statusColor1;

  @NonNull
  public final ImageView statusColor2;

  @NonNull
  public final ImageView statusColor3;

  @NonNull
  public final ImageView statusColor4;

  @NonNull
  public final ImageView statusColor5;

  /**
   * Not found by id: bind fills it from the root itself, so it is the same instance as rootView
   * and has no missing-id check of its own.
   */
  @NonNull
  public final IdenticalColumnGridLayout statusContainer;

  @NonNull
  public final CardView statusContainer1;

  @NonNull
  public final CardView statusContainer2;

  @NonNull
  public final CardView statusContainer3;

  @NonNull
  public final CardView statusContainer4;

  @NonNull
  public final CardView statusContainer5;

  @NonNull
  public final TextView statusName1;

  @NonNull
  public final TextView statusName2;

  @NonNull
  public final TextView statusName3;

  @NonNull
  public final TextView statusName4;

  @NonNull
  public final TextView statusName5;

  @NonNull
  public final ImageView unselectedLayout1;

  @NonNull
  public final ImageView unselectedLayout2;

  @NonNull
  public final ImageView unselectedLayout3;

  @NonNull
  public final ImageView unselectedLayout4;

  @NonNull
  public final ImageView unselectedLayout5;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores them.
   */
  private StatusPreparationChangeRangePreviewBinding(@NonNull IdenticalColumnGridLayout rootView,
                                                     @NonNull ImageView inactiveLayout1,
                                                     @NonNull ImageView inactiveLayout2,
                                                     @NonNull ImageView inactiveLayout3,
                                                     @NonNull ImageView inactiveLayout4,
                                                     @NonNull ImageView inactiveLayout5,
                                                     @NonNull ImageView statusColor1,
                                                     @NonNull ImageView statusColor2,
                                                     @NonNull ImageView statusColor3,
                                                     @NonNull ImageView statusColor4,
                                                     @NonNull ImageView statusColor5,
                                                     @NonNull IdenticalColumnGridLayout statusContainer,
                                                     @NonNull CardView statusContainer1,
                                                     @NonNull CardView statusContainer2,
                                                     @NonNull CardView statusContainer3,
                                                     @NonNull CardView statusContainer4,
                                                     @NonNull CardView statusContainer5,
                                                     @NonNull TextView statusName1,
                                                     @NonNull TextView statusName2,
                                                     @NonNull TextView statusName3,
                                                     @NonNull TextView statusName4,
                                                     @NonNull TextView statusName5,
                                                     @NonNull ImageView unselectedLayout1,
                                                     @NonNull ImageView unselectedLayout2,
                                                     @NonNull ImageView unselectedLayout3,
                                                     @NonNull ImageView unselectedLayout4,
                                                     @NonNull ImageView unselectedLayout5) {
    this.rootView = rootView;
    this.inactiveLayout1 = inactiveLayout1;
    this.inactiveLayout2 = inactiveLayout2;
    this.inactiveLayout3 = inactiveLayout3;
    this.inactiveLayout4 = inactiveLayout4;
    this.inactiveLayout5 = inactiveLayout5;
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
    this.statusName1 = statusName1;
    this.statusName2 = statusName2;
    this.statusName3 = statusName3;
    this.statusName4 = statusName4;
    this.statusName5 = statusName5;
    this.unselectedLayout1 = unselectedLayout1;
    this.unselectedLayout2 = unselectedLayout2;
    this.unselectedLayout3 = unselectedLayout3;
    this.unselectedLayout4 = unselectedLayout4;
    this.unselectedLayout5 = unselectedLayout5;
  }

  /**
   * Narrows the return type from View to IdenticalColumnGridLayout, which the covariant override
   * of ViewBinding.getRoot allows, so callers need no cast.
   */
  @Override
  @NonNull
  public IdenticalColumnGridLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached; the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static StatusPreparationChangeRangePreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the view is
   * attached through parent.addView.
   */
  @NonNull
  public static StatusPreparationChangeRangePreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that a given parent only supplies layout parameters and inflate
    // returns the layout root rather than the parent; attaching explicitly afterwards keeps bind's
    // root cast valid in both cases.
    View root = inflater.inflate(R.layout.status_preparation_change_range_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. The lookups run in a fixed order, and the first
   * one that returns null leaves the labeled block with id still holding that view's id, so the
   * exception names exactly the first missing view. A view found under the right id but with
   * another class fails earlier, with a ClassCastException at its cast.
   */
  @NonNull
  public static StatusPreparationChangeRangePreviewBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it always identifies the lookup that
    // failed.
    int id;
    // Labeled block used as a forward jump: the success path returns from inside it, so execution
    // only reaches the code after it through a break.
    missingId: {
      id = R.id.inactiveLayout1;
      // findChildViewById searches below rootView rather than matching rootView itself, and yields
      // null when no descendant has the id.
      ImageView inactiveLayout1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.inactiveLayout1);
      if (inactiveLayout1 == null) {
        break missingId;
      }

      id = R.id.inactiveLayout2;
      ImageView inactiveLayout2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.inactiveLayout2);
      if (inactiveLayout2 == null) {
        break missingId;
      }

      id = R.id.inactiveLayout3;
      ImageView inactiveLayout3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.inactiveLayout3);
      if (inactiveLayout3 == null) {
        break missingId;
      }

      id = R.id.inactiveLayout4;
      ImageView inactiveLayout4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.inactiveLayout4);
      if (inactiveLayout4 == null) {
        break missingId;
      }

      id = R.id.inactiveLayout5;
      ImageView inactiveLayout5 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.inactiveLayout5);
      if (inactiveLayout5 == null) {
        break missingId;
      }

      id = R.id.statusColor1;
      ImageView statusColor1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.statusColor1);
      if (statusColor1 == null) {
        break missingId;
      }

      id = R.id.statusColor2;
      ImageView statusColor2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.statusColor2);
      if (statusColor2 == null) {
        break missingId;
      }

      id = R.id.statusColor3;
      ImageView statusColor3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.statusColor3);
      if (statusColor3 == null) {
        break missingId;
      }

      id = R.id.statusColor4;
      ImageView statusColor4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.statusColor4);
      if (statusColor4 == null) {
        break missingId;
      }

      id = R.id.statusColor5;
      ImageView statusColor5 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.statusColor5);
      if (statusColor5 == null) {
        break missingId;
      }

      // The container is the root, which a child search would not match, so it is taken by a
      // direct cast; a root of any other type throws ClassCastException here. id is not updated
      // because no null check follows.
      IdenticalColumnGridLayout statusContainer = (IdenticalColumnGridLayout) rootView;

      id = R.id.statusContainer1;
      CardView statusContainer1 = (CardView) ViewBindings.findChildViewById(rootView, R.id.statusContainer1);
      if (statusContainer1 == null) {
        break missingId;
      }

      id = R.id.statusContainer2;
      CardView statusContainer2 = (CardView) ViewBindings.findChildViewById(rootView, R.id.statusContainer2);
      if (statusContainer2 == null) {
        break missingId;
      }

      id = R.id.statusContainer3;
      CardView statusContainer3 = (CardView) ViewBindings.findChildViewById(rootView, R.id.statusContainer3);
      if (statusContainer3 == null) {
        break missingId;
      }

      id = R.id.statusContainer4;
      CardView statusContainer4 = (CardView) ViewBindings.findChildViewById(rootView, R.id.statusContainer4);
      if (statusContainer4 == null) {
        break missingId;
      }

      id = R.id.statusContainer5;
      CardView statusContainer5 = (CardView) ViewBindings.findChildViewById(rootView, R.id.statusContainer5);
      if (statusContainer5 == null) {
        break missingId;
      }

      id = R.id.statusName1;
      TextView statusName1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.statusName1);
      if (statusName1 == null) {
        break missingId;
      }

      id = R.id.statusName2;
      TextView statusName2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.statusName2);
      if (statusName2 == null) {
        break missingId;
      }

      id = R.id.statusName3;
      TextView statusName3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.statusName3);
      if (statusName3 == null) {
        break missingId;
      }

      id = R.id.statusName4;
      TextView statusName4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.statusName4);
      if (statusName4 == null) {
        break missingId;
      }

      id = R.id.statusName5;
      TextView statusName5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.statusName5);
      if (statusName5 == null) {
        break missingId;
      }

      id = R.id.unselectedLayout1;
      ImageView unselectedLayout1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.unselectedLayout1);
      if (unselectedLayout1 == null) {
        break missingId;
      }

      id = R.id.unselectedLayout2;
      ImageView unselectedLayout2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.unselectedLayout2);
      if (unselectedLayout2 == null) {
        break missingId;
      }

      id = R.id.unselectedLayout3;
      ImageView unselectedLayout3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.unselectedLayout3);
      if (unselectedLayout3 == null) {
        break missingId;
      }

      id = R.id.unselectedLayout4;
      ImageView unselectedLayout4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.unselectedLayout4);
      if (unselectedLayout4 == null) {
        break missingId;
      }

      id = R.id.unselectedLayout5;
      ImageView unselectedLayout5 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.unselectedLayout5);
      if (unselectedLayout5 == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. Many arguments share a type, so a swapped
      // order would still compile; the order must match the constructor's parameters exactly.
      return new StatusPreparationChangeRangePreviewBinding((IdenticalColumnGridLayout) rootView,
          inactiveLayout1, inactiveLayout2, inactiveLayout3, inactiveLayout4, inactiveLayout5,
          statusColor1, statusColor2, statusColor3, statusColor4, statusColor5, statusContainer,
          statusContainer1, statusContainer2, statusContainer3, statusContainer4, statusContainer5,
          statusName1, statusName2, statusName3, statusName4, statusName5, unselectedLayout1,
          unselectedLayout2, unselectedLayout3, unselectedLayout4, unselectedLayout5);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // statusName3 is reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
