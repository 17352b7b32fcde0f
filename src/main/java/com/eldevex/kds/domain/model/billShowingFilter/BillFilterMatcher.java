package com.eldevex.kds.domain.model.billShowingFilter;

import com.eldevex.kds.domain.viewModel.BillViewModel;

import java.util.List;

public final class BillFilterMatcher {

    public boolean pickUp;

    public boolean delivery;

    public boolean dineIn;

    public List<String> courses;

    /**
     * A bill passes only if it clears both the course check and the order-type check.
     */
    public final boolean matches(BillViewModel bill) {
        List<String> sectionsToDisplay = this.courses;
        // An empty course list means no course restriction, so every course passes.
        if (sectionsToDisplay.size() > 0 && !sectionsToDisplay.contains(bill.course)) {
            return false;
        }

        // Order types other than these three are never filtered out here.
        switch (bill.orderType) {
            case DINE_IN:
                if (!this.dineIn) {
                    return false;
                }
                break;
            case PICK_UP:
                if (!this.pickUp) {
                    return false;
                }
                break;
            case DELIVERY:
                if (!delivery) {
                    return false;
                }
                break;
        }

        return true;
    }
}
