/*
 * Forwards each scroll event of the watched RecyclerView to the scroll bar view's onItemScrolled,
 * ignoring the recycler argument and both deltas.
 */
package com.eldevex.kds.app.ui.bill.view;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollBarScrollListener extends RecyclerView.OnScrollListener {
    public final AdditionalScrollBarListView scrollBarListView;

    public ScrollBarScrollListener(AdditionalScrollBarListView view) {
        scrollBarListView = view;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrollBarListView.onItemScrolled();
    }

}
