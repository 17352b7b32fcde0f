package ui.scaling;

/**
 * The sizes of the bill cards in pixels at one scale factor. DefaultDimensions reads them from
 * the dimension resources, ScaledDimensions computes them from dp values times the factor; both
 * pass them in this order (the dp values of ScaledDimensions in brackets).
 */
public abstract class BaseDimensions {
    public final int smallPadding;
    public final int innerPadding;
    public final int lineSpacing;
    public final int verticalPadding;
    public final int iconMargin;
    public final int startPadding;
    public final int horizontalPadding;
    public final int cornerRadius;
    public final int headerTextSize;
    public final int iconSize;
    public final int minSize;
    public final int countTextSize;
    public final int containerSize;
    public final int headerHeight;
    /**
     * The width of one bill card; the summary panel is one card wide.
     */
    public final int billWidth;
    public final int panelWidth;
    public final float courseCornerRadius;
    public final float courseTextSize;
    public final float parentTextSize;
    public final float textSize;
    public final float itemsSpacing;
    public final float vsItemsSpacing;
    public final Float scaleFactor;
    /**
     * The same sizes under the names the bill-info header and the sub-line views use.
     */
    public final int padding;
    public final int margin;
    public final int spacing;
    public final int labelLeftMargin;
    public final int lineIconWidth;
    public final int nestedIndent;
    public final int rowHeight;
    public final int iconWidth;
    public final float headerCornerRadius;
    public final float timeTextSize;

    public BaseDimensions(int smallPadding /* 2 */, int innerPadding /* 3 */, int lineSpacing /* 4 */,
            int verticalPadding /* 4 */, int iconMargin /* 6 */, int startPadding /* 7 */,
            int horizontalPadding /* 8 */, int cornerRadius /* 12 */, int headerTextSize /* 14 */,
            int iconSize /* 16 */, int minSize /* 20 */, int countTextSize /* 22 */,
            int containerSize /* 24 */, int headerHeight /* 32 */, int billWidth /* 312 */,
            float courseCornerRadius /* 8 */, float courseTextSize /* 10 */, float parentTextSize /* 12 */,
            float textSize /* 14 */, float itemsSpacing /* 4 */, float vsItemsSpacing /* 8 */,
            float scaleFactor) {
        this.smallPadding = smallPadding;
        this.innerPadding = innerPadding;
        this.lineSpacing = lineSpacing;
        this.verticalPadding = verticalPadding;
        this.iconMargin = iconMargin;
        this.startPadding = startPadding;
        this.horizontalPadding = horizontalPadding;
        this.cornerRadius = cornerRadius;
        this.headerTextSize = headerTextSize;
        this.iconSize = iconSize;
        this.minSize = minSize;
        this.countTextSize = countTextSize;
        this.containerSize = containerSize;
        this.headerHeight = headerHeight;
        this.billWidth = billWidth;
        this.panelWidth = billWidth;
        this.courseCornerRadius = courseCornerRadius;
        this.courseTextSize = courseTextSize;
        this.parentTextSize = parentTextSize;
        this.textSize = textSize;
        this.itemsSpacing = itemsSpacing;
        this.vsItemsSpacing = vsItemsSpacing;
        this.scaleFactor = scaleFactor;
        this.padding = horizontalPadding;
        this.margin = lineSpacing;
        this.spacing = innerPadding;
        this.labelLeftMargin = iconMargin;
        this.lineIconWidth = iconSize;
        this.nestedIndent = iconSize;
        this.rowHeight = containerSize;
        this.iconWidth = containerSize;
        this.headerCornerRadius = courseCornerRadius;
        this.timeTextSize = parentTextSize;
    }
}
