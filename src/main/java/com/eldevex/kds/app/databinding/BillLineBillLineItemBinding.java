/*
 * Binds the bill_line_bill_line_item layout, whose top element is a CardView, to final typed
 * fields so that its views are looked up once per inflated tree. Both inflate overloads pass their
 * result to bind. bind searches for each required child by id in field order and builds the
 * binding only when all of them are present. Any missing child ends in a NullPointerException that
 * names the first absent id, and a root that is not a CardView fails on the final cast.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.layout.IdenticalColumnGridLayout;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * All references are final and non-null once bind returns, so callers may use them without checks
 * for as long as they hold the binding.
 */
public final class BillLineBillLineItemBinding implements ViewBinding {
  /**
   * Held as CardView, so getRoot returns that type and callers reach card-specific methods without
   * a cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as IdenticalColumnGridLayout; the layout element must be that class or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IdenticalColumnGridLayout additionContainer;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final TextView billLineBillCompleteTime;

  @NonNull
  public final TextView billLineComment;

  @NonNull
  public final ImageView billLineDirectionIcon;

  @NonNull
  public final TextView billLineDirectionLabel;

  @NonNull
  public final LinearLayout billLineInfoContainer;

  @NonNull
  public final LinearLayout billLineInfoContainerBorder;

  @NonNull
  public final TextView billLineKitchenOrderNumber;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView courseLabel;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView nameLabel;

  /**
   * These are two distinct views: this RelativeLayout comes from R.id.name_label_container, while
   * nameLabelContainer1 is a LinearLayout from R.id.nameLabelContainer; the suffix only keeps the
   * field names apart, so check which id a change targets.
   */
  @NonNull
  public final RelativeLayout nameLabelContainer;

  @NonNull
  public final LinearLayout nameLabelContainer1;

  @NonNull
  public final TextView parentNameLabel;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView seatNumber;

  @NonNull
  public final TextView statusTime;

  @NonNull
  public final LinearLayout subBillLineContainer;

  @NonNull
  public final TextView variantNameLabel;

  /**
   * Private; bind is the only caller and passes views already confirmed present, in the same order
   * as the fields are declared.
   */
  private BillLineBillLineItemBinding(@NonNull CardView rootView,
      @NonNull IdenticalColumnGridLayout additionContainer, @NonNull FrameLayout background,
      @NonNull TextView billLineBillCompleteTime, @NonNull TextView billLineComment,
      @NonNull ImageView billLineDirectionIcon, @NonNull TextView billLineDirectionLabel,
      @NonNull LinearLayout billLineInfoContainer, @NonNull LinearLayout billLineInfoContainerBorder,
      @NonNull TextView billLineKitchenOrderNumber, @NonNull RelativeLayout container,
      @NonNull TextView courseLabel, @NonNull LinearLayout infoContainer,
      @NonNull TextView nameLabel, @NonNull RelativeLayout nameLabelContainer,
      @NonNull LinearLayout nameLabelContainer1, @NonNull TextView parentNameLabel,
      @NonNull MaterialProgressBar progressBar, @NonNull FrameLayout progressContainer,
      @NonNull TextView seatNumber, @NonNull TextView statusTime,
      @NonNull LinearLayout subBillLineContainer, @NonNull TextView variantNameLabel) {
    this.rootView = rootView;
    this.additionContainer = additionContainer;
    this.background = background;
    this.billLineBillCompleteTime = billLineBillCompleteTime;
    this.billLineComment = billLineComment;
    this.billLineDirectionIcon = billLineDirectionIcon;
    this.billLineDirectionLabel = billLineDirectionLabel;
    this.billLineInfoContainer = billLineInfoContainer;
    this.billLineInfoContainerBorder = billLineInfoContainerBorder;
    this.billLineKitchenOrderNumber = billLineKitchenOrderNumber;
    this.container = container;
    this.courseLabel = courseLabel;
    this.infoContainer = infoContainer;
    this.nameLabel = nameLabel;
    this.nameLabelContainer = nameLabelContainer;
    this.nameLabelContainer1 = nameLabelContainer1;
    this.parentNameLabel = parentNameLabel;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.seatNumber = seatNumber;
    this.statusTime = statusTime;
    this.subBillLineContainer = subBillLineContainer;
    this.variantNameLabel = variantNameLabel;
  }

