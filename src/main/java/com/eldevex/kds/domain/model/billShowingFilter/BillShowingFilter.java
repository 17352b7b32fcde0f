/*
 * Holds the bill display settings: one on/off flag for each of twelve sections, plus a grouping
 * mode of type BillShowingFilterType. The fields are public and mutable, so callers set them
 * directly and need no setters.
 */
package com.eldevex.kds.domain.model.billShowingFilter;

public final class BillShowingFilter {

    public boolean showSection1;

    public boolean showSection2;

    public boolean showSection3;

    public boolean showSection4;

    public boolean showSection5;

    public boolean showSection6;

    public boolean showSection7;

    public boolean showSection8;

    public boolean showSection9;

    public boolean showSection10;

    public boolean showSection11;

    public boolean showSection12;

    public BillShowingFilterType grouping;

    /**
     * Returns a new filter with all twelve sections shown and grouping set to BY_COURSE. Each call
     * builds a fresh instance, so changing one result never affects another.
     */
    public static BillShowingFilter Default() {
        BillShowingFilter result = new BillShowingFilter();

        result.showSection1 = true;
        result.showSection2 = true;
        result.showSection3 = true;
        result.showSection4 = true;
        result.showSection5 = true;
        result.showSection6 = true;
        result.showSection7 = true;
        result.showSection8 = true;
        result.showSection9 = true;
        result.showSection10 = true;
        result.showSection11 = true;
        result.showSection12 = true;

        result.grouping = BillShowingFilterType.BY_COURSE;
        return result;
    }
}
