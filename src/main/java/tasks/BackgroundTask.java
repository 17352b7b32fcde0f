/*
 * Each kind reads target and argument as different types, so they must match the kind or a
 * ClassCastException is thrown. Kind 0 hands a bitmap to the current activity, kind 1 resets the
 * span layout of a scalable grid, and every other kind deletes old, already sent
 * status-preparation requests from the database.
 */
package tasks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.kds.ui.BaseActivity;
import ui.scaling.ScalableRecyclerView;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.data_provider.common.BaseDataSyncService;
import com.eldevex.kds.domain.model.StatusPreparationRequestEntityInfo;

import callables.Repository;

import java.util.Date;

/**
 * Runs one of several small actions, chosen by kind, on the given target and argument.
 */
public final class BackgroundTask implements Runnable {

	public final int kind;
	public final Object target;
	public final Object argument;

	public BackgroundTask(final Object target, final int kind, final Object argument) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public void run() {
		switch(kind) {
			case 0:
			{
				GoPOSKDSApplication application = (GoPOSKDSApplication) target;
				Bitmap bitmap = (Bitmap) argument;
				// With no current activity, or one that is not a BaseActivity, the bitmap is
				// dropped.
				Activity activity = application.lifecycleTracker.currentActivity;
				if (activity instanceof BaseActivity) {
					((BaseActivity) activity).onBitmapLoaded(bitmap);
				}
				return;
			}
			case 1:
			{
				View recyclerView = (ScalableRecyclerView) target;
				RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) argument;
				int spanCount = ScalableRecyclerView.DEFAULT_SPAN_COUNT;
				// Clears the cached span lookup before the layout is redone.
				StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
				manager.invalidateSpanAssignments();
				// forceLayout only marks the view; the new layout happens on the next layout pass.
				recyclerView.forceLayout();
				return;
			}
			// Any kind other than 0 and 1 purges status requests using maxDate.
			default:
			{
				BaseDataSyncService service = (BaseDataSyncService) target;
				Date maxDate = (Date) argument;
				Repository statusService = service.statusService;
				long[] ids;
				// Removes the matching status requests in batches of 50.
				do {
					io.objectbox.Box box = statusService.getBox();
					// Matches requests created strictly before maxDate that have already been
					// sent.
					io.objectbox.query.QueryCondition query = StatusPreparationRequestEntityInfo.createdAt.less(maxDate);
					io.objectbox.query.QueryCondition query1 = StatusPreparationRequestEntityInfo.isSend.equal(true);
					// Each pass queries from offset 0 because removed rows drop out of the result.
					ids = box.query(query.and(query1)).build().findIds(0L, 50L);
					statusService.getBox().remove(ids);
					Log.e("DatabaseMaintenance", "Removed StatusPreparationRequest: " + ids.length);
				} while (ids.length >= 50);
				return;
			}
		}
	}

}
