/*
 * View pager that accepts only a PageAdapter and registers a PageSelectionListener on itself at
 * construction.
 */
package com.eldevex.common_ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import app.ui.widgets.PageAdapter;
import app.ui.widgets.PageSelectionListener;

import java.util.ArrayList;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    
	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
        // The page listener is added to the base class's listener list.
        PageSelectionListener pageListener = new PageSelectionListener(this);
        addOnPageChangeListener(pageListener);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (!(adapter instanceof PageAdapter)) {
            // Any other adapter, including null, throws before the base class sees it.
            throw new RuntimeException("use ViewPagerAdapter as adapter!");
        }
        super.setAdapter(adapter);
    }

    @Override
    public final int getChildDrawingOrder(int childCount, int i) {
        // Draws children in index order whenever custom drawing order is enabled.
        return i;
    }
}
