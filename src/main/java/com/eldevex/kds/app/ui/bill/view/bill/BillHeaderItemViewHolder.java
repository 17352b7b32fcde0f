/*
 * Header row of the bill list whose behaviour here is only scaling and shadow: the header text
 * gets the dimension set's text size and header height, and the shadow methods toggle the shadow
 * container.
 */
package com.eldevex.kds.app.ui.bill.view.bill;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.eldevex.kds.app.databinding.BillHeaderBillItemBinding;

import ui.scaling.BaseDimensions;

public final class BillHeaderItemViewHolder extends BillItemViewHolder {

	public int headerHeight;
	public int defaultHeight;
	public BillHeaderBillItemBinding binding;

	public BillHeaderItemViewHolder(ViewGroup parent) {

		super(parent);
	}

	@Override
	public final boolean updateDimens(BaseDimensions dimensions) {

		binding.headerValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensions.textSize);
		binding.headerValue.setHeight(dimensions.headerHeight);
		// The shadow container is kept at least header-height tall so it spans the header text.
		binding.shadowContainer.setMinimumHeight(dimensions.headerHeight);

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
}
