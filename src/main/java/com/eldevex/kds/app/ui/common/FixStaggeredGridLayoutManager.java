package com.eldevex.kds.app.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class FixStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public FixStaggeredGridLayoutManager() {
        super(1, StaggeredGridLayoutManager.VERTICAL);
    }

    public FixStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Always returns false.
     */
    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Index errors thrown during layout are ignored instead of crashing the app
        try {
            // The base layout pass runs with its own state restoration; a caught exception leaves
            // the pass unfinished.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
        }
    }
}
