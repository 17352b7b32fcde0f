/*
 * Loads the KDS application record, the KDS directions that track preparation status, and all
 * non-deleted directions from ObjectBox, then works out which directions are linked, active and
 * visible. onInitialize swaps these in under lock and keeps as activeDirections only the
 * directions whose uid matches some KDS direction's directionUid. It then recomputes
 * visibleDirections and publishes DirectionsLoadedEvent. Any SettingChangedEvent, whatever its
 * key, calls reinitialize, so the whole load runs again. The user's selection is stored in
 * SettingsStorage as uids, and the lookup methods resolve those uids against activeDirections,
 * dropping any that are not found.
 */
package com.eldevex.kds.data.persistence.storage;

import eventbus.EventBusService;

import app.kds.order.ApplicationCategory;
import app.kds.order.ConfigVersion;
import app.db.ApplicationDao;
import app.db.DirectionDao;
import app.db.KDSDirectionDao;
import events.DirectionsLoadedEvent;
import events.SettingChangedEvent;
import settings.SettingKey;
import app.kds.sync2.TerminalSettings;

import com.eldevex.kds.data.service.TaskService;
import com.eldevex.kds.domain.model.Application;
import com.eldevex.kds.domain.model.ApplicationInfo2;
import com.eldevex.kds.domain.model.Direction;
import com.eldevex.kds.domain.model.DirectionEntityInfo;
import com.eldevex.kds.domain.model.KDSDirection;
import com.eldevex.kds.domain.model.KDSDirectionEntityInfo;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import kotlin.NoWhenBranchMatchedException;

public final class DirectionStorage extends StorageInitializer {
    public final TerminalSettings preferenceRepository;
    public final ApplicationDao applicationRepository;
    public final KDSDirectionDao kdsDirectionRepository;
    public final SettingsStorage settingStorage;
    public final DirectionDao directionRepository;
    public final Object lock;
    /**
     * The first non-deleted application whose category matches KDS, or null when there is none;
     * only the V1 branch of isBidirectionalEnabled reads its settings.
     */
    public Application application;
    /**
     * Holds only KDS directions with trackStatusPreparation true and deleted false; it is cleared
     * and refilled in place, never replaced.
     */
    public final LinkedList<KDSDirection> kdsDirections;
    public final EventBusService eventBus;
    /**
     * A list of Direction objects, each linked to some KDS direction; it is typed Object, so
     * readers cast it to Iterable.
     */
    public Object activeDirections;
    /**
     * A list of direction uid strings, assigned only by updateVisibleDirections; it starts empty.
     */
    public Object visibleDirections;
    /**
     * Every direction that is not deleted, as last loaded.
     */
    public Collection<Direction> directions = Collections.emptyList();

    public DirectionStorage(TerminalSettings appPreferenceRepository, ApplicationDao applicationRepository, KDSDirectionDao appKDSDirectionRepository, SettingsStorage settingStorage, Provider<BillViewModelStorage> billViewModelStorageProvider, DirectionDao directionRepository, TaskService taskService, EventBusService eventBusService) {
        super();
        this.preferenceRepository = appPreferenceRepository;
        this.applicationRepository = applicationRepository;
        this.kdsDirectionRepository = appKDSDirectionRepository;
        this.settingStorage = settingStorage;
        this.directionRepository = directionRepository;
        this.eventBus = eventBusService;
        // The handler ignores the event's key, so any setting change reloads all three queries.
        eventBusService.subscribe(SettingChangedEvent.class, false, event -> reinitialize());
        this.lock = new Object();
        this.visibleDirections = Collections.emptyList();
        this.activeDirections = Collections.emptyList();
        this.kdsDirections = new LinkedList<>();
    }

