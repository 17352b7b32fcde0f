/*
 * Extends a scalable recycler view so the bill list keeps its zoom level and notices when the user
 * scrolls to the end. Its task service and settings storage are null until setupScaling pulls them
 * from the application's Dagger component, so the scale callbacks rely on that having run first. A
 * scale change is queued as a tagged task that writes the factor, and the saved factor is read
 * straight from storage. Each layout manager change attaches an EndlessScrollListener, which
 * raises endlessScrollRequested once the last item is fully visible, unless endlessScrollDisabled
 * is set.
 */
package com.eldevex.kds.app.ui.bill.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.TaskService;

import kds.di.DaggerAppComponent;
import ui.scaling.ScalableRecyclerView;
import settings.SettingKey;

public class BillScalableRecyclerView extends ScalableRecyclerView {

    /**
     * When true, scroll events are ignored and the request flag is not raised.
     */
    public boolean endlessScrollDisabled = false;
    /**
     * Raised by the listener when the end is reached; this class only ever sets it to true.
     */
    public boolean endlessScrollRequested = false;

    public BillScalableRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskService taskService;

    public SettingsStorage settingStorage;

    // Injects dependencies from the application component
    @Override
    public final void setupScaling() {
        // The cast to the concrete component exposes its provider fields; any other component type
        // fails here with a ClassCastException.
        DaggerAppComponent.AppComponentImpl component = (DaggerAppComponent.AppComponentImpl) GoPOSKDSApplication.get().getConnectivityComponent();
        BillScalableRecyclerViewInjector.injectTaskService(this, component.taskServiceProvider.get());
        BillScalableRecyclerViewInjector.injectSettingStorage(this, (SettingsStorage) component.settingsStorageProvider.get());
    }

    @Override
    public final void onScaleFactorChanged(final Float scaleFactor) {
        // The value is handed to taskService as a task instead of being written here.
        taskService.submit(() -> settingStorage.saveSetting(scaleFactor, SettingKey.BILL_LIST_SCALING_FACTOR, true), TaskService.TaskTag.SAVE_SCALE_FACTORY_TASK_TAG);
    }

    @Override
    public Float getSavedScaleFactory() {
        return settingStorage.getFloatSetting(SettingKey.BILL_LIST_SCALING_FACTOR);
    }


    /**
     * Ustawia flage dla endless scroll
     * @param disable true jesli endless scroll bedzie nieaktywny
     */
    public void setEndlessScrollDisable(boolean disable) {
        this.endlessScrollDisabled = disable;
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        // Every call builds a new EndlessScrollListener and adds it as a scroll listener.
        super.setLayoutManager(layout);
        getLayoutManager();
        EndlessScrollListener endlessScrollListener = new EndlessScrollListener();
        addOnScrollListener(endlessScrollListener);
    }

    public final class EndlessScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            BillScalableRecyclerView self = BillScalableRecyclerView.this;
            if (!self.endlessScrollDisabled) {
                RecyclerView.LayoutManager lm = self.getLayoutManager();
                // Nothing is computed without an adapter or with an empty one.
                if (self.getAdapter() == null) return;
                if (self.getAdapter().getItemCount() == 0) return;

                //calculating last visible position
                int lastPosition = 0;
                int totalCount = lm.getItemCount();
                if (lm instanceof StaggeredGridLayoutManager) {
                    final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) lm;
                    final int[] lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    int biggest = 0;
                    staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastVisiblePositions);
                    // The furthest span wins: with three spans reporting 7, 9 and 8, lastPosition
                    // becomes 9.
                    for (int i = 0; i < lastVisiblePositions.length; i++) {
                        if (i == 0) biggest = lastVisiblePositions[i];
                        else if (lastVisiblePositions[i] > biggest) biggest = lastVisiblePositions[i];
                    }
                    lastPosition = biggest;
                } else if (lm instanceof LinearLayoutManager) {
                    lastPosition = ((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition();
                }

                //marking data as requested when last element is visible and data is not yet requested
                if (lastPosition >= totalCount - 1) {
                    if (!self.endlessScrollRequested && !self.endlessScrollDisabled) {
                        self.endlessScrollRequested = true;
                    }
                }
            }
        }
    }

    /**
     * Starts as a no-op so the field is non-null until the setter replaces it; the interface
     * declares no methods.
     */
    public EndlessScrollDataListener endlessScrollDataListener = new NoOpEndlessScrollDataListener();

    public void setEndlessScrollDataListener(EndlessScrollDataListener l) {
        this.endlessScrollDataListener = l;
    }

    public static final class NoOpEndlessScrollDataListener implements EndlessScrollDataListener {
    }

    public interface EndlessScrollDataListener {
    }
}
