/*
 * Gives typed access to the views of the setting_setting_part_3 layout. These are bill-scroll
 * labels, four switches for bill-size blocking, line summary, bill scroll and scroll-to-resize
 * each with its container, and two option rows, linear and staggered, each with an image, label,
 * layout and radio button. inflate inflates the layout and passes its root to bind, which looks up
 * each child by ID in field order and hands all of them to the private constructor. Callers then
 * read the public final fields, or getRoot for the root, without further lookups.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.eldevex.common_ui.view.widget.Switch;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class SettingSettingPart3Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView billScrollDescLabel;

  public final TextView billScrollTitleLabel;

  public final LinearLayout blockBillSizeChangingContainer;

  public final Switch blockBillSizeChangingSwitch;

  public final ImageView linearImage;

  public final TextView linearLabel;

  /**
   * The row found under R.id.linear_layout, not the binding's root; the root is reachable only
   * through getRoot.
   */
  public final LinearLayout linearLayout;

  public final RadioButton linearRadioButton;

  public final LinearLayout showBillLineSummaryContainer;

  public final Switch showBillLineSummarySwitch;

  public final LinearLayout showBillScrollContainer;

  public final Switch showBillScrollSwitch;

  public final ImageView staggeredImage;

  public final TextView staggeredLabel;

  public final LinearLayout staggeredLayout;

  public final RadioButton staggeredRadioButton;

  public final LinearLayout useScrollToChangeSizeContainer;

  public final Switch useScrollToChangeSizeSwitch;

  /**
   * Only bind calls this, and only after all eighteen lookups succeeded, so every field is
   * non-null for the life of the binding.
   */
  private SettingSettingPart3Binding(LinearLayout rootView, TextView billScrollDescLabel,
      TextView billScrollTitleLabel, LinearLayout blockBillSizeChangingContainer,
      Switch blockBillSizeChangingSwitch, ImageView linearImage, TextView linearLabel,
      LinearLayout linearLayout, RadioButton linearRadioButton,
      LinearLayout showBillLineSummaryContainer, Switch showBillLineSummarySwitch,
      LinearLayout showBillScrollContainer, Switch showBillScrollSwitch, ImageView staggeredImage,
      TextView staggeredLabel, LinearLayout staggeredLayout, RadioButton staggeredRadioButton,
      LinearLayout useScrollToChangeSizeContainer, Switch useScrollToChangeSizeSwitch) {
    this.rootView = rootView;
    this.billScrollDescLabel = billScrollDescLabel;
    this.billScrollTitleLabel = billScrollTitleLabel;
    this.blockBillSizeChangingContainer = blockBillSizeChangingContainer;
    this.blockBillSizeChangingSwitch = blockBillSizeChangingSwitch;
    this.linearImage = linearImage;
    this.linearLabel = linearLabel;
    this.linearLayout = linearLayout;
    this.linearRadioButton = linearRadioButton;
    this.showBillLineSummaryContainer = showBillLineSummaryContainer;
    this.showBillLineSummarySwitch = showBillLineSummarySwitch;
    this.showBillScrollContainer = showBillScrollContainer;
    this.showBillScrollSwitch = showBillScrollSwitch;
    this.staggeredImage = staggeredImage;
    this.staggeredLabel = staggeredLabel;
    this.staggeredLayout = staggeredLayout;
    this.staggeredRadioButton = staggeredRadioButton;
    this.useScrollToChangeSizeContainer = useScrollToChangeSizeContainer;
    this.useScrollToChangeSizeSwitch = useScrollToChangeSizeSwitch;
  }

  @Override
  public LinearLayout getRoot() {
    // Same instance bind received, already cast to LinearLayout.
    return rootView;
  }

  public static SettingSettingPart3Binding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root carries no LayoutParams derived
    // from a container.
    return inflate(inflater, null, false);
  }

  public static SettingSettingPart3Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
    // requires; passing parent still lets the inflater build LayoutParams for it.
    View root = inflater.inflate(R.layout.setting_setting_part_3, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingSettingPart3Binding bind(View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Because id is assigned before every lookup and a null result breaks out straight away, the
    // statements after the block see the ID of the first failure. With billScrollDesc_label and
    // useScrollToChangeSize_switch both missing, billScrollDesc_label is reported, since lookups
    // follow field order. The block's return is its only normal way out.
    missingId: {
      id = R.id.billScrollDesc_label;
      TextView billScrollDescLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billScrollDescLabel == null) {
        break missingId;
      }

      id = R.id.billScrollTitle_label;
      TextView billScrollTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billScrollTitleLabel == null) {
        break missingId;
      }

      id = R.id.blockBillSizeChanging_container;
      LinearLayout blockBillSizeChangingContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (blockBillSizeChangingContainer == null) {
        break missingId;
      }

      id = R.id.blockBillSizeChanging_switch;
      // The cast targets the common_ui Switch class imported above, so the layout must declare
      // that class or a subclass of it for this ID; anything else throws ClassCastException.
      Switch blockBillSizeChangingSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (blockBillSizeChangingSwitch == null) {
        break missingId;
      }

      id = R.id.linear_image;
      ImageView linearImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (linearImage == null) {
        break missingId;
      }

      id = R.id.linear_label;
      TextView linearLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (linearLabel == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linear_radioButton;
      RadioButton linearRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (linearRadioButton == null) {
        break missingId;
      }

      id = R.id.showBillLineSummaryContainer;
      LinearLayout showBillLineSummaryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (showBillLineSummaryContainer == null) {
        break missingId;
      }

      id = R.id.showBillLineSummarySwitch;
      Switch showBillLineSummarySwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (showBillLineSummarySwitch == null) {
        break missingId;
      }

      id = R.id.showBillScroll_container;
      LinearLayout showBillScrollContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (showBillScrollContainer == null) {
        break missingId;
      }

      id = R.id.showBillScroll_switch;
      Switch showBillScrollSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (showBillScrollSwitch == null) {
        break missingId;
      }

      id = R.id.staggered_image;
      ImageView staggeredImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (staggeredImage == null) {
        break missingId;
      }

      id = R.id.staggered_label;
      TextView staggeredLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (staggeredLabel == null) {
        break missingId;
      }

      id = R.id.staggered_layout;
      LinearLayout staggeredLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (staggeredLayout == null) {
        break missingId;
      }

      id = R.id.staggered_radioButton;
      RadioButton staggeredRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (staggeredRadioButton == null) {
        break missingId;
      }

      id = R.id.useScrollToChangeSize_container;
      LinearLayout useScrollToChangeSizeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (useScrollToChangeSizeContainer == null) {
        break missingId;
      }

      id = R.id.useScrollToChangeSize_switch;
      Switch useScrollToChangeSizeSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (useScrollToChangeSizeSwitch == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a different root type fails this cast even though
      // every child was found.
      return new SettingSettingPart3Binding((LinearLayout) rootView, billScrollDescLabel,
          billScrollTitleLabel, blockBillSizeChangingContainer, blockBillSizeChangingSwitch,
          linearImage, linearLabel, linearLayout, linearRadioButton, showBillLineSummaryContainer,
          showBillLineSummarySwitch, showBillScrollContainer, showBillScrollSwitch, staggeredImage,
          staggeredLabel, staggeredLayout, staggeredRadioButton, useScrollToChangeSizeContainer,
          useScrollToChangeSizeSwitch);
    }
    // Turns the numeric ID left in id into its package:type/entry name so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
