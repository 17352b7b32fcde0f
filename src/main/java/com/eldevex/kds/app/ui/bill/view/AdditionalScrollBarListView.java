package com.eldevex.kds.app.ui.bill.view;

import app.kds.ui.WeakTickTimer;

import kds.di.DaggerAppComponent;

import ui.scaling.ScalableAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.databinding.AddidtionalScrollBarListViewBinding;
import com.eldevex.kds.app.ui.bill.adapter.BillListAdapter;
import com.eldevex.kds.app.ui.bill.adapter.BillScrollAdapter;
import com.eldevex.kds.app.ui.bill.view.bill.BillLineHolder;
import com.eldevex.kds.app.ui.common.FixLinearLayoutManager;

import java.util.LinkedList;
import java.util.List;

/**
 * Lista z dodatkowym paskiem przewijania zsynchronizowanym z widocznymi elementami.
 */
public class AdditionalScrollBarListView extends FrameLayout implements WeakTickTimer.TickListener, Runnable {

    /**
     * The bar is always linear and horizontal. Only a LinearLayoutManager main list drives the
     * bar, and that includes GridLayoutManager as its subclass.
     */
    private LinearLayoutManager scrollLayoutManager;
    private RecyclerView.LayoutManager mainLayoutManager;

    private ScrollAdapter scrollAdapter;

    /**
     * zapamietuje pierwsza widoczna posycje
     */
    public int billFirstPosition = -1;
    /**
     * zapamietuje ostatnia widoczna posycje
     */
    public int billLastPosition = -1;

    public AddidtionalScrollBarListViewBinding binding;

