package com.eldevex.kds.domain.model.billShowingFilter;

import com.eldevex.kds.domain.viewModel.BillViewModel;

import java.util.List;

public final class BillFilterMatcher {

    public boolean pickUp;

    public boolean delivery;

    public boolean dineIn;

    public List<String> employees;

    /**
     * A bill passes only if it clears both the employee check and the order-type check.
     */
    public final boolean matches(BillViewModel bill) {
        List<String> employeesToDisplay = this.employees;
        // An empty employee list means no employee restriction, so every bill passes.
        if (employeesToDisplay.size() > 0 && !employeesToDisplay.contains(bill.employeeUid)) {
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
