/*
 * Wraps one bill summary row binding and applies a set of scaled dimensions to its labels and
 * padding.
 */
package com.eldevex.kds.app.ui.bill.view;

import com.eldevex.kds.app.databinding.BillSummaryItemViewBinding;

import ui.scaling.BaseDimensions;
import ui.scaling.ScaledViewHolder;

public final class BillSummaryViewHolder extends ScaledViewHolder {

    public final BillSummaryItemViewBinding binding;

    public BillSummaryViewHolder(BillSummaryItemViewBinding itemBinding) {
        super(itemBinding.getRoot());
        binding = itemBinding;
    }
    @Override
    public final boolean updateDimens(final BaseDimensions dimens) {
        this.dimens = dimens;
        final BillSummaryItemViewBinding r = binding;
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so textSize is taken as raw pixels, not scaled sp.
        r.billLineNameLabel.setTextSize(0, dimens.textSize);
        r.billLineAmountLabel.setTextSize(0, dimens.textSize);
        r.getRoot().setPadding(0, dimens.verticalPadding, 0, dimens.verticalPadding);
        r.billLineNameLabel.setPadding(dimens.startPadding, 0, 0, 0);
        // The amount label gets innerPadding on all four sides and at least minSize in both
        // directions.
        r.billLineAmountLabel.setPadding(dimens.innerPadding, dimens.innerPadding, dimens.innerPadding, dimens.innerPadding);
        r.billLineAmountLabel.setMinHeight(dimens.minSize);
        r.billLineAmountLabel.setMinWidth(dimens.minSize);
        return true;
    }
}
