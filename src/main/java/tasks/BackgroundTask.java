package tasks;

import components.LazyValueSet;

import logging.FlagStore;
import logging.LogRepository;

import metadata.SessionMetadata;
import metadata.TextLimits;

import dispatch.SwitchRunnable;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.kds.ui.BaseActivity;
import conditions.JoinCondition;
import ui.scaling.ScalableRecyclerView;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.data_provider.common.BaseDataSyncService;
import com.eldevex.kds.domain.model.StatusPreparationRequestEntityInfo;

import callables.Repository;

import logdata.ClientLog;

import providers.ValueProvider;

import java.util.Arrays;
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

	/**
	 * Stores the value cut with a limit of 1024 and schedules a follow-up only when the stored
	 * value changed. Two nulls count as equal.
	 */
	private void storeTruncatedValue() {
		LogRepository repository = (LogRepository) target;
		String value = (String) argument;
		SessionMetadata store = repository.controller.metadata;
		String truncated = TextLimits.truncate(value, 1024);
		synchronized (store.valueReference) {
			String reference = store.valueReference.getReference();
			if (truncated == null ? reference == null : truncated.equals(reference)) {
				return;
			}
			// Set with a true flag inside the same lock as the comparison, so compare and set
			// happen together.
			store.valueReference.set(truncated, true);
		}
		// Runs outside the lock, on the background executor.
		store.executors.background.execute(new SwitchRunnable(1, store));
	}

	@Override
	public void run() {
		switch(kind) {
			case 0:
			{
				GoPOSKDSApplication application = (GoPOSKDSApplication) target;
				Bitmap bitmap = (Bitmap) argument;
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
				StaggeredGridLayoutManager.d_2 lookup = manager.B;
				int[] data = lookup.a;
				if (data != null) {
					Arrays.fill(data, -1);
				}
				lookup.b = null;
				manager.i0();
				recyclerView.forceLayout();
				return;
			}
			case 2:
			{
				LazyValueSet set = (LazyValueSet) target;
				ValueProvider value = (ValueProvider) argument;
				// Until values exists, providers are queued unresolved in pending. After that each
				// is resolved at once with get(), still under the set's lock.
				synchronized (set) {
					if (set.values == null) {
						set.pending.add(value);
					} else {
						set.values.add(value.get());
					}
				}
				return;
			}
			case 3:
			{
				FlagStore flagStore = (FlagStore) target;
				String key = (String) argument;
				// Stores false for the given key.
				flagStore.setFlag(Boolean.FALSE, key);
				return;
			}
			case 4:
			{
				storeTruncatedValue();
				return;
			}
			case 5:
			{
				((LogRepository) target).save((ClientLog) argument);
				return;
			}
			// Any kind other than 0 to 5 purges status requests using maxDate.
			default:
			{
				BaseDataSyncService service = (BaseDataSyncService) target;
				Date maxDate = (Date) argument;
				Repository statusService = service.statusService;
				long[] ids;
				// Removes the matching status requests in batches of 50.
				do {
					io.objectbox.a_2 box = statusService.getBox();
					io.objectbox.query.a_2.b_2 query = StatusPreparationRequestEntityInfo.createdAt.b(maxDate);
					io.objectbox.query.a_2.b_2 query1 = new io.objectbox.query.a_2.b_2<>(
							StatusPreparationRequestEntityInfo.isSend,
							io.objectbox.query.a_2.b_2.a_3.EQUAL, 1L);
					ids = box.j(new JoinCondition.CombinedCondition<>(query, query1)).b().i(50L);
					statusService.getBox().n(ids);
					Log.e("DatabaseMaintenance", "Removed StatusPreparationRequest: " + ids.length);
				} while (ids.length >= 50);
				return;
			}
		}
	}

}
