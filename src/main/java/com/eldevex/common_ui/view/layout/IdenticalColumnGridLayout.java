/*
 * Arranges child views in a grid of equal-width columns, with the column count, gap and height
 * rule read from XML attributes in the constructor. onMeasure and onLayout both compute the column
 * width as the available width minus the gaps, divided by the column count. They then walk the
 * children in order, skip GONE ones, and fill a row until the occupiedColumns spans reach the
 * column count. In the horizontal orientation, row heights come from measuring that row's
 * children, and onMeasure writes sizes into child params or measures children before onLayout
 * places them. The vertical orientation stacks equal-height children down each column and moves to
 * the next column when the height runs out, and the helpers re-measure children, so a child can be
 * measured several times in one pass.
 */
package com.eldevex.common_ui.view.layout;

import com.eldevex.kds.app.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The VERTICAL orientation ignores itemHeightMode and only positions children, while HORIZONTAL
 * applies one of the three ItemHeightMode rules to row heights. A child spanning several columns
 * is as wide as those columns plus the gaps between them.
 */
public class IdenticalColumnGridLayout extends ViewGroup {

    /**Sets the starting vertical or horizontal position of the first child*/
    private final Orientation orientation;

    /**Specifies the height of the item in the cell. The mode specifies how the height is calculated */
    private ItemHeightMode itemHeightMode = ItemHeightMode.MAX_CHILD_IDENTICAL_HEIGHT;

    /**Margin between items*/
    private int spanMargin = 0;

    /**Number of columns*/
    private int columns = 2;

