/*
 * Renders a bill row that shows one message, chosen from two string resources by the item's body
 * value. bind reapplies the holder's current dimensions, tags the row view with the item label,
 * sets the shadow visibility and then picks the message. updateDimens supplies the padding and the
 * pixel text size, and the shadow methods toggle the shadow container.
 */
package com.eldevex.kds.app.ui.bill.view.bill;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.eldevex.kds.app.R;
import com.eldevex.kds.app.databinding.BillAllHideItemBinding;
import com.eldevex.kds.domain.viewModel.LabelledItem;

import ui.scaling.BaseDimensions;

public final class BillAllHideItemViewHolder extends BillItemViewHolder {

	public BillAllHideItemBinding binding;

	public BillAllHideItemViewHolder(ViewGroup parent) {

		super(parent);
	}

	@Override
	public final boolean updateDimens(BaseDimensions dimensions) {

		this.binding.textLabel.setPadding(dimensions.horizontalPadding, dimensions.verticalPadding, dimensions.horizontalPadding, dimensions.verticalPadding);
		this.binding.textLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensions.textSize);

		return true;
	}

	@Override
	public final void showShadow() {

		this.binding.shadowContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public final void hideShadow() {

		this.binding.shadowContainer.setVisibility(View.GONE);
	}

	public final void bind(boolean showShadow, LabelledItem data) {

		final var binding = this.binding;

		onDimensionsChanged(dimens);
		itemView.setTag(data.label);

		if (showShadow) {
			showShadow();
		} else {
			hideShadow();
		}

		// Any other body value leaves the label untouched, so a recycled row keeps whatever text
		// it showed before.
		switch (data.getBody()) {
			case ALL_ACTIVE_HAVE_LAST_STATUS -> {
				binding.textLabel.setText(binding.getRoot().getContext().getString(R.string.bill_all_not_hidden_order_are_on_last_status));
			}
			case ALL_HAVE_LAST_STATUS -> {
				binding.textLabel.setText(binding.getRoot().getContext().getString(R.string.bill_all_order_are_on_last_status));
			}
			default -> {
				// do nothing
			}
		}
	}
}