  /**
   * Returns the CardView given to bind; when inflating without attachment, this is the view the
   * caller must add to a parent.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the card is created detached and without layout params
   * derived from a parent.
   */
  @NonNull
  public static BillLineBillLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillLineBillLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; any requested attachment happens below through addView, so
    // bind receives the card rather than the parent.
    View root = inflater.inflate(R.layout.bill_line_bill_line_item, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as an item view that is being reused, provided it holds
   * this layout; ids are searched only among descendants of rootView.
   */
  @NonNull
  public static BillLineBillLineItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Leaving the block through break is the only way to reach the exception; a full pass returns
    // from inside the block.
    missingId: {
      // id is updated before each lookup so that it names the failing view after a break; for
      // example, if status_time is missing, the nineteen lookups before it succeed and the message
      // names status_time.
      id = R.id.addition_container;
      IdenticalColumnGridLayout additionContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionContainer == null) {
        break missingId;
      }

      id = R.id.background;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bill_line_bill_complete_time;
      TextView billLineBillCompleteTime = ViewBindings.findChildViewById(rootView, id);
      if (billLineBillCompleteTime == null) {
        break missingId;
      }

      id = R.id.bill_line_comment;
      TextView billLineComment = ViewBindings.findChildViewById(rootView, id);
      if (billLineComment == null) {
        break missingId;
      }

      id = R.id.bill_line_direction_icon;
      ImageView billLineDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (billLineDirectionIcon == null) {
        break missingId;
      }

      id = R.id.bill_line_direction_label;
      TextView billLineDirectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (billLineDirectionLabel == null) {
        break missingId;
      }

      id = R.id.bill_line_info_container;
      LinearLayout billLineInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (billLineInfoContainer == null) {
        break missingId;
      }

      id = R.id.bill_line_info_container_border;
      LinearLayout billLineInfoContainerBorder = ViewBindings.findChildViewById(rootView, id);
      if (billLineInfoContainerBorder == null) {
        break missingId;
      }

      id = R.id.bill_line_kitchen_order_number;
      TextView billLineKitchenOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (billLineKitchenOrderNumber == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.course_label;
      TextView courseLabel = ViewBindings.findChildViewById(rootView, id);
      if (courseLabel == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.name_label_container;
      RelativeLayout nameLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelContainer == null) {
        break missingId;
      }

      // Looked up by the camelCase id nameLabelContainer, which is distinct from
      // name_label_container just above; the layout must contain both.
      id = R.id.nameLabelContainer;
      LinearLayout nameLabelContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (nameLabelContainer1 == null) {
        break missingId;
      }

      id = R.id.parent_name_label;
      TextView parentNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (parentNameLabel == null) {
        break missingId;
      }

      // Uses R.id.progress_bar, whereas BillInfoItemBinding looks up R.id.progressBar; the two
      // layouts name their progress bars differently.
      id = R.id.progress_bar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.seat_number;
      TextView seatNumber = ViewBindings.findChildViewById(rootView, id);
      if (seatNumber == null) {
        break missingId;
      }

      id = R.id.status_time;
      TextView statusTime = ViewBindings.findChildViewById(rootView, id);
      if (statusTime == null) {
        break missingId;
      }

      id = R.id.sub_bill_line_container;
      LinearLayout subBillLineContainer = ViewBindings.findChildViewById(rootView, id);
      if (subBillLineContainer == null) {
        break missingId;
      }

      id = R.id.variant_name_label;
      TextView variantNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (variantNameLabel == null) {
        break missingId;
      }

      // All 22 child lookups have succeeded at this point; the CardView cast is the last check on
      // the layout's shape and throws ClassCastException if it fails.
      return new BillLineBillLineItemBinding((CardView) rootView, additionContainer, background,
          billLineBillCompleteTime, billLineComment, billLineDirectionIcon, billLineDirectionLabel,
          billLineInfoContainer, billLineInfoContainerBorder, billLineKitchenOrderNumber, container,
          courseLabel, infoContainer, nameLabel, nameLabelContainer, nameLabelContainer1,
          parentNameLabel, progressBar, progressContainer, seatNumber, statusTime,
          subBillLineContainer, variantNameLabel);
    }
    // The resource name is resolved only on this failure path and gives the full
    // package:type/entry name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