    @Override
    public final void onInitialize() {
        ApplicationCategory kds = ApplicationCategory.KDS;
        QueryBuilder applicationQuery = this.applicationRepository.getBox().query();
        applicationQuery.equal(ApplicationInfo2.deleted, false);
        applicationQuery.and();
        // The category is compared case-insensitively against the enum's toString; findFirst
        // yields null when no row matches.
        applicationQuery.equal(ApplicationInfo2.category, kds.toString(), QueryBuilder.StringOrder.CASE_INSENSITIVE);
        final Application application = (Application) applicationQuery.build().findFirst();
        QueryBuilder<KDSDirection> kdsDirectionQuery = this.kdsDirectionRepository.getBox().query();
        kdsDirectionQuery.equal(KDSDirectionEntityInfo.trackStatusPreparation, true);
        kdsDirectionQuery.and();
        kdsDirectionQuery.equal(KDSDirectionEntityInfo.deleted, false);
        final List<KDSDirection> trackedKdsDirections = kdsDirectionQuery.build().find();
        QueryBuilder<Direction> directionQuery = this.directionRepository.getBox().query();
        directionQuery.equal(DirectionEntityInfo.deleted, false);
        final List<Direction> directions = directionQuery.build().find();
        // The queries run outside the lock; only the assignment of the results and the derived
        // lists happens under it, so readers never see a half-filled kdsDirections.
        synchronized (this.lock) {
            this.application = application;
            this.directions = directions;
            this.kdsDirections.clear();
            this.kdsDirections.addAll(trackedKdsDirections);
            // Only directions that have a matching KDS direction are kept
            ArrayList<Direction> linkedDirections = new ArrayList<>();
            // This nested scan costs directions times kdsDirections comparisons. Objects.equals
            // treats two nulls as equal, so a direction with a null uid counts as linked if some
            // KDS direction has a null directionUid.
            for (Direction direction : directions) {
                for (KDSDirection kdsDirection : this.kdsDirections) {
                    if (Objects.equals(kdsDirection.getDirectionUid(), direction.getUniqueId())) {
                        linkedDirections.add(direction);
                        break;
                    }
                }
            }
            this.activeDirections = linkedDirections;
            // updateVisibleDirections is called only after activeDirections is replaced, because
            // it resolves the selection against that list.
            updateVisibleDirections();
            this.eventBus.publishEvent(new DirectionsLoadedEvent());
        }
    }

    /**
     * Resolves the stored uids in their stored order, mapping each to the first active direction
     * with that uid or to null, then drops the nulls. For example, stored [a, x, b] with active
     * directions a and b gives [a, b]. A uid repeated in the setting yields the same direction
     * twice.
     */
    public final ArrayList<Direction> findActiveDirections() {
        Iterable<String> activeUids = this.settingStorage.getActiveDirections();
        ArrayList<Direction> arrayList = new ArrayList<>();
        for (String uid : activeUids) {
            Direction found = null;
            Iterator it = ((Iterable) this.activeDirections).iterator();
            while (it.hasNext()) {
                Direction next = (Direction) it.next();
                if (Objects.equals(next.getUniqueId(), uid)) {
                    found = next;
                    break;
                }
            }
            arrayList.add(found);
        }
        // Selected directions that are no longer available are left out
        ArrayList<Direction> result = new ArrayList<>();
        for (Direction direction : arrayList) {
            if (direction != null) {
                result.add(direction);
            }
        }
        return result;
    }

    /**
     * Uses the same resolution as findActiveDirections but returns uids, which amounts to the
     * stored uids filtered to those present in activeDirections, with order and duplicates kept.
     * Stored [a, x, b] gives ["a", "b"].
     */
    public final ArrayList<String> getActiveDirectionIds() {
        Iterable<String> activeUids = this.settingStorage.getActiveDirections();
        ArrayList<Direction> arrayList = new ArrayList<>();
        for (String uid : activeUids) {
            Direction found = null;
            Iterator it = ((Iterable) this.activeDirections).iterator();
            while (it.hasNext()) {
                Direction next = (Direction) it.next();
                if (Objects.equals(next.getUniqueId(), uid)) {
                    found = next;
                    break;
                }
            }
            arrayList.add(found);
        }
        ArrayList<Direction> existing = new ArrayList<>();
        for (Direction direction : arrayList) {
            if (direction != null) {
                existing.add(direction);
            }
        }
        ArrayList<String> arrayList2 = new ArrayList<>();
        Iterator<Direction> it2 = existing.iterator();
        while (it2.hasNext()) {
            arrayList2.add(it2.next().getUniqueId());
        }
        return arrayList2;
    }

