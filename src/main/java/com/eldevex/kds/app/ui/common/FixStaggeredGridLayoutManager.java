package com.eldevex.kds.app.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class FixStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public FixStaggeredGridLayoutManager() {
    }

    public FixStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Always returns false.
     */
    @Override
    public final boolean w0() {
        return false;
    }

    @Override
    public final void Y(RecyclerView.s_2 recycler, RecyclerView.x_2 state) {
        // Index errors thrown during layout are ignored instead of crashing the app
        try {
            // Calls the three-argument super method with true instead of super.Y; a caught
            // exception leaves the pass unfinished.
            super.M0(recycler, state, true);
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