    public AdditionalScrollBarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Order matters: scrollLayoutManager is set first, and mainLayoutManager is still null, so
     * setLayoutManagerForMainList always installs this linear manager. The listener given to
     * itemRecyclerView calls onItemScrolled on every scroll callback.
     */
    private void initViews() {
        binding = AddidtionalScrollBarListViewBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.scrollRecyclerView.setLayoutManager(scrollLayoutManager = new FixLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        setLayoutManagerForMainList(new FixLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.itemRecyclerView.setNestedScrollingEnabled(true);
        binding.itemRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onItemScrolled();
            }
        });
        // The shared timer ticks every 5 seconds and holds this view weakly.
        WeakTickTimer timer = ((DaggerAppComponent.AppComponentImpl) GoPOSKDSApplication.get().getConnectivityComponent()).timerProvider.get();
        timer.callbacks.add(timer.new WeakTickRef(this));
    }

    /**
     * The position is captured at bind time and stays current only until the bar item is bound
     * again.
     */
    private View.OnClickListener createItemClickListener(final int position) {
        return v -> handleItemClick(position, v);
    }

    /**
     * Metoda przewija liste do kliknietej pozycji paska przewijania
     *
     * @param position pozycja kliknietego elementu
     * @param it       kliknięty widok
     */
    private void handleItemClick(int position, View it) {
        // itemRecyclerView's adapter must be a BillListAdapter, otherwise the cast below throws
        // ClassCastException.
        binding.itemRecyclerView.scrollToPosition(position);

        ((BillListAdapter) binding.itemRecyclerView.getAdapter()).setSelectedPosition(position);

        // Posted, so the sync runs in a later message with whatever billFirstPosition and
        // billLastPosition hold by then.
        postSyncScroll();
    }

    /**
     * Rebinds every bar item so each one reads getItemState again. The payload lets RecyclerView
     * rebind the existing holders in place. setScrollAdapter must have been called first.
     */
    private void notifyScrollItemsChanged() {
        scrollAdapter.notifyItemRangeChanged(0, scrollAdapter.getItemCount(), new BillScrollAdapter.ScrollItemMarker());
    }

    /**
     * Compares the stored main-list range with scrollPosition and scrollLastPosition, which are
     * derived the same way from the bar. billLastPosition is exclusive, hence billLastPosition -
     * 1. Both branches may run in one call.
     */
    private void syncScrollPosition() {

        if (mainLayoutManager instanceof LinearLayoutManager) {
            int scrollPosition = scrollLayoutManager.findFirstVisibleItemPosition();
            int scrollLastPosition = scrollPosition + scrollLayoutManager.getChildCount();

            Log.d("TAG", String.format("bill first:%d billLast:%d       scrollFirst:%d  scrollLast:%d", billFirstPosition, billLastPosition, scrollPosition, scrollLastPosition));
            if (billFirstPosition < scrollPosition) {
                //przesuwamy lewo
                Log.d("TAG", "scroll move <<");
                scrollLayoutManager.scrollToPosition(billFirstPosition);
            }
            if (billLastPosition > scrollLastPosition) {
                //przesuwamy prawo
                Log.d("TAG", "scroll move >>");
                scrollLayoutManager.scrollToPosition(billLastPosition - 1);
            }

            // Bar items are rebound in a later message posted on the bar.
            binding.scrollRecyclerView.post(this::notifyScrollItemsChanged);
        }
    }

    private void postSyncScroll() {
        binding.itemRecyclerView.post(this::syncScrollPosition);
    }

    @Override
    public void onTick() {
        // View.post runs refreshVisibleHolders on the UI thread in a later message.
        post(this);
    }

    /**
     * Metoda aktualizuje zapamietane widoczne pozycje i synchronizuje pasek przewijania
     */
    public void onItemScrolled() {
        // billLastPosition is the first position plus mainLayoutManager.getChildCount(), and getItemState
        // treats it as exclusive, so 3 and 7 mark positions 3 to 6.
        if (mainLayoutManager instanceof LinearLayoutManager) {
            int firstVisibleBillPosition = ((LinearLayoutManager) mainLayoutManager).findFirstVisibleItemPosition();
            int lastVisibleBillPosition = firstVisibleBillPosition + mainLayoutManager.getChildCount();

            // An unchanged range returns early, so ordinary scroll callbacks do not rebind the
            // whole bar each time.
            if (billFirstPosition == firstVisibleBillPosition && lastVisibleBillPosition == billLastPosition) {
                return;
            }

            billFirstPosition = firstVisibleBillPosition;
            billLastPosition = lastVisibleBillPosition;

            this.syncScrollPosition();
        }
    }

    /**
     * Metoda odswieza widoczne holdery obu list
     */
    public void refreshVisibleHolders() {
        // A child counts when it is fully or partly inside its list. Holders of other types are
        // skipped.
        for (int i = 0; i < binding.itemRecyclerView.getChildCount(); i++) {
            View view = binding.itemRecyclerView.getChildAt(i);
            if (mainLayoutManager.isViewPartiallyVisible(view, false, true) || mainLayoutManager.isViewPartiallyVisible(view, true, true)) {
                RecyclerView.ViewHolder holder = binding.itemRecyclerView.getChildViewHolder(view);
                if (holder instanceof BillLineHolder) {
                    ((BillLineHolder) holder).refresh();
                }
            }
        }
        for (int i = 0; i < binding.scrollRecyclerView.getChildCount(); i++) {
            View view = binding.scrollRecyclerView.getChildAt(i);
            if (scrollLayoutManager.isViewPartiallyVisible(view, false, true) || scrollLayoutManager.isViewPartiallyVisible(view, true, true)) {
                RecyclerView.ViewHolder holder = binding.scrollRecyclerView.getChildViewHolder(view);
                if (holder instanceof BillScrollAdapter.BillScrollViewHolder) {
                    ((BillScrollAdapter.BillScrollViewHolder) holder).updateBlinking();
                }
            }
        }
    }

    /**
     * Metoda ustawia scaling w recyclerze
     *
     * @param isTouchScaling  czy ma mozliwosc skalowania dotykiem?
     * @param isMouseScaling czy ma mozliwosc skalowania myszka?
     */
    public void setScaling(boolean isTouchScaling, boolean isMouseScaling) {
        binding.itemRecyclerView.setScalingEnable(isTouchScaling);
        binding.itemRecyclerView.setMouseScalingEnable(isMouseScaling);
    }

    @Override
    public void run() {
        refreshVisibleHolders();
    }

    /**
     * Metoda ustawia widocznosc paska przewijania
     *
     * @param isVisible czy ma byc
     */
    public void setAdditionalScrollVisibility(Boolean isVisible) {
        // isVisible must not be null, since unboxing a null Boolean throws NullPointerException.
        if (isVisible) {
            binding.scrollRecyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.scrollRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Metoda ustawia adapter do listy items
     *
     * @param adapter adapter do ustawienia;
     */
    public void setItemRecyclerAdapter(ScalableAdapter adapter) {

        binding.itemRecyclerView.setAdapter(adapter);
    }

    /**
     * @param layoutManager ustawia LayoutManager dla listy items
     */
    public void setLayoutManagerForMainList(RecyclerView.LayoutManager layoutManager) {
        // A manager of the same family as the current one is ignored, including its orientation
        // and settings, and GridLayoutManager counts as linear.
        if (mainLayoutManager != null) {
            if (layoutManager instanceof LinearLayoutManager && mainLayoutManager instanceof LinearLayoutManager) {
                return;
            } else if (layoutManager instanceof StaggeredGridLayoutManager && mainLayoutManager instanceof StaggeredGridLayoutManager) {
                return;
            }
        }

        // Reset, so getItemState reports NO_VISIBLE for every bar item until the next scroll event
        // fills the range in.
        billFirstPosition = -1;
        billLastPosition = -1;

        mainLayoutManager = layoutManager;

        binding.itemRecyclerView.setLayoutManager(layoutManager);
        binding.itemRecyclerView.setNestedScrollingEnabled(true);
        binding.itemRecyclerView.forceLayout();
        // With no item animator, adapter changes appear without animation.
        binding.itemRecyclerView.setItemAnimator(null);

        // Exactly one list shows a horizontal scrollbar: the bar for a staggered main list, the
        // main list otherwise.
        if (mainLayoutManager instanceof StaggeredGridLayoutManager) {
            binding.scrollRecyclerView.setHorizontalScrollBarEnabled(true);

            binding.itemRecyclerView.setHorizontalScrollBarEnabled(false);
            binding.itemRecyclerView.setVerticalScrollBarEnabled(false);
        } else {
            binding.scrollRecyclerView.setHorizontalScrollBarEnabled(false);

            binding.itemRecyclerView.setVerticalScrollBarEnabled(false);
            binding.itemRecyclerView.setHorizontalScrollBarEnabled(true);
        }
    }

    /**
     * ustawia adapter do paska przewijanai
     *
     * @param adapter adapter
     */
    public void setScrollAdapter(ScrollAdapter adapter) {
        // Attached before setAdapter because binding calls into parentView and would fail while it
        // is null. A previously set adapter keeps its own reference to this view.
        scrollAdapter = adapter;
        ScrollAdapter.attach(scrollAdapter, this);

        binding.scrollRecyclerView.setAdapter(scrollAdapter);
    }

    /**
     * Enum opisuje polozenie elementu paska wzgledem widocznego zakresu listy
     */
    public enum EdgeType {
        NO_VISIBLE,
        LEFT_EDGE,
        RIGHT_EDGE,
        LEFT_AND_RIGHT_EDGE,
        MIDDLE
    }

    /**
     * items is a LinkedList, so each getItem call walks the list.
     */
    public static abstract class ScrollAdapter<S> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * widok rodzica
         **/
        public AdditionalScrollBarListView parentView;

        public LinkedList<S> items;

        public ScrollAdapter() {
            this.items = new LinkedList<>();
        }

        static void attach(ScrollAdapter adapter, AdditionalScrollBarListView view) {
            adapter.setParentView(view);
        }

        private void setParentView(AdditionalScrollBarListView view) {
            parentView = view;
        }

        /**
         * Metoda zwraca item
         *
         * @param position pozycja
         * @return item na danej pozycji
         */
        public S getItem(int position) {
            return items.get(position);
        }

        /**
         * Metoda zwraca obiekt który mowi czy element na obecnej pozycji jest:
         * - Na brzegu skrajnie lewym,
         * - Na brzegu prawym
         * - Na obu brzegach
         * - W środku
         *
         * @param position pozycja iteratora
         */
        public EdgeType getItemState(int position) {
            // With billFirstPosition 3 and billLastPosition 7, position 3 is LEFT_EDGE, 6 is
            // RIGHT_EDGE, and 4 and 5 are MIDDLE. A single visible item gives LEFT_AND_RIGHT_EDGE.
            // While both are -1, every position is NO_VISIBLE.
            if (position + 1 == parentView.billLastPosition && position == parentView.billFirstPosition) {
                return EdgeType.LEFT_AND_RIGHT_EDGE;
            } else if (position == parentView.billFirstPosition) {
                return EdgeType.LEFT_EDGE;
            } else if (position + 1 == parentView.billLastPosition) {
                return EdgeType.RIGHT_EDGE;
            } else if (position >= parentView.billFirstPosition && position < parentView.billLastPosition) {
                return EdgeType.MIDDLE;
            } else {
                return EdgeType.NO_VISIBLE;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            onBindItem(holder, position);
            holder.itemView.setOnClickListener(parentView.createItemClickListener(position));
        }

        /**
         * Metoda wiaze dane elementu z holderem
         *
         * @param holder   holder dla którego wykonywana jest metoda
         * @param position pozycja holdera (podana przez adapter)
         */
        public abstract void onBindItem(final RecyclerView.ViewHolder holder, final int position);

        /**
         * Metoda podmienia elementy adaptera
         *
         * @param items nowa lista elementów
         */
        public void replaceItems(List<S> items) {
            // Copies into the adapter's own list. Passing this adapter's own items list empties
            // it, since clear runs first.
            this.items.clear();
            this.items.addAll(items);
            // The visible range is then recomputed through parentView, which must already be set
            // by setScrollAdapter.
            this.notifyDataSetChanged();

            //tutaj naprawia sie scroll po dodaniu/usunieciu elementow
            parentView.onItemScrolled();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
