/*
 * Keeps the settings screen and the stored settings in step, in both directions. Most setters read
 * the stored value, hand an employee-activity record of the change to the activity service, write
 * the new value, and for some settings repaint part of the SettingsFragment. The update methods go
 * the other way: they read stored values and push them into the fragment's binding parts, radio
 * groups, switches and dropdown adapters. All shared state lives in settingsStorage and in the
 * fragment's public binding and adapter fields. Those fields must be initialised before any method
 * that touches them runs, or an UninitializedPropertyAccessException is thrown. A data-sync mode
 * change also queues a DeferredAnalysisTask, and the peer modes run the dispatcher use case, whose
 * ActivityCallback reports the sync status.
 */
package app.listeners;

import app.kds.order.BillClosingType;
import app.kds.order.BillLayoutShowingMode;
import app.kds.order.OrderStatus;
import app.kds.order.SoundNotificationMode;
import app.kds.sync2.ErrorMessageProvider;
import app.kds.sync2.MessageFormatter;
import app.kds.sync2.Refreshable;
import app.kds.sync2.TableState;
import app.kds.ui.ResponseObserver;
import app.kds.ui.TypedPresenter;
import app.sync.DeferredAnalysisTask;
import app.ui.autocomplete.AutoCompleteAdapter;
import app.ui.autocomplete.SpinnerHelper;
import app.usecase.AppVersionUseCase;
import app.usecase.DirectionFilterUseCase;
import app.usecase.NameComparator;
import app.usecase.ReloadDataUseCase;
import app.util.text.StringUtils;
import app.functional.DateUtils;
import app.functional.DateUtils2;

import settings.ImportSource;
import settings.SettingKey;

import login.ActivityCallback;

import com.eldevex.kds.app.R;
import com.eldevex.kds.app.databinding.SettingSettingPart1Binding;
import com.eldevex.kds.app.databinding.SettingSettingPart2Binding;
import com.eldevex.kds.app.databinding.SettingSettingPart3Binding;
import com.eldevex.kds.app.databinding.SettingSettingPart4Binding;
import com.eldevex.kds.app.databinding.SettingSettingPart5Binding;
import com.eldevex.kds.app.databinding.SettingSettingPart6Binding;
import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.ui.common.StatusPreparationChangeRangeView;
import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.EmployeeActivityService;
import com.eldevex.kds.data.service.TaskService;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.EmployeeActivityType;
import com.eldevex.kds.domain.model.device.DeviceInterface;
import com.eldevex.kds.domain.model.device.Printer;
import com.eldevex.kds.domain.model.billShowingFilter.BillShowingFilter;
import com.eldevex.kds.domain.model.billShowingFilter.BillShowingFilterType;
import com.eldevex.kds.domain.model.statusChangeMode.NumericStatusRange;
import com.eldevex.kds.domain.model.statusChangeMode.RestaurantStatusRange;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeModeType;
import com.eldevex.kds.domain.model.statusChangeMode.UnrestrictedStatusChangeMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The view type is SettingsFragment, so methods here write straight into its bindingSetting1 to
 * bindingSetting6 fields, adapters and suppressRadioListener flag. Each binding is re-read and
 * null-checked before every use instead of being cached in a local.
 */
public final class SettingsPresenter extends TypedPresenter<SettingsFragment> {
    /**
     * Source and sink for every setting in this class: setters compare against it and write to it,
     * and update methods only read it.
     */
    public final SettingsStorage settingsStorage;
    public final PrinterStorage printerStorage;
    /**
     * Receives one built EmployeeActivity per logged change through scheduleSave; setters always
     * build the record from this same instance's newActivityBuilder.
     */
    public final EmployeeActivityService activityService;
    public final AppVersionUseCase taskExecutor;
    /**
     * Gets a DeferredAnalysisTask only when setP2pDataSyncMode stores a different import source.
     */
    public final TaskService commandQueue;
    public final TableState connectionManager;
    /**
     * Executed with an ActivityCallback whenever the stored or requested import source is P2P or
     * ENABLED_IF_MASTER_SET.
     */
    public final ReloadDataUseCase dispatcher;
    /**
     * Passed into each DeferredAnalysisTask queued by setP2pDataSyncMode, together with the
     * constant 1.
     */
    public final Refreshable syncSession;
    public final ReloadDataUseCase uiDispatcher;

    /**
     * The first three arguments go to TypedPresenter, which supplies view, model and
     * executeUseCase. The rest are stored in fields whose names do not always match the parameter
     * types: taskExecutor holds the AppVersionUseCase, and commandQueue holds the TaskService.
     */
    public SettingsPresenter(final AppServiceHub appServiceHub, final ErrorMessageProvider errorMessageProvider, final DirectionFilterUseCase directionFilterUseCase, final ReloadDataUseCase dispatcher, final SettingsStorage settingsStorage, final PrinterStorage printerStorage, final EmployeeActivityService employeeActivityService, final AppVersionUseCase appVersionUseCase, final TableState connectionManager, final TaskService taskQueueService, final Refreshable syncSession, final ReloadDataUseCase uiDispatcher) {
        super(appServiceHub, errorMessageProvider, directionFilterUseCase);
        this.dispatcher = dispatcher;
        this.settingsStorage = settingsStorage;
        this.printerStorage = printerStorage;
        this.activityService = employeeActivityService;
        this.taskExecutor = appVersionUseCase;
        this.connectionManager = connectionManager;
        this.commandQueue = taskQueueService;
        this.syncSession = syncSession;
        this.uiDispatcher = uiDispatcher;
    }

    /**
     * Returns the same SettingsStorage instance the setters write to, so callers reading through
     * it see their changes immediately.
     */
    public final SettingsStorage getStorage() {
        return settingsStorage;
    }

    public final EmployeeActivityService getEmployeeActivityService() {
        return activityService;
    }

