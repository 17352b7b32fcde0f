/*
 * Holds typed references to the views of the bill_info_item layout, so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both paths end in bind, which resolves each required
 * child by id and hands them to the private constructor. An instance is built only after every
 * lookup has succeeded, so every public field is non-null for the life of the instance. A missing
 * child aborts binding with a NullPointerException that names the first missing id, and a root
 * that is not a LinearLayout fails on the cast.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; to work with another tree, call bind on that tree.
 */
public final class BillInfoItemBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and reached through getRoot; bind casts the supplied view
   * to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView billTypeIcon;

  /**
   * Label fields use the project's own TextView class rather than android.widget.TextView, so the
   * matching layout elements must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView billTypeInfoLabel;

  @NonNull
  public final ImageView blinkingAnimationView;

  @NonNull
  public final LinearLayout clientContainer;

  @NonNull
  public final ImageView clientIcon;

  @NonNull
  public final TextView clientLabel;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final TextView commentLabel;

  @NonNull
  public final LinearLayout directionContainer;

  @NonNull
  public final ImageView directionIcon;

  @NonNull
  public final TextView directionLabel;

  @NonNull
  public final LinearLayout estimatedPreparationDateContainer;

  @NonNull
  public final ImageView estimatedPreparationIcon;

  @NonNull
  public final TextView estimatedPreparationLabel;

  /**
   * The declared type of each field must match its element in the layout, for example FrameLayout
   * here and LinearLayout for headerContainer; a mismatch is not caught by the null checks in bind
   * and surfaces as ClassCastException on assignment there.
   */
  @NonNull
  public final FrameLayout header;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final FrameLayout infoContainer;

  @NonNull
  public final TextView kitchenOrderNumberLabel;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout orderNumberContainer;

  @NonNull
  public final TextView orderNumberLabel;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final LinearLayout timeInfoContainer;

  @NonNull
  public final ImageView timeInfoIcon;

  @NonNull
  public final TextView timeInfoLabel;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final LinearLayout waiterContainer;

  @NonNull
  public final ImageView waiterIcon;

  @NonNull
  public final TextView waiterLabel;

  /**
   * Private so that instances come only from bind, which passes only views it has confirmed are
   * present under rootView; the constructor only stores references and does no lookups itself.
   */
  private BillInfoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView billTypeIcon,
      @NonNull TextView billTypeInfoLabel, @NonNull ImageView blinkingAnimationView,
      @NonNull LinearLayout clientContainer, @NonNull ImageView clientIcon,
      @NonNull TextView clientLabel, @NonNull LinearLayout commentContainer,
      @NonNull ImageView commentIcon, @NonNull TextView commentLabel,
      @NonNull LinearLayout directionContainer, @NonNull ImageView directionIcon,
      @NonNull TextView directionLabel, @NonNull LinearLayout estimatedPreparationDateContainer,
      @NonNull ImageView estimatedPreparationIcon, @NonNull TextView estimatedPreparationLabel,
      @NonNull FrameLayout header, @NonNull LinearLayout headerContainer,
      @NonNull FrameLayout infoContainer, @NonNull TextView kitchenOrderNumberLabel,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout orderNumberContainer,
      @NonNull TextView orderNumberLabel, @NonNull MaterialProgressBar progressBar,
      @NonNull FrameLayout progressContainer, @NonNull LinearLayout timeInfoContainer,
      @NonNull ImageView timeInfoIcon, @NonNull TextView timeInfoLabel, @NonNull TextView timeLabel,
      @NonNull LinearLayout waiterContainer, @NonNull ImageView waiterIcon,
      @NonNull TextView waiterLabel) {
    this.rootView = rootView;
    this.billTypeIcon = billTypeIcon;
    this.billTypeInfoLabel = billTypeInfoLabel;
    this.blinkingAnimationView = blinkingAnimationView;
    this.clientContainer = clientContainer;
    this.clientIcon = clientIcon;
    this.clientLabel = clientLabel;
    this.commentContainer = commentContainer;
    this.commentIcon = commentIcon;
    this.commentLabel = commentLabel;
    this.directionContainer = directionContainer;
    this.directionIcon = directionIcon;
    this.directionLabel = directionLabel;
    this.estimatedPreparationDateContainer = estimatedPreparationDateContainer;
    this.estimatedPreparationIcon = estimatedPreparationIcon;
    this.estimatedPreparationLabel = estimatedPreparationLabel;
    this.header = header;
    this.headerContainer = headerContainer;
    this.infoContainer = infoContainer;
    this.kitchenOrderNumberLabel = kitchenOrderNumberLabel;
    this.mainLayout = mainLayout;
    this.orderNumberContainer = orderNumberContainer;
    this.orderNumberLabel = orderNumberLabel;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.timeInfoContainer = timeInfoContainer;
    this.timeInfoIcon = timeInfoIcon;
    this.timeInfoLabel = timeInfoLabel;
    this.timeLabel = timeLabel;
    this.waiterContainer = waiterContainer;
    this.waiterIcon = waiterIcon;
    this.waiterLabel = waiterLabel;
  }

  /**
   * Returns the same LinearLayout that bind received, so it is the view to attach when the caller
   * inflated without a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters are not
   * resolved against any parent; use the three-argument form when the parent is known.
   */
  @NonNull
  public static BillInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, because
    // LayoutInflater would otherwise return the parent rather than the new root, and bind needs
    // the root; passing parent still lets the inflater build layout params suited to the parent's
    // type.
    View root = inflater.inflate(R.layout.bill_info_item, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that holds this layout, not only one inflated here; each id is searched
   * among descendants of rootView, not on rootView itself, in field order, and the first failure
   * stops the search.
   */
  @NonNull
  public static BillInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Leaving the block through break is the only way to reach the exception below; a complete run
    // returns from inside the block.
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the id that
      // failed; for example, if client_icon is absent, the first four lookups succeed, id is
      // R.id.client_icon, and the message names client_icon.
      id = R.id.bill_type_icon;
      ImageView billTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (billTypeIcon == null) {
        break missingId;
      }

      id = R.id.bill_type_info_label;
      TextView billTypeInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (billTypeInfoLabel == null) {
        break missingId;
      }

      id = R.id.blinking_animation_view;
      ImageView blinkingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (blinkingAnimationView == null) {
        break missingId;
      }

      id = R.id.client_container;
      LinearLayout clientContainer = ViewBindings.findChildViewById(rootView, id);
      if (clientContainer == null) {
        break missingId;
      }

      id = R.id.client_icon;
      ImageView clientIcon = ViewBindings.findChildViewById(rootView, id);
      if (clientIcon == null) {
        break missingId;
      }

      id = R.id.client_label;
      TextView clientLabel = ViewBindings.findChildViewById(rootView, id);
      if (clientLabel == null) {
        break missingId;
      }

      id = R.id.comment_container;
      LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.comment_label;
      TextView commentLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentLabel == null) {
        break missingId;
      }

      id = R.id.direction_container;
      LinearLayout directionContainer = ViewBindings.findChildViewById(rootView, id);
      if (directionContainer == null) {
        break missingId;
      }

      id = R.id.direction_icon;
      ImageView directionIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionIcon == null) {
        break missingId;
      }

      id = R.id.direction_label;
      TextView directionLabel = ViewBindings.findChildViewById(rootView, id);
      if (directionLabel == null) {
        break missingId;
      }

      id = R.id.estimated_preparation_date_container;
      LinearLayout estimatedPreparationDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (estimatedPreparationDateContainer == null) {
        break missingId;
      }

      id = R.id.estimated_preparation_icon;
      ImageView estimatedPreparationIcon = ViewBindings.findChildViewById(rootView, id);
      if (estimatedPreparationIcon == null) {
        break missingId;
      }

      id = R.id.estimated_preparation_label;
      TextView estimatedPreparationLabel = ViewBindings.findChildViewById(rootView, id);
      if (estimatedPreparationLabel == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.info_container;
      FrameLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.kitchen_order_number_label;
      TextView kitchenOrderNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (kitchenOrderNumberLabel == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.order_number_container;
      LinearLayout orderNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberContainer == null) {
        break missingId;
      }

      id = R.id.order_number_label;
      TextView orderNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLabel == null) {
        break missingId;
      }

      // Uses the camelCase id progressBar, unlike most ids in this layout; renaming it in the
      // layout needs the same change here.
      id = R.id.progressBar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.time_info_container;
      LinearLayout timeInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoContainer == null) {
        break missingId;
      }

      id = R.id.time_info_icon;
      ImageView timeInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoIcon == null) {
        break missingId;
      }

      id = R.id.time_info_label;
      TextView timeInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoLabel == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.waiter_container;
      LinearLayout waiterContainer = ViewBindings.findChildViewById(rootView, id);
      if (waiterContainer == null) {
        break missingId;
      }

      id = R.id.waiter_icon;
      ImageView waiterIcon = ViewBindings.findChildViewById(rootView, id);
      if (waiterIcon == null) {
        break missingId;
      }

      id = R.id.waiter_label;
      TextView waiterLabel = ViewBindings.findChildViewById(rootView, id);
      if (waiterLabel == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null; the cast assumes the layout's top
      // element is a LinearLayout and throws ClassCastException otherwise.
      return new BillInfoItemBinding((LinearLayout) rootView, billTypeIcon, billTypeInfoLabel,
          blinkingAnimationView, clientContainer, clientIcon, clientLabel, commentContainer,
          commentIcon, commentLabel, directionContainer, directionIcon, directionLabel,
          estimatedPreparationDateContainer, estimatedPreparationIcon, estimatedPreparationLabel,
          header, headerContainer, infoContainer, kitchenOrderNumberLabel, mainLayout,
          orderNumberContainer, orderNumberLabel, progressBar, progressContainer,
          timeInfoContainer, timeInfoIcon, timeInfoLabel, timeLabel, waiterContainer, waiterIcon,
          waiterLabel);
    }
    // The resource name is fetched only on failure; getResourceName returns the full
    // package:type/entry form, so the message ends with the full name of the missing id, such as
    // ...:id/client_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time, instead of
    // leaving a null field to break later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