    public final void refreshActiveDirectionsSetting() {
        // This is the raw cached value under the key's name; any non-null value, even one for an
        // empty selection, counts as already set, so only visibility is recomputed.
        String stored = (String) this.settingStorage.settingsCache.get(SettingKey.ACTIVE_DIRECTIONS.name());
        if (stored != null) {
            updateVisibleDirections();
            return;
        }
        // Nothing saved yet: all directions linked to a KDS direction become active
        Iterable list = (Iterable) this.activeDirections;
        LinkedList<KDSDirection> linkedList = this.kdsDirections;
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Direction direction = (Direction) next;
            boolean linked = false;
            if (!linkedList.isEmpty()) {
                Iterator<KDSDirection> it2 = linkedList.iterator();
                while (it2.hasNext()) {
                    if (Objects.equals(it2.next().getDirectionUid(), direction.getUniqueId())) {
                        linked = true;
                        break;
                    }
                }
            }
            if (linked) {
                arrayList.add(next);
            }
        }
        ArrayList<String> arrayList2 = new ArrayList<>();
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            arrayList2.add(((Direction) it3.next()).getUniqueId());
        }
        this.settingStorage.saveSetting(arrayList2, SettingKey.ACTIVE_DIRECTIONS, false);
        updateVisibleDirections();
    }

    /**
     * Under V2 the result is true when any loaded KDS direction tracks preparation, which the load
     * filter makes the same as kdsDirections being non-empty. Under V1 it needs an application
     * whose bidirectionalCommunication setting parses as true, plus at least one KDS direction.
     * Any other version, null included, throws NoWhenBranchMatchedException.
     */
    public final boolean isBidirectionalEnabled() {
        ConfigVersion version = this.preferenceRepository.getDataProviderType();
        LinkedList<KDSDirection> linkedList = this.kdsDirections;
        if (version != ConfigVersion.V1) {
            if (version != ConfigVersion.V2) {
                throw new NoWhenBranchMatchedException();
            }
            for (KDSDirection kdsDirection : linkedList) {
                if (kdsDirection.isTrackStatusPreparation()) {
                    return true;
                }
            }
            return false;
        }
        Application application = this.application;
        if (application == null) {
            return false;
        }
        Map settings = application.getSettings();
        String value = (String) settings.get("bidirectionalCommunication");
        // A missing value means false; Boolean.parseBoolean ignores case, so "TRUE" gives true and
        // "yes" gives false.
        boolean enabled = value != null ? Boolean.parseBoolean(value) : false;
        return linkedList.size() > 0 && enabled;
    }

    /**
     * Shows the selected uids that are still active. When INACTIVE_DIRECTIONS_ENABLED is on, or no
     * selected uid resolves, it shows the uids of all active directions instead. With selection
     * [a, x] and active directions a and b: setting off gives [a], setting on gives [a, b], and
     * selection [x] alone gives [a, b].
     */
    public final void updateVisibleDirections() {
        Object next;
        ArrayList<String> activeDirectionIds = getActiveDirectionIds();
        if (activeDirectionIds.size() > 0) {
            activeDirectionIds.size();
            this.kdsDirections.size();
        }
        // Without a selection, or with inactive directions allowed, every linked direction is shown
        if (this.settingStorage.getBooleanSetting(SettingKey.INACTIVE_DIRECTIONS_ENABLED) || activeDirectionIds.size() == 0) {
            // As in refreshActiveDirectionsSetting, every active direction passes this link check
            // because onInitialize kept only linked ones.
            Iterable list = (Iterable) this.activeDirections;
            LinkedList<KDSDirection> linkedList = this.kdsDirections;
            ArrayList arrayList = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                next = it.next();
                Direction direction = (Direction) next;
                boolean linked = false;
                if (!linkedList.isEmpty()) {
                    Iterator<KDSDirection> it2 = linkedList.iterator();
                    while (it2.hasNext()) {
                        if (Objects.equals(it2.next().getDirectionUid(), direction.getUniqueId())) {
                            linked = true;
                            break;
                        }
                    }
                }
                if (linked) {
                    arrayList.add(next);
                }
            }
            ArrayList<String> arrayList2 = new ArrayList<>();
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                arrayList2.add(((Direction) it3.next()).getUniqueId());
            }
            activeDirectionIds = arrayList2;
        }
        this.visibleDirections = activeDirectionIds;
    }
}