    /**
     * Changes only the grouping of the stored BillShowingFilter, keeping its section flags, and
     * logs the change first. Example: the stored grouping is null and BY_COURSE is passed. Null
     * counts as BY_COURSE, so nothing is logged, but the filter is still saved with BY_COURSE
     * written in explicitly.
     */
    public final void setBillShowingFilter(final BillShowingFilterType billShowingFilterType) {
        final SettingsStorage settingsStorage = this.settingsStorage;
        final BillShowingFilter billShowingFilter = settingsStorage.getBillShowingFilter();
        final BillShowingFilterType grouping = billShowingFilter.grouping;
        BillShowingFilterType billShowingFilterType2 = grouping;
        // A stored filter with no grouping is treated as BY_COURSE, matching the default used by
        // updateBillShowingSettings.
        if (grouping == null) {
            billShowingFilterType2 = BillShowingFilterType.BY_COURSE;
        }
        // The comparison value is never null, so a null argument always takes this branch and
        // throws at name() before anything is saved.
        if (billShowingFilterType2 != billShowingFilterType) {
            final EmployeeActivityService activityService = this.activityService;
            final EmployeeActivity.EmployeeActivityBuilder newActivityBuilder = activityService.newActivityBuilder();
            final SettingKey billShowingMode = SettingKey.BILL_SHOWING_MODE;
            // The activity value is built from a one-element list holding the new type's name. The
            // loop below therefore formats it exactly once, through withSetting against
            // BILL_SHOWING_MODE.
            final Object[] values = {billShowingFilterType.name()};
            final ArrayList list = new ArrayList<>(1);
            final Object value = values[0];
            Objects.requireNonNull(value);
            list.add(value);
            final List singletonList = Collections.unmodifiableList(list);
            final MessageFormatter activityValueFormatter = newActivityBuilder.formatter;
            String vararg;
            // Each element is formatted and appended to the running string, so with the single
            // name the result is just that one formatted value.
            if ((singletonList != null && !singletonList.isEmpty())) {
                vararg = "";
                for (int i = 0; i < singletonList.size(); ++i) {
                    vararg = new StringBuilder(vararg).append(activityValueFormatter.withSetting((String)singletonList.get(i), billShowingMode)).toString();
                }
            }
            else {
                vararg = activityValueFormatter.getEmptyText();
            }
            final String type = vararg;
            // The type is set before the description because format reads newActivityBuilder.type,
            // which must already be SORT_CHANGED.
            newActivityBuilder.type = EmployeeActivityType.SORT_CHANGED;
            newActivityBuilder.description = activityValueFormatter.format(newActivityBuilder.type, activityValueFormatter.settingLabel(billShowingMode), type);
            activityService.scheduleSave(newActivityBuilder.build());
        }
        // The filter object returned by getBillShowingFilter is changed in place and then stored
        // back; its other fields go through unchanged.
        billShowingFilter.grouping = billShowingFilterType;
        settingsStorage.setBillShowingFilter(billShowingFilter);
        // The filter is read back from storage rather than using the local copy, so the fragment
        // shows what was actually persisted, together with the hide-included-additions flag.
        view.setBillShowingMode(settingsStorage.getBillShowingFilter(), settingsStorage.getBooleanSetting(SettingKey.HIDE_INCLUDED_ADDITIONS));
    }

    /**
     * Logs on every call, even when the value does not change, with old and new values as the
     * strings "true" and "false".
     */
    public final void setBillSizeChangingBlocked(final boolean b) {

        final SettingKey billChangingSizeBlock = SettingKey.BILL_CHANGING_SIZE_BLOCK;
        final SettingsStorage settingsStorage = this.settingsStorage;
        final String old = String.valueOf(settingsStorage.getBooleanSetting(billChangingSizeBlock));
        final String value = String.valueOf(b);
        final EmployeeActivityService activityService = this.activityService;
        // The old value is read before the save below; reversing the two would log the new value
        // as the old one.
        activityService.scheduleSave(activityService.newActivityBuilder().forSettingChanged(billChangingSizeBlock, old, value, null));
        settingsStorage.saveSetting(b, billChangingSizeBlock, true);

    }

    /**
     * Logs only on an actual change, always saves, then repaints the status-preparation section
     * because the numeric range radios depend on this value.
     */
    public final void setNumericStatusRange(final NumericStatusRange numericStatusRange) {

        final SettingKey numericStatusRange2 = SettingKey.NUMERIC_STATUS_RANGE;
        final SettingsStorage settingsStorage = this.settingsStorage;
        final NumericStatusRange enumSetting = settingsStorage.getEnumSetting(NumericStatusRange.class, numericStatusRange2);
        if (enumSetting != numericStatusRange) {
            final EmployeeActivityService activityService = this.activityService;
            // name() is called on the stored value, so this path requires a non-null stored range.
            activityService.scheduleSave(activityService.newActivityBuilder().forSettingChanged(numericStatusRange2, enumSetting.name(), numericStatusRange.name(), null));
        }
        settingsStorage.saveSetting(numericStatusRange, numericStatusRange2, true);
        // The repaint reads the value back from storage, so it must come after the save.
        this.updateStatusPreparationSettings();

    }

    /**
     * Same pattern as setNumericStatusRange, for the restaurant range. The repaint shows the
     * miss-ready switch only when the stored range is RESTAURANT_CHEF and the mode maps to the
     * restaurant branch.
     */
    public final void setRestaurantStatusRange(final RestaurantStatusRange restaurantStatusRange) {

        final SettingKey restaurantStatusRange2 = SettingKey.RESTAURANT_STATUS_RANGE;
        final SettingsStorage settingsStorage = this.settingsStorage;
        final RestaurantStatusRange enumSetting = settingsStorage.getEnumSetting(RestaurantStatusRange.class, restaurantStatusRange2);
        if (enumSetting != restaurantStatusRange) {
            final EmployeeActivityService activityService = this.activityService;
            activityService.scheduleSave(activityService.newActivityBuilder().forSettingChanged(restaurantStatusRange2, enumSetting.name(), restaurantStatusRange.name(), null));
        }
        settingsStorage.saveSetting(restaurantStatusRange, restaurantStatusRange2, true);
        this.updateStatusPreparationSettings();

    }

    /**
     * Boolean setter that logs unconditionally, then saves. Nothing is repainted; the switch that
     * triggered it already shows the new state.
     */
    public final void setShowBillsSummary(final boolean b) {

        final SettingKey showBillsSummary = SettingKey.SHOW_BILLS_SUMMARY;
        final SettingsStorage settingsStorage = this.settingsStorage;
        final String old = String.valueOf(settingsStorage.getBooleanSetting(showBillsSummary));
        final String value = String.valueOf(b);
        final EmployeeActivityService activityService = this.activityService;
        activityService.scheduleSave(activityService.newActivityBuilder().forSettingChanged(showBillsSummary, old, value, null));
        settingsStorage.saveSetting(b, showBillsSummary, true);

    }

    /**
     * Same unconditional log-then-save pattern as the other boolean setters, for the bill scroll
     * switch.
     */
    public final void setShowBillScroll(final boolean b) {

        final SettingKey showBillScroll = SettingKey.SHOW_BILL_SCROLL;
        final SettingsStorage settingsStorage = this.settingsStorage;
        final String old = String.valueOf(settingsStorage.getBooleanSetting(showBillScroll));
        final String value = String.valueOf(b);
        final EmployeeActivityService activityService = this.activityService;
        activityService.scheduleSave(activityService.newActivityBuilder().forSettingChanged(showBillScroll, old, value, null));
        settingsStorage.saveSetting(b, showBillScroll, true);

    }

    /**
     * Logs only when the mode differs from the stored one. It saves without repainting, because
     * updateBillShowingSettings sets the sound radios only when it runs.
     */
    public final void setSoundNotificationMode(final SoundNotificationMode soundNotificationMode) {

        final SettingKey soundNotificationMode2 = SettingKey.SOUND_NOTIFICATION_MODE;
        final SettingsStorage settingsStorage = this.settingsStorage;
        final SoundNotificationMode enumSetting = settingsStorage.getEnumSetting(SoundNotificationMode.class, soundNotificationMode2);
        if (enumSetting != soundNotificationMode) {
            final EmployeeActivityService activityService = this.activityService;
            activityService.scheduleSave(activityService.newActivityBuilder().forSettingChanged(soundNotificationMode2, enumSetting.name(), soundNotificationMode.name(), null));
        }
        settingsStorage.saveSetting(soundNotificationMode, soundNotificationMode2, true);

    }

