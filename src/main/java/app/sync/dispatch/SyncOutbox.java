/*
 * Drains pending items from the repository in batches of up to 100, hands each batch to the
 * listener, saves it, and records the outcome as an UploadStatus. processResults filters incoming
 * check results against the latest stored record for the same target and key, using time, value
 * tolerance tiers or status, and inserts the rest in one call. Configuration is loaded again from
 * storage on each use.
 */
package app.sync.dispatch;

import app.callbacks.ItemListener;
import app.callbacks.ItemRepository;
import app.callbacks.NetworkAnalysisConfig;
import app.callbacks.NetworkAnalysisService;
import callbacks.NetworkCheckRecord;
import app.callbacks.NetworkThreshold;
import app.callbacks.UploadStatus;

import javax.inject.Provider;

import app.functional.DateUtils;

import com.eldevex.kds.data.persistence.storage.NetworkAnalysisConfigStorage;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;

public final class SyncOutbox implements NetworkAnalysisService {
    /**
     * Written only in sync's finally block, so it stays null until the first sync finishes or
     * fails.
     */
    public UploadStatus lastResult;
    public final ItemListener provider;
    public final ItemRepository repository;
    /**
     * Default tolerance tiers, used when the configured list for a target is empty.
     */
    public final List tiers;

    /**
     * Calls the provider and loadConfig every time with no caching, so a stored change applies on
     * the next read.
     */
    public final NetworkAnalysisConfig getConfig() {
        return this.settingsProvider.get().loadConfig();
    }

    @Override
    public NetworkAnalysisConfig currentConfig() {
        return getConfig();
    }

    public SyncOutbox(ItemListener provider, ItemRepository repository, Provider<NetworkAnalysisConfigStorage> settingsProvider) {
        this.provider = provider;
        this.repository = repository;
        this.settingsProvider = settingsProvider;
        // Limits 50, 100, 200, 500 and Long.MAX_VALUE pair with tolerances 20, 50, 75, 100 and
        // 200.
        List of = CollectionsKt.listOf(new NetworkThreshold[]{new NetworkThreshold(50L, 20L), new NetworkThreshold(100L, 50L), new NetworkThreshold(200L, 75L), new NetworkThreshold(500L, 100L), new NetworkThreshold(Long.MAX_VALUE, 200L)});
        // The reversed view runs from the Long.MAX_VALUE tier down to 50, so the backwards scan in
        // processResults meets the 50 tier first.
        this.tiers = CollectionsKt.asReversed(of);
    }

    public final Provider<NetworkAnalysisConfigStorage> settingsProvider;

    @Override
    public void sync() {
        Throwable error = null;
        int syncedCount = 0;
        try {
            // Each pass reloads and takes at most 100 items; the loop ends only when loadItems
            // returns an empty list.
            for (List takeFirst = CollectionsKt.take(this.repository.loadItems(), 100); !takeFirst.isEmpty(); takeFirst = CollectionsKt.take(this.repository.loadItems(), 100)) {
                this.provider.onItemsChanged(takeFirst);
                // syncedCount grows only after saveItems returns, so a batch that fails while
                // saving is not counted.
                this.repository.saveItems(takeFirst);
                syncedCount += takeFirst.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
            // The error is kept for lastResult and still rethrown, so the caller sees the failure.
            throw e;
        } finally {
            try {
                // A failure here is printed and swallowed so it cannot replace the sync error or
                // stop the status update below.
                this.repository.setLastSync(getConfig().maxTimeWithoutLogMs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Date now = DateUtils.now();
            this.lastResult = new UploadStatus(now, Integer.valueOf(syncedCount), error);
        }
    }

    @Override
    public UploadStatus getLastResult() {
        return this.lastResult;
    }

    @Override
    public void processResults(ArrayList list) {
        // An empty list returns before insertRecords is ever called.
        if (list.isEmpty()) {
            return;
        }
        ArrayList<NetworkCheckRecord> records = new ArrayList<>();
        ItemRepository repository = this.repository;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            NetworkAnalysisService.PendingItem item = (NetworkAnalysisService.PendingItem) iterator.next();
            Long value = item.value;
            NetworkCheckRecord last = repository.findLatestRecord(item.target, item.key);
            item.toString();
            Objects.toString(last);
            // Only a prior record younger than maxTimeWithoutLogMs can mark this item as a repeat. With
            // no record, or an older one, the item is always recorded.
            if (last != null && DateUtils.now().getTime() - last.createdAt.getTime() < getConfig().maxTimeWithoutLogMs) {
                Long lastValue = last.value;
                if (value != null && lastValue != null) {
                    List thresholds = this.tiers;
                    List<NetworkThreshold> configured;
                    // target ordinals 1 and 2 use the alternate thresholds, the others the regular ones
                    switch (item.target.ordinal()) {
                        case 4:
                        case 5:
                        case 0:
                        case 3:
                        case 6:
                            configured = getConfig().webThresholds;
                            // A configured list replaces the defaults only when it is non-empty.
                            if (!configured.isEmpty()) {
                                thresholds = configured;
                            }
                            break;
                        case 1:
                        case 2:
                            configured = getConfig().localThresholds;
                            if (!configured.isEmpty()) {
                                thresholds = configured;
                            }
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    NetworkThreshold threshold = null;
                    // Scans from the end of the list and takes the first tier whose limit is above
                    // lastValue. With the defaults and lastValue 120, the 50 and 100 tiers fail
                    // and the 200 tier matches, giving tolerance 75.
                    ListIterator backwards = thresholds.listIterator(thresholds.size());
                    while (backwards.hasPrevious()) {
                        NetworkThreshold candidate = (NetworkThreshold) backwards.previous();
                        if (lastValue < candidate.limit()) {
                            threshold = candidate;
                            break;
                        }
                    }
                    if (threshold == null) {
                        // No limit matched, so lastOrNull chooses the fallback. A null result skips the
                        // item.
                        threshold = (NetworkThreshold) CollectionsKt.lastOrNull(thresholds);
                    }
                    if (threshold == null) {
                        item.toString();
                        continue;
                    }
                    // With tolerance 75 and lastValue 120, a value of 180 differs by 60 and is
                    // skipped, while 210 differs by 90 and is recorded.
                    if (Math.abs(value.longValue() - lastValue.longValue()) < threshold.tolerance()) {
                        Math.abs(value.longValue() - lastValue.longValue());
                        item.toString();
                        continue;
                    }
                    Math.abs(value.longValue() - lastValue.longValue());
                    item.toString();
                } else if (last.status == item.status) {
                    item.toString();
                    continue;
                }
            } else if (last == null) {
                item.toString();
            } else {
                DateUtils.now().getTime();
                last.createdAt.getTime();
                item.toString();
            }
            // Each accepted item gets a fresh random UUID, the current time and a false flag.
            records.add(new NetworkCheckRecord(item.type, item.value, item.key, item.details, item.target, item.status,
                    UUID.randomUUID().toString(), DateUtils.now(), false));
        }
        for (NetworkCheckRecord record : records) {
            Objects.toString(record);
        }
        // All accepted records are inserted together after the loop, so none are written if an
        // earlier step throws.
        repository.insertRecords(records);
    }
}
