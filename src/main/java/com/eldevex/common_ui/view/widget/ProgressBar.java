/*
 * Layout holding an indeterminate spinner and an optional message, configured from ProgressBar
 * attributes in the constructor. Both child views are created in code, and the message view hides
 * itself whenever the message is empty. The whole view swallows clicks and can dim what lies
 * behind it.
 */
package com.eldevex.common_ui.view.widget;

import app.functional.StringUtils;

import com.eldevex.kds.app.R;

import app.util.ColorUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

public class ProgressBar extends LinearLayout {

	public final android.widget.ProgressBar progressBar;
	public final TextView messageView;
	public String message;

	public ProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Not focusable, so the overlay never becomes a focus target itself.
		setFocusable(false);
		setFocusableInTouchMode(false);

		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressBar, 0, 0);
		int progressColor = a.getColor(R.styleable.ProgressBar_loadingColor, Color.WHITE);
		int messageColor = a.getColor(R.styleable.ProgressBar_messageColor, Color.WHITE);
		message = a.getString(R.styleable.ProgressBar_message);
		boolean darkBackground = a.getBoolean(R.styleable.ProgressBar_shadowBackground, true);
		boolean matchParentHeight = a.getBoolean(R.styleable.ProgressBar_matchParentHeight, false);
		float messageSize = a.getDimension(R.styleable.ProgressBar_messageSize, getResources().getDimension(R.dimen.text_size_14sp));
		// -1 means no explicit size is given. The spinner size then comes from match-parent height
		// or from the progress_bar_size dimension, checked in that order.
		float progressSize = a.getDimension(R.styleable.ProgressBar_progressSize, -1);
		boolean horizontal = a.getBoolean(R.styleable.ProgressBar_horizontalOrientation, false);
		a.recycle();

		progressBar = new android.widget.ProgressBar(getContext());
		LayoutParams progressBarLayoutParams;
		if(progressSize != -1) {
			int size = (int) progressSize;
			progressBarLayoutParams = new LayoutParams(size, size);
		} else if (matchParentHeight) {
			progressBarLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			// Minimum height is cleared so the spinner can shrink to the parent's height.
			progressBar.setMinimumHeight(0);
		} else {
			int size = R.dimen.progress_bar_size;
			progressBarLayoutParams = new LayoutParams(getResources().getDimensionPixelSize(size), getResources().getDimensionPixelSize(size));
		}
		progressBar.setLayoutParams(progressBarLayoutParams);
		setProgressColor(progressColor);
		progressBar.setIndeterminate(true);

		// The three-argument TextView constructor skips font handling, so applyFont is called
		// next. The view also receives this layout's attributes, which is why its background is
		// cleared below.
		messageView = new TextView(getContext(), attrs, 0);
		messageView.applyFont(getContext(), attrs);
		messageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		messageView.setGravity(Gravity.CENTER);
		// getDimension returns pixels, so the size is set in px to avoid scaling it twice.
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageSize);
		messageView.setTextColor(messageColor);
		messageView.setBackground(null);

		if (darkBackground) {
			int backgroundColor = ColorUtils.getColor(getContext(), R.color.progress_bar_shadow);
			setBackgroundColor(backgroundColor);
		}

		setGravity(Gravity.CENTER);
		if (horizontal) {
			setOrientation(HORIZONTAL);
			// In a row, this left padding separates the text from the spinner.
			messageView.setPadding(getResources().getDimensionPixelSize(R.dimen.space_10dp), 0, 0, 0);
		} else {
			setOrientation(VERTICAL);
		}
		addView(progressBar);
		addView(messageView);

		// Clickable, so touches on the overlay are consumed instead of reaching views beneath it.
		setClickable(true);
		updateMessage(message);
	}

	public final void updateMessage(String message) {
		this.message = message;
		if(StringUtils.isEmpty(message)) {
			messageView.setVisibility(GONE);
		} else {
			messageView.setText(message);
			messageView.setVisibility(VISIBLE);
		}
	}

	public String getMessage() {
		// Reads the text view, not the field. After updateMessage("Wait") and then
		// updateMessage(""), message is empty, but this still returns "Wait" because setText was
		// skipped.
		return messageView.getText().toString();
	}

	public void setMessage(String message) {
		updateMessage(message);
	}

	public void setMessageColor(@ColorInt int color) {
		messageView.setTextColor(color);
	}

	public void setProgressColor(@ColorInt int color) {
		progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	/**
	 * Maps false to GONE rather than INVISIBLE, so the hidden bar takes no layout space.
	 */
	public void setVisibility(boolean visible) {
		if (visible) {
			setVisibility(VISIBLE);
		} else {
			setVisibility(GONE);
		}
	}
}