    /**
     * Changes the stored mode type and repaints the status section. The repaint's main branch
     * depends on the StatusChangeMode object that getStatusChangeMode builds, not on this type
     * alone.
     */
    public final void setStatusChangeMode(final StatusChangeModeType statusChangeMode2) {

        final SettingKey statusChangeMode3 = SettingKey.STATUS_CHANGE_MODE;
        final SettingsStorage settingsStorage = this.settingsStorage;
        final StatusChangeModeType enumSetting = settingsStorage.getEnumSetting(StatusChangeModeType.class, statusChangeMode3);
        if (enumSetting != statusChangeMode2) {
            final EmployeeActivityService activityService = this.activityService;
            // Unlike the other setters, this passes RESTAURANT_CHANGE_MODE's name as the last
            // argument of forSettingChanged instead of null.
            activityService.scheduleSave(activityService.newActivityBuilder().forSettingChanged(statusChangeMode3, enumSetting.name(), statusChangeMode2.name(), StatusChangeModeType.RESTAURANT_CHANGE_MODE.name()));
        }
        settingsStorage.saveSetting(statusChangeMode2, statusChangeMode3, true);
        this.updateStatusPreparationSettings();

    }

    /**
     * Boolean setter for scroll-driven resizing, with the same log-before-save order so the logged
     * old value is the stored one.
     */
    public final void setUseScrollToChangeSize(final boolean b) {

        final SettingKey useScrollToChangeSize = SettingKey.USE_SCROLL_TO_CHANGE_SIZE;
        final SettingsStorage settingsStorage = this.settingsStorage;
        final String old = String.valueOf(settingsStorage.getBooleanSetting(useScrollToChangeSize));
        final String value = String.valueOf(b);
        final EmployeeActivityService activityService = this.activityService;
        activityService.scheduleSave(activityService.newActivityBuilder().forSettingChanged(useScrollToChangeSize, old, value, null));
        settingsStorage.saveSetting(b, useScrollToChangeSize, true);

    }

    /**
     * No equality check here, so choosing the already-stored closing type still produces an
     * activity record. A null stored or new value throws at name() before the save.
     */
    public final void setBillClosingType(final BillClosingType billClosingType)
    {
        final SettingKey billClosingType2 = SettingKey.BILL_CLOSING_TYPE;
        final SettingsStorage settingsStorage = this.settingsStorage;
        final BillClosingType enumSetting = settingsStorage.getEnumSetting(BillClosingType.class, billClosingType2);
        final EmployeeActivityService activityService = this.activityService;
        activityService.scheduleSave(activityService.newActivityBuilder().forSettingChanged(billClosingType2, enumSetting.name(), billClosingType.name(), null));
        settingsStorage.saveSetting(billClosingType, billClosingType2, true);
    }

    /**
     * Logs no activity. It saves and queues analysis only on a real change, but the status refresh
     * below runs on every call. Example: the stored mode is OFF and P2P is passed. The value is
     * saved, a DeferredAnalysisTask is queued, and the dispatcher use case runs.
     */
    public final void setP2pDataSyncMode(final ImportSource importSource)
    {

        final SettingKey p2pDataSyncMode = SettingKey.P2P_DATA_SYNC_MODE;
        final SettingsStorage settingsStorage = this.settingsStorage;
        final ImportSource enumSetting = settingsStorage.getEnumSetting(ImportSource.class, p2pDataSyncMode);
        // equals is called on the stored value, so a null stored source throws here before
        // anything is written.
        if (!enumSetting.equals(importSource)) {
            settingsStorage.saveSetting(importSource, p2pDataSyncMode, true);
            // Queued after the save, so the task is enqueued only once the new source is already
            // in storage.
            commandQueue.enqueue(new DeferredAnalysisTask(1, this.syncSession));
        }
        // In both peer modes the status comes from the dispatcher's callback instead of the direct
        // view update, and the method returns early.
        if (importSource == ImportSource.P2P || importSource == ImportSource.ENABLED_IF_MASTER_SET) {
            executeUseCase(dispatcher, null, new ActivityCallback(this, 1));
            return;
        }
        // For every other source the view is told directly, with null as the first argument and
        // the stored master-communication flag.
        view.updateP2pSyncStatus(null, importSource, settingsStorage.getBooleanSetting(SettingKey.P2P_MASTER_COMMUNICATION_STATE));

    }

