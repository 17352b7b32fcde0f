/*
 * Renders one bill line group as a list row: a status-coloured background, a quantity and tag
 * label, a parent label, seat, course badge, comment, nested child line views and an
 * elapsed-minutes time. The constructor builds one rectangle drawable per status for this holder,
 * and bind picks one and installs it on the main layout. updateDimens stores the dimension set in
 * currentState and restyles both the fixed views and any child line views already present. bind
 * first passes currentState to onDimensionsChanged, then rebuilds the child views and styles each
 * new one with currentState, so rows bound before or after a rescale match.
 */
package com.eldevex.kds.app.ui.bill.view.bill;


import billline.AdditionLineView;
import billline.SubBillLineView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.databinding.BillBillLineItemBinding;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.BillLineItem;
import com.eldevex.kds.domain.viewModel.BillLineViewModel;

import app.functional.DateUtils;
import app.functional.StringUtils;
import ui.scaling.BaseDimensions;
import ui.scaling.DefaultDimensions;
import app.util.ColorResources;
import app.util.ColorUtils;

import java.util.Date;

public final class BillLineItemViewHolder extends BillItemViewHolder {

	public final BillBillLineItemBinding binding;
	public final Context context;
	public final int textColor;
	public final int timeTextColor;
	/**
	 * Each holder owns its own drawables and reuses them across rebinds, so corner radii set in
	 * one bind persist until the next bind or updateDimens changes them.
	 */
	public final GradientDrawable cancelledBackground = new GradientDrawable();
	public final GradientDrawable inactiveBackground = new GradientDrawable();
	public final GradientDrawable newStatusBackground = new GradientDrawable();
	public final GradientDrawable inProgressBackground = new GradientDrawable();
	public final GradientDrawable readyBackground = new GradientDrawable();
	public final GradientDrawable packedBackground = new GradientDrawable();
	public final GradientDrawable receivedBackground = new GradientDrawable();
	public final GradientDrawable courseBackground = new GradientDrawable();
	public final int inactiveTextColor;
	/**
	 * Set from data.merged in bind and read by updateDimens, so a later rescale keeps the same
	 * corner shape.
	 */
	public boolean roundCorners;
	/**
	 * Copied from the dimension set in updateDimens; bind uses whatever value the last rescale
	 * left here.
	 */
	public float cornerRadius;
	public BaseDimensions currentState;

	public BillLineItemViewHolder(BillBillLineItemBinding binding, View.OnClickListener billLineListener, View.OnLongClickListener itemLongClickListener) {

		super(binding.getRoot());
		final var view = binding.getRoot();
		// Defaults apply until the first updateDimens replaces this.
		currentState = DefaultDimensions.instance(view.getContext());

		this.binding = binding;
		context = binding.getRoot().getContext();

		view.setOnClickListener(billLineListener);
		view.setOnLongClickListener(itemLongClickListener);

		textColor = ColorUtils.getColor(GoPOSKDSApplication.getAppContext(), R.color.bill_item_text_color);
		int inactiveSeatNumberColor = ColorUtils.getColor(GoPOSKDSApplication.getAppContext(), R.color.bill_inactive_text_color);
		timeTextColor = ColorUtils.getColor(GoPOSKDSApplication.getAppContext(), R.color.bill_inactive_seat_number_color);
		inactiveTextColor = ColorUtils.getColor(GoPOSKDSApplication.getAppContext(), R.color.bill_inactive_text_color);

		int inactiveTimeTextColor = ColorUtils.getColor(GoPOSKDSApplication.getAppContext(), R.color.bill_inactive_time_text_color);

		// Each background is a plain filled rectangle in one status colour; corner radii are
		// applied later, per bind.
		cancelledBackground.setShape(GradientDrawable.RECTANGLE);
		cancelledBackground.setColor(ColorResources.getColor(R.color.bill_cancelled_color));

		inactiveBackground.setShape(GradientDrawable.RECTANGLE);
		inactiveBackground.setColor(ColorResources.getColor(R.color.bill_not_processed_color));

		newStatusBackground.setShape(GradientDrawable.RECTANGLE);
		newStatusBackground.setColor(ColorResources.getColor(R.color.bill_new_color));

		inProgressBackground.setShape(GradientDrawable.RECTANGLE);
		inProgressBackground.setColor(ColorResources.getColor(R.color.bill_in_progress_color));

		readyBackground.setShape(GradientDrawable.RECTANGLE);
		readyBackground.setColor(ColorResources.getColor(R.color.bill_ready_color));

		packedBackground.setShape(GradientDrawable.RECTANGLE);
		packedBackground.setColor(ColorResources.getColor(R.color.bill_packed_color));

		receivedBackground.setShape(GradientDrawable.RECTANGLE);
		receivedBackground.setColor(ColorResources.getColor(R.color.bill_received_color));

		courseBackground.setShape(GradientDrawable.RECTANGLE);
		courseBackground.setColor(ColorResources.getColor(R.color.bill_course_background_color));
	}

