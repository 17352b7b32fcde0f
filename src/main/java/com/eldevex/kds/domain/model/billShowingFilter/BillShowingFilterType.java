package com.eldevex.kds.domain.model.billShowingFilter;

/**
 * How bill lines are grouped on screen.
 */
public enum BillShowingFilterType {
    BY_COURSE,
    BY_CREATE_DATE,
    BY_ORDER
}