    /**
     * Paints the two layout radio buttons and their preview images from the stored layout mode.
     * Both radios are set explicitly, so the previously selected one is cleared.
     */
    public final void applyBillLayoutMode() {
        final BillLayoutShowingMode enumSetting = settingsStorage.getEnumSetting(BillLayoutShowingMode.class, SettingKey.BILL_LAYOUT_SHOWING_MODE);
        final SettingsFragment view = this.view;
        // getClass() is called only to dereference the fragment, so a null view fails here before
        // the switch.
        view.getClass();
        Intrinsics.checkNotNullParameter(enumSetting, "billShowingMode");
        // Any layout value without a case, including one added later to the enum, throws
        // NoWhenBranchMatchedException instead of leaving the radios unchanged.
        switch (enumSetting) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            // Staggered selected: linear unchecked with ic_linear, staggered checked with
            // ic_staggered.
            case STAGGERED_GRID_LAYOUT: {
                final SettingSettingPart3Binding bindingSetting3 = view.bindingSetting3;
                if (bindingSetting3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting3");
                    throw null;
                }
                bindingSetting3.linearRadioButton.setChecked(false);
                final SettingSettingPart3Binding bindingSetting4 = view.bindingSetting3;
                if (bindingSetting4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting3");
                    throw null;
                }
                bindingSetting4.linearImage.setImageResource(R.drawable.ic_linear);
                final SettingSettingPart3Binding bindingSetting5 = view.bindingSetting3;
                if (bindingSetting5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting3");
                    throw null;
                }
                bindingSetting5.staggeredRadioButton.setChecked(true);
                final SettingSettingPart3Binding bindingSetting6 = view.bindingSetting3;
                if (bindingSetting6 != null) {
                    bindingSetting6.staggeredImage.setImageResource(R.drawable.ic_staggered);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting3");
                throw null;
            }
            // Linear selected: linear checked with ic_linear_selected, staggered unchecked with
            // ic_staggered_unselected.
            case LINEAR_LAYOUT: {
                final SettingSettingPart3Binding bindingSetting7 = view.bindingSetting3;
                if (bindingSetting7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting3");
                    throw null;
                }
                bindingSetting7.linearRadioButton.setChecked(true);
                final SettingSettingPart3Binding bindingSetting8 = view.bindingSetting3;
                if (bindingSetting8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting3");
                    throw null;
                }
                bindingSetting8.linearImage.setImageResource(R.drawable.ic_linear_selected);
                final SettingSettingPart3Binding bindingSetting9 = view.bindingSetting3;
                if (bindingSetting9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting3");
                    throw null;
                }
                bindingSetting9.staggeredRadioButton.setChecked(false);
                final SettingSettingPart3Binding bindingSetting10 = view.bindingSetting3;
                if (bindingSetting10 != null) {
                    bindingSetting10.staggeredImage.setImageResource(R.drawable.ic_staggered_unselected);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting3");
                throw null;
            }
        }
    }

    /**
     * Fills the remote-server sync labels (last full sync, server time difference, last difference
     * check) and the data-sync radio. It then requests the peer status the same way
     * setP2pDataSyncMode does.
     */
    public final void updateRemoteServerSync() {

        final SettingKey lastSyncAllDate = SettingKey.LAST_SYNC_ALL_DATE;
        final SettingsStorage settingsStorage = this.settingsStorage;
        final Date dateSetting = settingsStorage.getDateSetting(lastSyncAllDate);
        String formatDateAndTime;
        // A missing last-sync date shows the lowercased had_never_sync string instead of a
        // formatted date.
        if (dateSetting == null) {
            formatDateAndTime = this.view.getString(R.string.had_never_sync).toLowerCase();
        }
        else {
            formatDateAndTime = DateUtils2.formatDateAndTimeWithComa(dateSetting);
        }
        // The difference is in ms and getTimeString takes seconds. A negative difference gets a
        // leading "-" and its absolute value is formatted. For example, -90,000 ms becomes "-"
        // followed by getTimeString(90).
        final long timeDifference = DateUtils.getTimeDifference();
        String timeString;
        if (timeDifference < 0L) {
            // The seconds value is narrowed to int, so only differences within the int range of
            // seconds keep their value.
            timeString = "-" + DateUtils2.getTimeString((int)(Math.abs(timeDifference) / 1000L));
        }
        else {
            timeString = DateUtils2.getTimeString((int)(Math.abs(timeDifference) / 1000L));
        }
        String formatDateAndTime2;
        // A missing last-update timestamp falls back to the same lowercased had_never_sync text; a
        // present one is read as epoch milliseconds.
        final Long longSetting = settingsStorage.getLongSetting(SettingKey.SERVER_TIME_DIFFERENCE_LAST_UPDATE);
        if (longSetting != null) {
            final long longValue = longSetting;
            formatDateAndTime2 = "" + DateUtils2.formatDateAndTime(new Date(longValue));
        }
        else {
            formatDateAndTime2 = this.view.getString(R.string.had_never_sync).toLowerCase();
        }
        final SettingsFragment view = this.view;
        view.getClass();
        Intrinsics.checkNotNullParameter(formatDateAndTime, "lastComm");
        Intrinsics.checkNotNullParameter(timeString, "diffTimeText");
        Intrinsics.checkNotNullParameter(formatDateAndTime2, "lastDiffCheck");
        // All three labels sit in remoteServerSyncLayout inside part 2, so part 2 must be inflated
        // before this runs.
        final SettingSettingPart2Binding bindingSetting2 = view.bindingSetting2;
        if (bindingSetting2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting2");
            throw null;
        }
        bindingSetting2.remoteServerSyncLayout.remoteServerDiffLabel.setText(timeString);
        bindingSetting2.remoteServerSyncLayout.remoteServerLastConnLabel.setText(formatDateAndTime);
        bindingSetting2.remoteServerSyncLayout.remoteServerLastDiffCheckLabel.setText(formatDateAndTime2);
        final ImportSource enumSetting = settingsStorage.getEnumSetting(ImportSource.class, SettingKey.P2P_DATA_SYNC_MODE);

        final SettingsFragment view2 = this.view;
        view2.getClass();
        Intrinsics.checkNotNullParameter(enumSetting, "actualDataSyncMode");
        // Two sources share each radio: OFF and REMOTE_SERVER check p2pSyncOffRadioButton, while
        // ENABLED_IF_MASTER_SET and P2P check enableIfMasterEnableRadioButton. Any other value
        // throws.
        switch (enumSetting) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case OFF:
            case REMOTE_SERVER: {
                final SettingSettingPart2Binding settingSettingPart2Binding = view2.bindingSetting2;
                if (settingSettingPart2Binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting2");
                    throw null;
                }
                settingSettingPart2Binding.p2pSyncOffRadioButton.setChecked(true);
                break;
            }
            case ENABLED_IF_MASTER_SET:
            case P2P: {
                final SettingSettingPart2Binding settingSettingPart2Binding = view2.bindingSetting2;
                if (settingSettingPart2Binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting2");
                    throw null;
                }
                settingSettingPart2Binding.enableIfMasterEnableRadioButton.setChecked(true);
                break;
            }
        }
        // Mirrors the end of setP2pDataSyncMode. Peer modes defer the status to the dispatcher's
        // callback; others update the view immediately.
        if (enumSetting == ImportSource.P2P || enumSetting == ImportSource.ENABLED_IF_MASTER_SET) {
            executeUseCase(dispatcher, null, new ActivityCallback(this, 1));
            return;
        }
        this.view.updateP2pSyncStatus(null, enumSetting, settingsStorage.getBooleanSetting(SettingKey.P2P_MASTER_COMMUNICATION_STATE));

    }