	@Override
	public final boolean updateDimens(BaseDimensions dimensions) {

		// Kept so bind can pass it on and style newly created child line views with the same
		// sizes.
		this.currentState = dimensions;
		this.cornerRadius = dimensions.cornerRadius;
		binding.billLineLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensions.textSize);
		binding.parentBillLineLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensions.parentTextSize);
		binding.seatNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensions.textSize);
		binding.billLineCommentLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensions.textSize);
		binding.statusTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensions.textSize);
		binding.courseLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensions.courseTextSize);
		binding.courseLabel.setBackground(courseBackground);
		courseBackground.setCornerRadius(dimensions.courseCornerRadius);

		binding.paddingForSubItemAndAdditionView.getLayoutParams().height = dimensions.verticalPadding;
		binding.mainLayout.setPadding(dimensions.horizontalPadding, 0, dimensions.horizontalPadding, 0);
		binding.billLineContainer.setPadding(0, dimensions.lineSpacing, 0, 0);
		binding.statusTime.setPadding(0, 0, dimensions.smallPadding, 0);
		binding.billLineCommentLabel.setPadding(dimensions.smallPadding, 0, 0, 0);
		binding.seatNumber.setHeight(dimensions.lineSpacing);
		binding.billLineLabelBottomPadding.getLayoutParams().height = dimensions.lineSpacing;
		binding.billLineLabelInfoBottomPadding.getLayoutParams().height = dimensions.lineSpacing;
		binding.billLineCommentIcon.getLayoutParams().height = dimensions.iconSize;
		binding.billLineCommentIcon.getLayoutParams().width = dimensions.iconSize;
		binding.courseLabel.getLayoutParams().height = dimensions.iconSize;
		binding.courseLabel.getLayoutParams().width = dimensions.iconSize;
		((LinearLayout.LayoutParams) binding.billLineCommentIcon.getLayoutParams()).topMargin = dimensions.smallPadding;
		((LinearLayout.LayoutParams) binding.billLineCommentIcon.getLayoutParams()).topMargin = dimensions.smallPadding;
		((ViewGroup.MarginLayoutParams) binding.billLineInfoContainer.getLayoutParams()).topMargin = -dimensions.smallPadding;

		// The main layout background is one of the status drawables installed by bind, or null
		// before any bind has run.
		final var drawable = (GradientDrawable) binding.mainLayout.getBackground();
		if (drawable != null) {
			if (roundCorners) {
				// GradientDrawable takes radius pairs in the order top-left, top-right,
				// bottom-right, bottom-left, so only the bottom two corners are rounded.
				drawable.setCornerRadii(new float[] {
					0, 0,
					0, 0,
					cornerRadius, cornerRadius,
					cornerRadius, cornerRadius,
				});
			} else {
				drawable.setCornerRadii(null);
			}
		}
		// bind only ever adds SubBillLineView children here, which is what makes the cast hold;
		// existing children are restyled in place instead of being rebuilt.
		for (int i = 0; i < binding.subBillLineContainer.getChildCount(); i++) {
			var subLineView = (SubBillLineView) binding.subBillLineContainer.getChildAt(i);
			subLineView.applyStyle(dimensions);
		}
		for (int i = 0; i < binding.additionContainer.getChildCount(); i++) {
			var additionLineView = (AdditionLineView) binding.additionContainer.getChildAt(i);
			additionLineView.applyStyle(dimensions);
		}

		return true;
	}

	@Override
	public final void showShadow() {

		binding.shadowContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public final void hideShadow() {

		binding.shadowContainer.setVisibility(View.GONE);
	}

	public final void bind(BillLineGroup data, boolean showShadow) {

		// Reapplying the current dimensions before filling data makes cornerRadius and the view
		// sizes current for the steps below.
		onDimensionsChanged(currentState);
		final var isMerged = data.merged;
		// Note the crossover: subLines become AdditionLineView children in additionContainer,
		// while mainLines become SubBillLineView children in subBillLineContainer.
		final java.util.List<BillLineItem> subBillLines = data.subLines;
		final java.util.List<BillLineViewModel> additionList = data.mainLines;
		final var comment = data.extra;
		final var orderTag = data.tag;
		final var isGrouped = data.asGroup;

		roundCorners = isMerged;

		final var status = data.station;
		final GradientDrawable background;
		final boolean showInactiveContainer;
		int seatNumberColor;

		// Voided lines ignore status: grouped ones get the cancelled background with normal text
		// colour, ungrouped ones the inactive background and inactive colour, and the inactive
		// container is hidden either way. Otherwise the status picks the background and the
		// container is shown only when ungrouped; for example, READY with asGroup false gives
		// readyBackground, textColor and a visible inactive container.
		if (data.voided) {
			seatNumberColor = textColor;
			if (isGrouped) {
				background = cancelledBackground;
			} else {
				seatNumberColor = inactiveTextColor;
				background = inactiveBackground;
			}
			showInactiveContainer = false;
		} else {
			seatNumberColor = textColor;
			switch (status) {
				case NEW -> background = newStatusBackground;
				case IN_PROGRESS -> background = inProgressBackground;
				case READY -> background = readyBackground;
				case PACKED -> background = packedBackground;
				case RECEIVED -> background = receivedBackground;
				default -> {
					background = null;
					seatNumberColor = 0;
				}
			}

			showInactiveContainer = !isGrouped;
		}

		if (showInactiveContainer) {
			binding.inactiveContainer.setVisibility(View.VISIBLE);
		} else {
			binding.inactiveContainer.setVisibility(View.GONE);
		}

		// Because the drawable is reused, non-merged rows must clear the radii; otherwise rounding
		// from an earlier merged bind would remain.
		if (data.merged) {
			background.setCornerRadii(new float[] {
				0, 0,
				0, 0,
				cornerRadius, cornerRadius,
				cornerRadius, cornerRadius,
			});
		} else {
			background.setCornerRadii(null);
		}

		binding.mainLayout.setBackground(background);

		if (orderTag != null) {
			// Two spaces separate quantity and tag, e.g. quantity "2x" with tag "table" becomes
			// "2x  TABLE".
			final var label = data.quantityLabel + "  " + orderTag.toUpperCase();
			setLabelText(binding.billLineLabel, label);
		} else {
			final var label = data.quantityLabel;
			setLabelText(binding.billLineLabel, label);
		}

		final var parentLabel = data.itemId;
		setLabelText(binding.parentBillLineLabel, parentLabel);

		final var seat = data.discount;
		setLabelText(binding.seatNumber, seat);

		// String.valueOf never yields an empty string, so the course badge is always made visible.
		final var course = String.valueOf(data.position);
		setLabelText(binding.courseLabel, course);

		final var orderLineComment = binding.billLineCommentLabel;
		final var commentContainer = binding.billLineCommentContainer;
		// An empty comment only hides its container; the old text stays in the label but is not
		// shown.
		if (StringUtils.isNotEmpty(comment)) {
			orderLineComment.setText(comment);
			commentContainer.setVisibility(View.VISIBLE);
		} else {
			commentContainer.setVisibility(View.GONE);
		}

		binding.billLineCommentLabel.setStrikeThrough(data.voided);
		binding.billLineLabel.setStrikeThrough(data.voided);

		// The colour chosen above goes to the three text labels and to every child line view
		// created below.
		binding.billLineLabel.setTextColor(seatNumberColor);
		binding.parentBillLineLabel.setTextColor(seatNumberColor);
		binding.billLineCommentLabel.setTextColor(seatNumberColor);

		// The time text keeps one colour regardless of status or voided state.
		binding.statusTime.setTextColor(timeTextColor);

		// The holder is recycled, so children from the previous bind are removed first; otherwise
		// they would pile up.
		binding.subBillLineContainer.removeAllViews();
		if (additionList.isEmpty()) {
			binding.subBillLineContainer.setVisibility(View.GONE);
		} else {
			binding.subBillLineContainer.setVisibility(View.VISIBLE);

			for (final BillLineViewModel item : additionList) {
				var subBillLine = new SubBillLineView(this.itemView.getContext(), item, seatNumberColor);
				binding.subBillLineContainer.addView(subBillLine);
				// Styling right after adding keeps new children in step with the sizes
				// updateDimens would have applied.
				subBillLine.applyStyle(currentState);
			}
		}

		binding.additionContainer.removeAllViews();
		if (subBillLines.isEmpty()) {
			binding.additionContainer.setVisibility(View.GONE);
		} else {
			binding.additionContainer.setVisibility(View.VISIBLE);

			for (final var item : subBillLines) {
				final var additionLine = new AdditionLineView(this.itemView.getContext(), item, seatNumberColor);
				binding.additionContainer.addView(additionLine);
				additionLine.applyStyle(currentState);
			}
		}

		// With child lines present, the spacer above them is shown, and the comment decides which
		// bottom padding sits under the label: with a comment the label padding, without one the
		// info padding. With no child lines, only the label bottom padding is shown.
		boolean showPadding = binding.additionContainer.getChildCount() > 0 || binding.subBillLineContainer.getChildCount() > 0;
		final var showComment = StringUtils.isNotEmpty(comment);

		if (showPadding) {
			binding.paddingForSubItemAndAdditionView.setVisibility(View.VISIBLE);
			if (showComment) {
				binding.billLineLabelInfoBottomPadding.setVisibility(View.GONE);
				binding.billLineLabelBottomPadding.setVisibility(View.VISIBLE);
			} else {
				binding.billLineLabelInfoBottomPadding.setVisibility(View.VISIBLE);
				binding.billLineLabelBottomPadding.setVisibility(View.GONE);
			}
		} else {
			binding.paddingForSubItemAndAdditionView.setVisibility(View.GONE);
			binding.billLineLabelInfoBottomPadding.setVisibility(View.GONE);
			binding.billLineLabelBottomPadding.setVisibility(View.VISIBLE);
		}
		if (showShadow) {
			binding.shadowContainer.setVisibility(View.VISIBLE);
		} else {
			binding.shadowContainer.setVisibility(View.GONE);
		}
		// Time is bound last and recomputed from the current clock on every bind.
		bindStatusTime(data);
	}

	/**
	 * Null or empty text hides the view. The parent label and seat views, matched by identity
	 * against this binding, wrap the text in their format strings; any other view shows the text
	 * as is.
	 */
	public final void setLabelText(com.eldevex.common_ui.view.widget.TextView view, String text) {

		if (StringUtils.isNotEmpty(text)) {
			if (view == binding.parentBillLineLabel) {
                view.setText(context.getString(R.string.bill_line_label_in_parent_format, text));
			} else if (view == binding.seatNumber) {
                view.setText(context.getString(R.string.bill_line_seat_format, text));
            } else {
                view.setText(text);
            }
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * minutes elapsed since the base time
	 */
	public final void bindStatusTime(BillLineGroup data) {

		// The time is shown only when a base time exists and groupByDay is set; otherwise the view
		// goes INVISIBLE, keeping its layout space.
		final var baseTime = data.baseTime;

		if (baseTime != null && data.groupByDay) {
			var now = DateUtils.now();
			var created = new Date(baseTime);
			var time = now;
			// A base time of zero or below counts from now and so shows 0 minutes.
			if (created.getTime() > 0) {
				time = created;
			}
			// This is simply the millisecond difference between now and the base time; a base time
			// in the future gives a negative value.
			var diff = new Date(now.getTime() - time.getTime()).getTime();
			var minutes = 0;
			// Counting down in whole minutes rounds any partial minute up: 60000 ms gives 1, 61000
			// ms gives 2, and zero or negative gives 0.
			while (diff > 0) {
				diff = diff - 60 * 1000;
				minutes = minutes + 1;
			}

			binding.statusTime.setText(this.context.getString(R.string.statusTime, minutes));
			binding.statusTime.setVisibility(View.VISIBLE);
		} else {
			// A single space is set rather than empty text, and INVISIBLE rather than GONE keeps
			// the row height stable.
			binding.statusTime.setText(" ");
			binding.statusTime.setVisibility(View.INVISIBLE);
		}
	}

}