    public IdenticalColumnGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads columns once through the theme and, when attrs is non-null, again from the view's own
     * attributes, so the second read wins. orientation is final and is therefore assigned in both
     * branches.
     */
    public IdenticalColumnGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources.Theme theme = context.getTheme();
        TypedArray themeAttributes = theme.obtainStyledAttributes(attrs, R.styleable.IdenticalColumnGridLayout, 0, 0);
        columns = themeAttributes.getInt(R.styleable.IdenticalColumnGridLayout_columns, 2);
        themeAttributes.recycle();

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.IdenticalColumnGridLayout);
            columns = a.getInt(R.styleable.IdenticalColumnGridLayout_columns, 2);
            // Attribute value 0 selects VERTICAL; any other value, including the default 1,
            // selects HORIZONTAL.
            orientation = a.getInt(R.styleable.IdenticalColumnGridLayout_childOrientation, 1) == 0 ? Orientation.VERTICAL : Orientation.HORIZONTAL;
            // Values 1, 2 and 3 map to the three height modes; any other value leaves the field at
            // its initializer, MAX_CHILD_IDENTICAL_HEIGHT.
            int itemHeight = a.getInt(R.styleable.IdenticalColumnGridLayout_itemHeight, 3);
            if (itemHeight == 1) {
                itemHeightMode = ItemHeightMode.MAX_CHILD_HEIGHT;
            } else if (itemHeight == 2) {
                itemHeightMode = ItemHeightMode.MATCH_TO_PARENT_HEIGHT;
            } else if (itemHeight == 3) {
                itemHeightMode = ItemHeightMode.MAX_CHILD_IDENTICAL_HEIGHT;
            }
            // The dimension is in pixels and the cast truncates, so 12.7 becomes 12.
            spanMargin = (int) a.getDimension(R.styleable.IdenticalColumnGridLayout_spanMargin, 0.0f);
            a.recycle();
        } else {
            // Without XML attributes the height rule is MAX_CHILD_HEIGHT rather than the attribute
            // default, and spanMargin stays 0.
            columns = 2;
            orientation = Orientation.HORIZONTAL;
            itemHeightMode = ItemHeightMode.MAX_CHILD_HEIGHT;
        }
    }

    /**
     * Measures one child at the width of its span and returns its measured height. An index past
     * the end or a GONE child yields 0 without measuring, and callers treat 0 as an absent child.
     */
    private int measureChildHeight(int position, int parentWidthSize) {
        final View view = position < getChildCount() ? getChildAt(position) : null;
        int height = 0;
        if (view != null){
            if (view.getVisibility() == GONE){
                return height;
            }
            if (view.getLayoutParams() instanceof GridLayoutParams){
                int span = ((GridLayoutParams) view.getLayoutParams()).occupiedColumns;
                // Span width is the span's columns plus the gaps between them: a 100 px column,
                // margin 10 and span 2 give 2*100 + 10 = 210.
                parentWidthSize *= span;
                parentWidthSize += spanMargin * (span - 1);
            }

            // Height is UNSPECIFIED so the child reports its natural height. The params height
            // travels only as the spec's size, and in MAX_CHILD_IDENTICAL_HEIGHT onMeasure has
            // written the row height there.
            view.measure(MeasureSpec.makeMeasureSpec(parentWidthSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(view.getLayoutParams().height, MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
        }
        return height;
    }

    /**
     * Children whose params are not GridLayoutParams count as one column. The index must be in
     * range because the child from getChildAt is dereferenced directly.
     */
    private int getChildSpan(int index) {
        if (getChildAt(index).getLayoutParams() instanceof GridLayoutParams){
            return ((GridLayoutParams) getChildAt(index).getLayoutParams()).occupiedColumns;
        }

        return 1;
    }

    /**
     * Uses the same span-width formula as measureChildHeight but measures nothing and ignores
     * visibility, so callers skip GONE children themselves.
     */
    private int getChildWidth(int position, int parentWidthSize){
        final View view = position < getChildCount() ? getChildAt(position) : null;
        int width = 0;
        if (view != null){
            width = parentWidthSize;
            if (view.getLayoutParams() instanceof  GridLayoutParams){
                int span = ((GridLayoutParams) view.getLayoutParams()).occupiedColumns;
                width *= span;
                width += spanMargin * (span - 1);
            }
        }
        return width;
    }

    /**
     * Returns -1 when there are no children; otherwise the tallest child at the given column
     * width, with GONE children contributing 0.
     */
    private int getMaxChildHeight(int parentWidthSize) {
        int rowsMaxHeight = -1;
        for (int i = 0; i < getChildCount(); i++){
            rowsMaxHeight = Math.max(rowsMaxHeight, measureChildHeight(i, parentWidthSize));
        }
        return rowsMaxHeight;
    }

    /**
     * Tallest non-zero height among children starting at index whose spans cover at most countRow
     * columns. GONE children measure 0 and are skipped without using up countRow. Returns 0 when
     * none qualify.
     */
    private int getRowHeight(int index,int parentWidthSize,int countRow){
        int height = 0;

        // countRow drops only after a child is counted, so a child is included while any columns
        // remain. With 3 columns and spans 2 and 2, the first leaves 1 and the second is still
        // counted, driving it to -1. This matches how the row loops in onLayout and onMeasure fill
        // rows.
        for (int i = index;countRow > 0 && i < getChildCount(); i++) {
            int curHeight = measureChildHeight(i, parentWidthSize);
            if (curHeight == 0){
                continue;
            }

            height = Math.max(height, curHeight);
            countRow -= getChildSpan(i);
        }
        return height;
    }

    /**
     * Splits the height evenly among rows after removing the gaps between them: 500 px, 3 rows and
     * margin 10 give (500 - 20) / 3 = 160. With no visible children the whole height is returned.
     */
    private int computeItemHeight(int parentHeight) {
        int itemHeight = parentHeight;
        int countRow = getRowsCount();
        if (countRow > 0){
            itemHeight -= (countRow - 1) * spanMargin;
            itemHeight /= countRow;
        }

        return itemHeight;
    }

    /**
     * Rows are the total span of visible children divided by columns, rounded up: spans 1, 2, 1, 1
     * in 2 columns total 5, giving ceil(2.5) = 3. The double keeps the partial row from being
     * dropped by integer division.
     */
    private int getRowsCount()
    {
        double rowsCount = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            if (getChildAt(i).getVisibility() == View.GONE){
                continue;
            }

            rowsCount += getChildSpan(i);
        }

        return (int) Math.ceil(rowsCount / columns);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Default params fill the parent and occupy one column.
        return new GridLayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converted params keep width and height but restart at a span of one.
        return new GridLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new GridLayoutParams(getContext(), attrs);
    }

    /**
     * Uses the view's current width and height rather than the passed coordinates, so positions
     * are relative to this view.
     */
    @Override
    protected void onLayout(boolean changed, int parentLeft, int parentTop, int parentRight, int parentBottom) {
        int spanCount = columns;
        final int childCount = getChildCount();

        int parentWidth = getWidth();
        int parentHeight = getHeight();

        int parentWidthWithoutMargin = parentWidth - spanMargin * (spanCount - 1);
        // With width 1000, 3 columns and margin 20, each column is (1000 - 40) / 3 = 320 px, and
        // column n starts at 340 * n.
        int childWidth = parentWidthWithoutMargin / spanCount;

        switch (orientation) {
            case VERTICAL: {
                // Every child gets the height of the tallest child at column width, so cells line
                // up across columns.
                int childHeight = getMaxChildHeight(childWidth);
                int x;
                int y = 0;
                int row = 0;

                for (int i = 0;  i < childCount; i++) {
                    if (getChildAt(i).getVisibility() == View.GONE){
                        continue;
                    }

                    // Here row counts columns: when the next cell would pass the bottom, filling
                    // moves to the top of the next column. If childHeight alone exceeds
                    // parentHeight, the first child already triggers this and column 0 stays
                    // empty.
                    if (y + childHeight > parentHeight) {
                        // Once the column counter reaches spanCount, the remaining children get no
                        // layout call.
                        if (++row >= spanCount) {
                            break;
                        }
                        y = 0;
                    }

                    View child = getChildAt(i);
                    x = (childWidth + spanMargin) * row;
                    int left = x;
                    int top = y;
                    int right = x + childWidth;
                    int bottom = y + childHeight;

                    child.layout(left, top, right, bottom);
                    y += childHeight + spanMargin;
                }
                break;
            }
            case HORIZONTAL: {
                int top = 0;
                int left = 0;
                switch (itemHeightMode) {
                    case MAX_CHILD_IDENTICAL_HEIGHT: {
                        // Only the inner loop advances i, and it closes a row once the visible
                        // spans reach spanCount; GONE children are skipped without taking a
                        // column.
                        for (int i = 0; i < childCount; ) {
                            int rowHeight = getRowHeight(i, childWidth, spanCount);

                            left = 0;
                            for (int curSpan = 0; curSpan < spanCount && i < childCount; i++) {

                                View child = getChildAt(i);

                                if (child.getVisibility() == View.GONE) {
                                    continue;
                                }

                                int childWidthCur = getChildWidth(i, childWidth);
                                int l = left;
                                int t = top;
                                int r = l + childWidthCur;
                                int b = top + rowHeight;

                                // Each child is stretched to the full row height, matching the
                                // params onMeasure wrote.
                                child.layout(l, t, r, b);

                                curSpan += getChildSpan(i);
                                left += childWidthCur + spanMargin;
                            }
                            top += rowHeight + spanMargin;
                        }
                        break;
                    }
                    case MAX_CHILD_HEIGHT: {
                        for (int i = 0; i < childCount; ) {
                            int rowHeight = getRowHeight(i, childWidth, spanCount);

                            left = 0;

                            for (int currentSpan = 0; currentSpan < spanCount && i < childCount; i++) {

                                View child = getChildAt(i);

                                if (child.getVisibility() == View.GONE) {
                                    continue;
                                }


                                // Re-measures the child at its span width. A shorter child is
                                // offset by half the difference, so a row of 100 and a child of 61
                                // give (39 / 2.0) truncated to 19.
                                int childHeightCur = measureChildHeight(i, childWidth);
                                int childWidthCur = getChildWidth(i, childWidth);

                                int right = left + childWidthCur;
                                if (childHeightCur == rowHeight) {
                                    child.layout(left, top, right, top + childHeightCur);
                                } else {
                                    // center the child vertically within the row
                                    int topMargin = (int) ((rowHeight - childHeightCur) / 2.0);
                                    child.layout(left, top + topMargin, right, top + topMargin + childHeightCur);
                                }

                                currentSpan += getChildSpan(i);
                                left += childWidthCur + spanMargin;
                            }
                            top += rowHeight + spanMargin;
                        }
                        break;
                    }
                    case MATCH_TO_PARENT_HEIGHT: {
                        // In this mode the measured height equals the parent's spec height, so
                        // rows get the same share the children were measured with.
                        int itemHeight = computeItemHeight(getMeasuredHeight());

                        for (int i = 0; i < childCount; ) {
                            // startRow is the x position within the row; left never changes in
                            // this mode, so each row starts at 0.
                            int startRow = left;
                            for (int currentSpan = 0; currentSpan < spanCount && i < childCount; i++) {
                                View child = getChildAt(i);

                                if (child.getVisibility() == View.GONE) {
                                    continue;
                                }

                                int l = startRow;
                                int t = top;
                                int childWidthCur = getChildWidth(i,childWidth);
                                int r = l + childWidthCur;
                                int b = top + itemHeight;

                                child.layout(l, t, r, b);

                                currentSpan += getChildSpan(i);
                                startRow += childWidthCur + spanMargin;
                            }
                            top += itemHeight + spanMargin;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Width always comes from the parent's spec size; only the HORIZONTAL modes compute a height
     * of their own.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int spanCount = columns;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSizeWithoutMargin = widthSize - spanMargin * (spanCount - 1);
        int childWidth = widthSizeWithoutMargin / spanCount;
        int childCount = getChildCount();

        switch (orientation) {
            // Children are not measured here; onLayout measures them through getMaxChildHeight.
            case VERTICAL: {
                //Take the size given by the parent
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.getSize(heightMeasureSpec));
                break;
            }
            case HORIZONTAL: {
                int desiredHeight = 0;
                switch (itemHeightMode) {
                    // Writes each visible child's span width and row height into its params
                    // instead of calling measure. Later measureChildHeight calls pass that height
                    // as the spec size.
                    case MAX_CHILD_IDENTICAL_HEIGHT:
                        int numberOfRows = 0;
                        for (int i = 0; i < childCount; ) {
                            int rowHeight = getRowHeight(i, childWidth, spanCount);

                            int currSpan = 0;
                            boolean isNeedAddRow = false;
                            for (; currSpan < spanCount && i < childCount; i++) {

                                View child = getChildAt(i);
                                if (child.getVisibility() == View.GONE) {
                                    continue;
                                }
                                isNeedAddRow = true;
                                int childSpan = getChildSpan(i);

                                int childWidthCur = getChildWidth(i,childWidth);

                                child.getLayoutParams().height = rowHeight;
                                child.getLayoutParams().width = childWidthCur;

                                currSpan += childSpan;
                            }

                            desiredHeight += rowHeight;
                            numberOfRows += (isNeedAddRow ? 1 : 0);
                        }
                        // Gaps go only between rows that hold a visible child: rows of 120 and 80
                        // with margin 10 give 120 + 80 + 10 = 210.
                        desiredHeight += Math.max(numberOfRows - 1, 0) * spanMargin;
                        widthSize = MeasureSpec.getSize(widthMeasureSpec);
                        setMeasuredDimension(widthSize, desiredHeight);
                        break;
                    case MAX_CHILD_HEIGHT:
                        int numberOfRowsCur = 0;
                        int currSpanForListV = 0;
                        for (int i = 0; i < getChildCount(); i++) {
                            if (getChildAt(i).getVisibility() == View.GONE) {
                                continue;
                            }
                            // A running span of 0 marks the first visible child of a row, whose
                            // row height is added once. With 3 columns and spans 1, 2, 1, the
                            // total reaches 3 after the second child and resets, so the third
                            // child opens a second row.
                            if (currSpanForListV == 0){
                                int rowHeight = getRowHeight(i,childWidth,spanCount);
                                desiredHeight += rowHeight;
                                numberOfRowsCur++;
                            }

                            currSpanForListV += getChildSpan(i);
                            if (currSpanForListV >= spanCount){
                                currSpanForListV = 0;
                            }
                            int currentChildWidth = getChildWidth(i,childWidth);
                            int childHeight = measureChildHeight(i,childWidth);

                            View child = getChildAt(i);
                            // AT_MOST with the natural height lets the child shrink but not grow
                            // beyond the height it just reported.
                            child.measure(MeasureSpec.makeMeasureSpec(currentChildWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST));
                        }

                        desiredHeight += Math.max(numberOfRowsCur - 1, 0) * spanMargin;

                        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), desiredHeight);
                        break;
                    case MATCH_TO_PARENT_HEIGHT:
                        int parentHeightSize = MeasureSpec.getSize(heightMeasureSpec);
                        // Each visible child is measured to exactly its span width and the equal
                        // row share, while the view itself takes the parent's spec size.
                        int itemHeight = computeItemHeight(parentHeightSize);

                        for (int i = 0; i < getChildCount(); i++) {

                            if (getChildAt(i).getVisibility() == View.GONE){
                                continue;
                            }
                            int currentChildWidth = getChildWidth(i,childWidth);
                            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(currentChildWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                        }

                        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
                        break;
                }
                break;
            }
        }
    }


    /**
     * Only stores the gap in pixels; the new value is used from the next measure and layout pass.
     */
    public void setSpamMargin(int spanMargin) {
        this.spanMargin = spanMargin;
    }

    //enums
    private enum ItemHeightMode{
        /**
         * MAX_CHILD_HEIGHT keeps each child's own height and centers it in its row,
         * MATCH_TO_PARENT_HEIGHT divides the parent height evenly among rows, and
         * MAX_CHILD_IDENTICAL_HEIGHT stretches each child to its row's tallest child; XML values
         * 1, 2 and 3 select them.
         */
        MAX_CHILD_HEIGHT,
        MATCH_TO_PARENT_HEIGHT,
        MAX_CHILD_IDENTICAL_HEIGHT
    }

    private enum Orientation{
        /**
         * HORIZONTAL fills rows left to right; VERTICAL fills columns top to bottom.
         */
        HORIZONTAL,
        VERTICAL
    }

    /**
     * Holds the number of columns a child occupies. As a non-static inner class, each instance
     * needs an enclosing grid instance.
     */
    public class GridLayoutParams extends ViewGroup.LayoutParams {

        public GridLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            TypedArray a = c.getTheme().obtainStyledAttributes(attrs, R.styleable.IdenticalColumnGridLayout_LayoutParams, 0, 0);
            // Defaults to one column when the XML attribute is absent.
            occupiedColumns = a.getInt(R.styleable.IdenticalColumnGridLayout_LayoutParams_occupiedColumnsCount,1);
            a.recycle();
        }

        public GridLayoutParams(int width, int height) {
            super(width, height);
            occupiedColumns = 1;
        }

        public GridLayoutParams(ViewGroup.LayoutParams source) {
            // Copying keeps only width and height; the span is reset to one even when the source
            // is a GridLayoutParams.
            super(source);
            occupiedColumns = 1;
        }

        /**Occupied columns count*/
        public int occupiedColumns;
    }
}