    /**
     * Refreshes the sync labels first, then rebuilds the printer and status dropdowns for order
     * printouts and selects the stored choices. Last, it shows the sync and status containers and
     * hides the terminal IP rows.
     */
    public final void updatePrinterSettings() {

        // Runs before the printer lists are built, so a binding missing from part 2 fails here
        // first.
        this.updateRemoteServerSync();
        final SettingsFragment view = this.view;
        final PrinterStorage printerStorage = this.printerStorage;
        final ArrayList<Printer> list2 = new ArrayList<Printer>();
        // Only printers whose driver is printable are kept. LAN printers are kept from any
        // terminal; BLUETOOTH, USB and INTERNAL ones are kept only for the current terminal; every
        // other interface is dropped.
        for (final Object item : printerStorage.printers) {
            final Printer printer = (Printer) item;
            boolean listed = false;
            if (printer.getDriver().isPrintable()) {
                if (printer.getEffectiveDeviceInterface() == DeviceInterface.LAN) {
                    listed = true;
                }
                else if (printer.getEffectiveDeviceInterface() == DeviceInterface.BLUETOOTH
                        || printer.getEffectiveDeviceInterface() == DeviceInterface.USB
                        || printer.getEffectiveDeviceInterface() == DeviceInterface.INTERNAL) {
                    // Locally attached printers only count when they belong to this terminal
                    listed = Intrinsics.areEqual(printerStorage.terminalService.getTerminal().uniqueId, printer.getTerminalUid());
                }
            }
            if (listed) {
                list2.add(printer);
            }
        }
        final SettingKey orderPrintoutPrinterUid = SettingKey.ORDER_PRINTOUT_PRINTER_UID;
        final SettingsStorage settingsStorage = this.settingsStorage;

        final String stringSetting = settingsStorage.getStringSetting(orderPrintoutPrinterUid);
        final OrderStatus enumSetting = settingsStorage.getEnumSetting(OrderStatus.class, SettingKey.ORDER_PRINTOUT_STATUS_PREPARATION);
        final boolean booleanSetting = settingsStorage.getBooleanSetting(SettingKey.ORDER_PRINTOUT_SPLIT_POSITION_ENABLE);
        view.getClass();
        Intrinsics.checkNotNullParameter(enumSetting, "statusPreparation");
        final LinkedHashMap map = new LinkedHashMap<>();
        // The null key is inserted first, and LinkedHashMap keeps insertion order, so the
        // printouts-off entry always heads the dropdown ahead of the sorted printers.
        map.put(null, "brak\nwydruki wy\u0142aczone");
        final ArrayList list5 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
        for (final Printer printer2 : list2) {
            final String name = printer2.getName();
            final DeviceInterface effectiveDeviceInterface = printer2.getEffectiveDeviceInterface();
            String parameter;
            // A null interface maps to -1, and any number without a case throws
            // NoWhenBranchMatchedException. Each filtered printer's interface must therefore land
            // on one of the six labels.
            switch (effectiveDeviceInterface == null ? -1 : SettingsFragment.SwitchMappings.deviceInterfaceMapping[effectiveDeviceInterface.ordinal()]) {
                default: {
                    throw new NoWhenBranchMatchedException();
                }
                case 6: {
                    parameter = "COM";
                    break;
                }
                case 5: {
                    parameter = "USB";
                    break;
                }
                case 4: {
                    parameter = "NEXT";
                    break;
                }
                case 3: {
                    parameter = "BLUETOOTH";
                    break;
                }
                case 2: {
                    // The LAN label joins the ip_address parameter and port after two spaces, so
                    // the second line reads like "LAN  <ip>:<port>".
                    parameter = "LAN  " + printer2.getParameter("ip_address") + ":" + printer2.getPort();
                    break;
                }
                case 1: {
                    parameter = "INTERNAL";
                    break;
                }
            }
            // Each entry pairs the printer with a two-line label. For example, a printer named
            // "Bar" whose interface maps to case 5 gets "Bar\nUSB".
            list5.add(new Pair(printer2, name + "\n" + parameter));
        }
        // Only the printer entries are sorted, with NameComparator(1); the null entry added
        // earlier stays in first place.
        MapsKt.putAll(map, CollectionsKt.sortedWith(list5, new NameComparator(1)));
        final AutoCompleteAdapter<Printer> orderPrintoutPrinterAdapter = view.orderPrintoutPrinterAdapter;
        if (orderPrintoutPrinterAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderPrintoutPrinterAdapter");
            throw null;
        }
        // The adapter gets the complete map in one call, so entries from an earlier refresh do not
        // linger.
        orderPrintoutPrinterAdapter.setItems(map);
        Printer printer3 = null;
        // The stored value is compared with getLabel() of each filtered printer, and the first
        // match wins. A stored printer that was filtered out leaves the selection at null, and so
        // does no match at all. areEqual treats two nulls as equal, so a null setting matches a
        // printer whose label is null.
        for (final Printer candidate : list2) {
            if (Intrinsics.areEqual(candidate.getLabel(), stringSetting)) {
                printer3 = candidate;
                break;
            }
        }
        final SettingSettingPart2Binding bindingSetting2 = view.bindingSetting2;
        if (bindingSetting2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting2");
            throw null;
        }
        bindingSetting2.orderPrintoutPrinterDropDown.setSelectedItem(printer3, SpinnerHelper.SelectBy.VALUE, false);
        final SettingSettingPart2Binding bindingSetting3 = view.bindingSetting2;
        if (bindingSetting3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting2");
            throw null;
        }
        // Android visibility codes: the edit button is shown (0) only when a stored printer was
        // found, and removed from layout (8) otherwise.
        final int editPrinterButton = printer3 != null ? 0 : 8;
        bindingSetting3.editPrinterButton.setVisibility(editPrinterButton);
        final AutoCompleteAdapter<OrderStatus> orderPrintoutStatusAdapter = view.orderPrintoutStatusAdapter;
        if (orderPrintoutStatusAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("orderPrintoutStatusAdapter");
            throw null;
        }
        final OrderStatus[] values = OrderStatus.values();
        final int capacity = MapsKt.mapCapacity(values.length);
        // The map is sized from mapCapacity for all OrderStatus values, with 16 as the lower
        // bound.
        final Map mutableMapOf = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (final OrderStatus orderStatus : values) {
            // Every OrderStatus gets an entry, in declaration order, labelled by
            // getEnumUIStringValue with the enums_statusPreparation_type prefix.
            mutableMapOf.put(orderStatus, StringUtils.getEnumUIStringValue(view.requireContext(), orderStatus, "enums_statusPreparation_type"));
        }
        orderPrintoutStatusAdapter.setItems(mutableMapOf);
        final SettingSettingPart2Binding bindingSetting4 = view.bindingSetting2;
        if (bindingSetting4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting2");
            throw null;
        }
        bindingSetting4.orderPrintoutStatusDropDown.setSelectedItem(enumSetting, SpinnerHelper.SelectBy.VALUE, false);
        final SettingSettingPart2Binding bindingSetting5 = view.bindingSetting2;
        if (bindingSetting5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting2");
            throw null;
        }
        bindingSetting5.splitPrintoutByAmountSwitch.setChecked(booleanSetting);
        final SettingsFragment view3 = this.view;
        final SettingSettingPart2Binding bindingSetting6 = view3.bindingSetting2;
        if (bindingSetting6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting2");
            throw null;
        }
        // The sync and status containers are always made visible here, whatever their earlier
        // state.
        bindingSetting6.syncContainer.setVisibility(0);
        final SettingSettingPart5Binding bindingSetting7 = view3.bindingSetting5;
        if (bindingSetting7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting5");
            throw null;
        }
        bindingSetting7.statusSettingsContainer.setVisibility(0);
        final SettingSettingPart1Binding bindingSetting8 = view3.bindingSetting1;
        if (bindingSetting8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
            throw null;
        }
        // Both terminal IP rows are removed (8); the method returns only after the last one, and
        // throws if part 1 is not inflated.
        bindingSetting8.terminalIpLabel.setVisibility(8);
        final SettingSettingPart1Binding bindingSetting9 = view3.bindingSetting1;
        if (bindingSetting9 != null) {
            bindingSetting9.terminalIpTitleLabel.setVisibility(8);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bindingSetting1");
        throw null;
    }

    /**
     * Applies the layout radios first, then copies four stored booleans into the part 3 switches:
     * block-size, bill scroll, scroll-to-resize and line summary.
     */
    public final void updateBillSizeSettings() {

        this.applyBillLayoutMode();
        final SettingsFragment view = this.view;
        final boolean booleanSetting = this.settingsStorage.getBooleanSetting(SettingKey.BILL_CHANGING_SIZE_BLOCK);
        final boolean booleanSetting2 = this.settingsStorage.getBooleanSetting(SettingKey.USE_SCROLL_TO_CHANGE_SIZE);
        final boolean booleanSetting3 = this.settingsStorage.getBooleanSetting(SettingKey.SHOW_BILL_SCROLL);
        final boolean booleanSetting4 = this.settingsStorage.getBooleanSetting(SettingKey.SHOW_BILLS_SUMMARY);
        final SettingSettingPart3Binding bindingSetting3 = view.bindingSetting3;
        if (bindingSetting3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting3");
            throw null;
        }
        bindingSetting3.blockBillSizeChangingSwitch.setChecked(booleanSetting);
        final SettingSettingPart3Binding bindingSetting4 = view.bindingSetting3;
        if (bindingSetting4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting3");
            throw null;
        }
        bindingSetting4.showBillScrollSwitch.setChecked(booleanSetting3);
        final SettingSettingPart3Binding bindingSetting5 = view.bindingSetting3;
        if (bindingSetting5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting3");
            throw null;
        }
        bindingSetting5.useScrollToChangeSizeSwitch.setChecked(booleanSetting2);
        final SettingSettingPart3Binding bindingSetting6 = view.bindingSetting3;
        if (bindingSetting6 != null) {
            bindingSetting6.showBillLineSummarySwitch.setChecked(booleanSetting4);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bindingSetting3");
        throw null;
    }

    /**
     * Copies the stored BillShowingFilter into the part 4 bill-showing switches and sort radio,
     * then sets the hide-additions switch and the sound notification radio.
     */
    public final void updateBillShowingSettings()
    {
        final BillShowingFilter billShowingFilter = this.settingsStorage.getBillShowingFilter();
        final boolean booleanSetting = this.settingsStorage.getBooleanSetting(SettingKey.HIDE_INCLUDED_ADDITIONS);
        final SettingsFragment fragment = this.view;

        fragment.getClass();
        Intrinsics.checkNotNullParameter(billShowingFilter, "billShowingMode");
        final SettingSettingPart4Binding bindingSetting4 = fragment.bindingSetting4;
        if (bindingSetting4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
            throw null;
        }
        // The section flags are not in numeric order on screen. Sections 1 to 4 come first, then
        // 8, 7, 5, 6, 10, 11, 12 and 9, so switch order and flag numbers must be matched one by
        // one when editing.
        bindingSetting4.billShowing.showGuestSwitch.setChecked(billShowingFilter.showSection1);
        final SettingSettingPart4Binding bindingSetting5 = fragment.bindingSetting4;
        if (bindingSetting5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
            throw null;
        }
        bindingSetting5.billShowing.showBillCommentSwitch.setChecked(billShowingFilter.showSection2);
        final SettingSettingPart4Binding bindingSetting6 = fragment.bindingSetting4;
        if (bindingSetting6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
            throw null;
        }
        bindingSetting6.billShowing.showBillLineCommentSwitch.setChecked(billShowingFilter.showSection3);
        final SettingSettingPart4Binding bindingSetting7 = fragment.bindingSetting4;
        if (bindingSetting7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
            throw null;
        }
        bindingSetting7.billShowing.showBillExecutionDateSwitch.setChecked(billShowingFilter.showSection4);
        final SettingSettingPart4Binding bindingSetting8 = fragment.bindingSetting4;
        if (bindingSetting8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
            throw null;
        }
        bindingSetting8.billShowing.showCreateDateSwitch.setChecked(billShowingFilter.showSection8);
        final SettingSettingPart4Binding bindingSetting9 = fragment.bindingSetting4;
        if (bindingSetting9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
            throw null;
        }
        bindingSetting9.billShowing.showTableSwitch.setChecked(billShowingFilter.showSection7);
        final SettingSettingPart4Binding bindingSetting10 = fragment.bindingSetting4;
        if (bindingSetting10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
            throw null;
        }
        bindingSetting10.billShowing.showEmployeeSwitch.setChecked(billShowingFilter.showSection5);
        final SettingSettingPart4Binding bindingSetting11 = fragment.bindingSetting4;
        if (bindingSetting11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
            throw null;
        }
        bindingSetting11.billShowing.showBillNumberSwitch.setChecked(billShowingFilter.showSection6);
        final SettingSettingPart4Binding bindingSetting12 = fragment.bindingSetting4;
        if (bindingSetting12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
            throw null;
        }
        bindingSetting12.billShowing.showClientInfoSwitch.setChecked(billShowingFilter.showSection10);
        final SettingSettingPart4Binding bindingSetting13 = fragment.bindingSetting4;
        if (bindingSetting13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
            throw null;
        }
        bindingSetting13.billShowing.showDeliveryAddressInfoSwitch.setChecked(billShowingFilter.showSection11);
        final SettingSettingPart4Binding bindingSetting14 = fragment.bindingSetting4;
        if (bindingSetting14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
            throw null;
        }
        bindingSetting14.billShowing.showBillDirectionSwitch.setChecked(billShowingFilter.showSection12);
        final SettingSettingPart4Binding bindingSetting15 = fragment.bindingSetting4;
        if (bindingSetting15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
            throw null;
        }
        bindingSetting15.billShowing.showBillLineStatusEditTimeSwitch.setChecked(billShowingFilter.showSection9);
        // Null grouping falls back to BY_COURSE, the same default setBillShowingFilter uses when
        // comparing.
        BillShowingFilterType grouping = billShowingFilter.grouping;
        if (grouping == null) {
            grouping = BillShowingFilterType.BY_COURSE;
        }
        // This switch has no default, so a grouping that maps to any number other than 1, 2 or 3
        // checks no sort radio and does not throw.
        switch (SettingsFragment.SwitchMappings.billShowingFilterMapping[grouping.ordinal()]) {
            case 1: {
                final SettingSettingPart4Binding bindingSetting16 = fragment.bindingSetting4;
                if (bindingSetting16 != null) {
                    bindingSetting16.billShowing.billLineSortByCreateDate.setChecked(true);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
                throw null;
            }
            case 2: {
                final SettingSettingPart4Binding bindingSetting17 = fragment.bindingSetting4;
                if (bindingSetting17 != null) {
                    bindingSetting17.billShowing.billLineSortByCourse.setChecked(true);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
                throw null;
            }
            case 3: {
                final SettingSettingPart4Binding bindingSetting18 = fragment.bindingSetting4;
                if (bindingSetting18 != null) {
                    bindingSetting18.billShowing.billLineSortByOrder.setChecked(true);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
                throw null;
            }
        }
        // Called after the radios are set so the fragment can adjust its own display for the full
        // filter and the hide-additions flag.
        fragment.setBillShowingMode(billShowingFilter, booleanSetting);
        final SettingSettingPart4Binding bindingSetting19 = fragment.bindingSetting4;
        if (bindingSetting19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
            throw null;
        }
        bindingSetting19.billShowing.hideIncludedAdditionsSwitch.setChecked(booleanSetting);
        final SettingsFragment fragment2 = this.view;
        final SoundNotificationMode enumSetting = this.settingsStorage.getEnumSetting(SoundNotificationMode.class, SettingKey.SOUND_NOTIFICATION_MODE);
        fragment2.getClass();
        Intrinsics.checkNotNullParameter(enumSetting, "soundNotificationMode");
        // Five sound modes each check their own radio; any other value throws
        // NoWhenBranchMatchedException.
        switch (enumSetting) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case ALL_DIRECTIONS_ORDER_ITEM: {
                final SettingSettingPart4Binding bindingSetting20 = fragment2.bindingSetting4;
                if (bindingSetting20 != null) {
                    bindingSetting20.soundNotificationAllOrderItemRadioButton.setChecked(true);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
                throw null;
            }
            case ACTIVE_DIRECTIONS_ORDER_ITEM: {
                final SettingSettingPart4Binding bindingSetting21 = fragment2.bindingSetting4;
                if (bindingSetting21 != null) {
                    bindingSetting21.soundNotificationActiveOrderItemRadioButton.setChecked(true);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
                throw null;
            }
            case ALL_DIRECTIONS: {
                final SettingSettingPart4Binding bindingSetting22 = fragment2.bindingSetting4;
                if (bindingSetting22 != null) {
                    bindingSetting22.soundNotificationAllRadioButton.setChecked(true);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
                throw null;
            }
            case ACTIVE_DIRECTIONS: {
                final SettingSettingPart4Binding bindingSetting23 = fragment2.bindingSetting4;
                if (bindingSetting23 != null) {
                    bindingSetting23.soundNotificationActiveRadioButton.setChecked(true);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
                throw null;
            }
            case OFF: {
                final SettingSettingPart4Binding bindingSetting24 = fragment2.bindingSetting4;
                if (bindingSetting24 != null) {
                    bindingSetting24.soundNotificationOffRadioButton.setChecked(true);
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting4");
                throw null;
            }
        }
    }

    /**
     * Starts the inherited model use case with a ResponseObserver first. It then paints the
     * closing-type radio and the two status switches from storage.
     */
    public final void updateBillClosingSettings() {

        executeUseCase(this.model, null, new ResponseObserver(this));
        final SettingKey billClosingType = SettingKey.BILL_CLOSING_TYPE;
        final SettingsStorage settingsStorage = this.settingsStorage;

        final BillClosingType enumSetting = settingsStorage.getEnumSetting(BillClosingType.class, billClosingType);

        final boolean booleanSetting = settingsStorage.getBooleanSetting(SettingKey.HIDE_INACTIVE_STATUS);
        final boolean booleanSetting2 = settingsStorage.getBooleanSetting(SettingKey.CHANGE_STATUS_ENABLE);
        final SettingsFragment view = this.view;

        view.getClass();
        Intrinsics.checkNotNullParameter(enumSetting, "billClosingType");
        // Keeps the fragment's radio listeners from reacting to the programmatic changes below
        view.suppressRadioListener = true;
        // Each of the three closing types checks its own radio; any other value throws, which
        // would leave suppressRadioListener set to true.
        switch (enumSetting) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case AUTO_HIDE_LAST_STATUSES: {
                final SettingSettingPart5Binding bindingSetting5 = view.bindingSetting5;
                if (bindingSetting5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting5");
                    throw null;
                }
                bindingSetting5.autoHideLastStatusClosingBill.setChecked(true);
                break;
            }
            case MANUALLY: {
                final SettingSettingPart5Binding bindingSetting6 = view.bindingSetting5;
                if (bindingSetting6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting5");
                    throw null;
                }
                bindingSetting6.popupClosingBill.setChecked(true);
                break;
            }
            case CLOSING_DISABLED: {
                final SettingSettingPart5Binding bindingSetting7 = view.bindingSetting5;
                if (bindingSetting7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting5");
                    throw null;
                }
                bindingSetting7.closingDisabledClosingBill.setChecked(true);
                break;
            }
        }
        final SettingSettingPart5Binding bindingSetting8 = view.bindingSetting5;
        if (bindingSetting8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting5");
            throw null;
        }
        bindingSetting8.hideInactiveStatusSwitch.setChecked(booleanSetting);
        final SettingSettingPart5Binding bindingSetting9 = view.bindingSetting5;
        if (bindingSetting9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting5");
            throw null;
        }
        bindingSetting9.changeStatusSwitch.setChecked(booleanSetting2);
        // Reset only after both switches are set, so their changes are also hidden from the
        // fragment's listeners.
        view.suppressRadioListener = false;
    }

    /**
     * Repaints part 6 from two sources: the StatusChangeMode object decides between the
     * unrestricted and ranged layouts, and the StatusChangeModeType picks the mode radio within
     * the ranged layout.
     */
    public final void updateStatusPreparationSettings() {

        final StatusChangeMode statusChangeMode = this.settingsStorage.getStatusChangeMode();
        final StatusChangeModeType enumSetting = this.settingsStorage.getEnumSetting(StatusChangeModeType.class, SettingKey.STATUS_CHANGE_MODE);
        final SettingsFragment settingsFragment = this.view;
        // The only update method that checks for a missing view: with a null fragment nothing is
        // painted, though the two mode reads above still run.
        if (settingsFragment != null) {
            final NumericStatusRange enumSetting2 = this.settingsStorage.getEnumSetting(NumericStatusRange.class, SettingKey.NUMERIC_STATUS_RANGE);
            final RestaurantStatusRange enumSetting3 = this.settingsStorage.getEnumSetting(RestaurantStatusRange.class, SettingKey.RESTAURANT_STATUS_RANGE);
            final boolean booleanSetting = this.settingsStorage.getBooleanSetting(SettingKey.ENABLE_MISS_READY);
            // The active statuses are handed to the preview before applyStatusChangeMode, so the
            // preview has them when the mode is applied.
            final List enumListSetting = this.settingsStorage.getEnumListSetting(SettingKey.ACTIVE_PREPARATION_STATUSES);
            Intrinsics.checkNotNullParameter(statusChangeMode, "statusChangeMode");
            Intrinsics.checkNotNullParameter(enumSetting2, "numericStatusRangeSetting");
            Intrinsics.checkNotNullParameter(enumSetting3, "restaurantStatusRangeSetting");
            Intrinsics.checkNotNullParameter(enumListSetting, "activeStatusPreparationRange");
            final SettingSettingPart6Binding bindingSetting6 = settingsFragment.bindingSetting6;
            if (bindingSetting6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                throw null;
            }
            bindingSetting6.statusPreparationChangeRangePreview.setActiveStatusPreparations(enumListSetting);
            final SettingSettingPart6Binding bindingSetting7 = settingsFragment.bindingSetting6;
            if (bindingSetting7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                throw null;
            }
            final StatusPreparationChangeRangeView statusPreparationChangeRangePreview = bindingSetting7.statusPreparationChangeRangePreview;
            statusPreparationChangeRangePreview.getClass();
            // Every OrderStatus is set explicitly, so a status the mode drops is unchecked rather
            // than left checked from the last refresh.
            statusPreparationChangeRangePreview.applyStatusChangeMode(statusChangeMode);
            // In unrestricted mode a click on a status toggles it (enableMarking), the range groups
            // and miss-ready row are hidden, and the default button is shown. Every other mode
            // shows the ranges, hides the default button and ignores status clicks
            // (disableMarking) instead.
            if (statusChangeMode instanceof UnrestrictedStatusChangeMode) {
                final SettingSettingPart6Binding bindingSetting8 = settingsFragment.bindingSetting6;
                if (bindingSetting8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                    throw null;
                }
                final StatusPreparationChangeRangeView statusPreparationChangeRangePreview2 = bindingSetting8.statusPreparationChangeRangePreview;
                statusPreparationChangeRangePreview2.getClass();
                // setOnClickListener replaces any earlier listener on the rows, so switching
                // between modes swaps the click behaviour on every refresh rather than
                // stacking listeners.
                statusPreparationChangeRangePreview2.enableMarking();
                final SettingSettingPart6Binding bindingSetting9 = settingsFragment.bindingSetting6;
                if (bindingSetting9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                    throw null;
                }
                bindingSetting9.statusRangeContainer.setVisibility(8);
                final SettingSettingPart6Binding bindingSetting10 = settingsFragment.bindingSetting6;
                if (bindingSetting10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                    throw null;
                }
                bindingSetting10.missReadyStatusContainer.setVisibility(8);
                final SettingSettingPart6Binding bindingSetting11 = settingsFragment.bindingSetting6;
                if (bindingSetting11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                    throw null;
                }
                // Unrestricted mode always checks the manual radio, whatever the stored mode type
                // says.
                bindingSetting11.manualModeRadioButton.setChecked(true);
                final SettingSettingPart6Binding bindingSetting12 = settingsFragment.bindingSetting6;
                if (bindingSetting12 != null) {
                    bindingSetting12.statusPreparationDefaultButton.setVisibility(0);
                    // The early return skips disableMarking at the end, so marking stays enabled
                    // in this mode.
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                throw null;
            }
            else {
                final SettingSettingPart6Binding bindingSetting13 = settingsFragment.bindingSetting6;
                if (bindingSetting13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                    throw null;
                }
                // Both containers are shown first; the numeric branch and the runner case later
                // hide the miss-ready row again.
                bindingSetting13.statusRangeContainer.setVisibility(0);
                final SettingSettingPart6Binding bindingSetting14 = settingsFragment.bindingSetting6;
                if (bindingSetting14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                    throw null;
                }
                bindingSetting14.missReadyStatusContainer.setVisibility(0);
                final SettingSettingPart6Binding bindingSetting15 = settingsFragment.bindingSetting6;
                if (bindingSetting15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                    throw null;
                }
                bindingSetting15.statusPreparationDefaultButton.setVisibility(8);
                // A null type becomes -1. Case 2 paints the numeric radios and case 1 the
                // restaurant radios. Any other number paints neither, leaving the range containers
                // and miss-ready row visible.
                switch (enumSetting == null ? -1 : SettingsFragment.SwitchMappings.statusChangeModeMapping[enumSetting.ordinal()]) {
                    case 2: {
                        final SettingSettingPart6Binding bindingSetting16 = settingsFragment.bindingSetting6;
                        if (bindingSetting16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                            throw null;
                        }
                        bindingSetting16.numericMode.setChecked(true);
                        final SettingSettingPart6Binding bindingSetting17 = settingsFragment.bindingSetting6;
                        if (bindingSetting17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                            throw null;
                        }
                        bindingSetting17.numericStatusRangeRadioGroup.setVisibility(0);
                        final SettingSettingPart6Binding bindingSetting18 = settingsFragment.bindingSetting6;
                        if (bindingSetting18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                            throw null;
                        }
                        bindingSetting18.restaurantStatusRangeRadioGroup.setVisibility(8);
                        final SettingSettingPart6Binding bindingSetting19 = settingsFragment.bindingSetting6;
                        if (bindingSetting19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                            throw null;
                        }
                        // The miss-ready row shown above is hidden again in numeric mode.
                        bindingSetting19.missReadyStatusContainer.setVisibility(8);
                        // Example: with NUMERIC_CHEF stored, numericMode and chefRange are
                        // checked, the restaurant group is hidden, and the miss-ready row stays
                        // hidden. A range value without a case throws.
                        switch (enumSetting2) {
                            case NUMERIC_ALL: {
                                final SettingSettingPart6Binding bindingSetting20 = settingsFragment.bindingSetting6;
                                if (bindingSetting20 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                                    throw null;
                                }
                                bindingSetting20.allRange.setChecked(true);
                                settingsFragment.getString(R.string.diploma_status_change_range_main);
                                break;
                            }
                            case NUMERIC_SPEND_PLACE: {
                                final SettingSettingPart6Binding bindingSetting21 = settingsFragment.bindingSetting6;
                                if (bindingSetting21 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                                    throw null;
                                }
                                bindingSetting21.spendRange.setChecked(true);
                                settingsFragment.getString(R.string.diploma_status_change_range_spend);
                                break;
                            }
                            case NUMERIC_CHEF: {
                                final SettingSettingPart6Binding bindingSetting22 = settingsFragment.bindingSetting6;
                                if (bindingSetting22 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                                    throw null;
                                }
                                bindingSetting22.chefRange.setChecked(true);
                                settingsFragment.getString(R.string.diploma_status_change_range_chef);
                                break;
                            }
                            default: {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                        break;
                    }
                    case 1: {
                        final SettingSettingPart6Binding bindingSetting23 = settingsFragment.bindingSetting6;
                        if (bindingSetting23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                            throw null;
                        }
                        bindingSetting23.restaurantMode.setChecked(true);
                        final SettingSettingPart6Binding bindingSetting24 = settingsFragment.bindingSetting6;
                        if (bindingSetting24 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                            throw null;
                        }
                        bindingSetting24.numericStatusRangeRadioGroup.setVisibility(8);
                        final SettingSettingPart6Binding bindingSetting25 = settingsFragment.bindingSetting6;
                        if (bindingSetting25 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                            throw null;
                        }
                        bindingSetting25.restaurantStatusRangeRadioGroup.setVisibility(0);
                        // Runner hides the miss-ready row. Chef sets the miss-ready switch from
                        // ENABLE_MISS_READY and shows the row. Any other range throws.
                        switch (enumSetting3) {
                            case RESTAURANT_RUNNER: {
                                final SettingSettingPart6Binding bindingSetting26 = settingsFragment.bindingSetting6;
                                if (bindingSetting26 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                                    throw null;
                                }
                                bindingSetting26.runnerModeRB.setChecked(true);
                                final SettingSettingPart6Binding bindingSetting27 = settingsFragment.bindingSetting6;
                                if (bindingSetting27 != null) {
                                    bindingSetting27.missReadyStatusContainer.setVisibility(8);
                                    break;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                                throw null;
                            }
                            case RESTAURANT_CHEF: {
                                final SettingSettingPart6Binding bindingSetting28 = settingsFragment.bindingSetting6;
                                if (bindingSetting28 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                                    throw null;
                                }
                                bindingSetting28.chefModeRB.setChecked(true);
                                final SettingSettingPart6Binding bindingSetting29 = settingsFragment.bindingSetting6;
                                if (bindingSetting29 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                                    throw null;
                                }
                                bindingSetting29.missReadyStatusSwitch.setChecked(booleanSetting);
                                final SettingSettingPart6Binding bindingSetting30 = settingsFragment.bindingSetting6;
                                if (bindingSetting30 != null) {
                                    bindingSetting30.missReadyStatusContainer.setVisibility(0);
                                    break;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                                throw null;
                            }
                            default: {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                        break;
                    }
                }
                // Every ranged outcome, including a type that matched no case, ends here and turns
                // marking off.
                final SettingSettingPart6Binding bindingSetting31 = settingsFragment.bindingSetting6;
                if (bindingSetting31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingSetting6");
                    throw null;
                }
                final StatusPreparationChangeRangeView statusPreparationChangeRangePreview3 = bindingSetting31.statusPreparationChangeRangePreview;
                statusPreparationChangeRangePreview3.getClass();
                statusPreparationChangeRangePreview3.disableMarking();
            }
        }

    }

    /**
     * Logs only on a real change, always saves, then repaints the layout radios from the value
     * just stored.
     */
    public final void setBillLayoutShowingMode(final BillLayoutShowingMode billLayoutShowingMode) {

        final SettingKey billLayoutShowingMode2 = SettingKey.BILL_LAYOUT_SHOWING_MODE;
        final SettingsStorage settingsStorage = this.settingsStorage;
        final BillLayoutShowingMode enumSetting = settingsStorage.getEnumSetting(BillLayoutShowingMode.class, billLayoutShowingMode2);
        if (enumSetting != billLayoutShowingMode) {
            final EmployeeActivityService activityService = this.activityService;
            activityService.scheduleSave(activityService.newActivityBuilder().forSettingChanged(billLayoutShowingMode2, enumSetting.name(), billLayoutShowingMode.name(), null));
        }
        settingsStorage.saveSetting(billLayoutShowingMode, billLayoutShowingMode2, true);
        // Reads the mode back from storage, so the radios show the saved value rather than the
        // argument.
        this.applyBillLayoutMode();

    }
}
