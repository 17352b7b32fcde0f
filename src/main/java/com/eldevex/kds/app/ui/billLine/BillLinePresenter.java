/*
 * Drives the bill-line screen. The constructor reads the status display type from settings, and
 * whether tapping a line may change its status. changeBillLineStatus runs the ready use case and
 * takes the line off the view by id, whether the use case succeeds or fails. Two event-bus
 * listeners turn error events and terminal-disabled events into toasts, but only while a view is
 * attached. getFilteredBillLineList narrows a mixed DiffItem list to BillLineGroup rows for the
 * chosen display type. refreshTask keeps reposting itself on the presenter's handler.
 */
package com.eldevex.kds.app.ui.billLine;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.ui.billLine.adapter.BillLineItemListener;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.viewModel.BillLineGroup;
import com.eldevex.kds.domain.viewModel.DiffItem;

import com.eldevex.kds.app.ui.billLine.adapter.BillLineAdapter;
import app.core.PassThroughCallback;
import app.kds.sync2.ErrorMessageProvider;
import eventbus.EventBusService;
import eventbus.EventBusEvent;
import eventbus.EventBusListener;
import events.ErrorEvent;
import events.TerminalDisabledEvent;
import app.functional.FluentCollections;
import app.kds.ui.BasePresenter;
import app.kds.order.BillStatusDisplayType;
import app.kds.order.OrderStatus;
import queue.PendingQueue;
import app.p2p.executor.ServiceHolder;
import settings.SettingKey;
import app.usecase.BillLinePrintFilter;
import app.usecase.BillLineReadyUseCase;
import app.usecase.ChangeBillLineStatusUseCase;
import usecase.ChangeItemStatusUseCase;

import android.os.Handler;

import io.reactivex.disposables.Disposable;

import java.util.AbstractList;
import java.util.LinkedList;
import java.util.List;

public final class BillLinePresenter extends BasePresenter<BillLineFragment> implements BillLineItemListener
{
    /**
     * Reloaded by refreshTask on each tick while a view is present.
     */
    public final BillViewModelStorage persistenceStorage;

    public final SettingsStorage storage;

    public final ServiceHolder errorHandler;

    public final EventBusService eventBus;

    /**
     * Run by BillLineClickListener for non-voided grouped lines while isOpenedBills is true.
     */
    public final ChangeBillLineStatusUseCase openedBillUseCase;

    /**
     * Run by BillLineClickListener when isOpenedBills is false, and always by
     * BillLineLongClickListener for non-voided grouped lines.
     */
    public final ChangeItemStatusUseCase closedBillUseCase;

    /**
     * Run only from changeBillLineStatus, which the click listeners reach for voided lines.
     */
    public final BillLineReadyUseCase billLineUseCase;

    /**
     * Set once in the constructor. When false, every status action only removes the row from the
     * view and runs no use case.
     */
    public final boolean changeStatusEnabled;

    public final PendingQueue pendingQueue;

    /**
     * Starts true. It goes into BillLineReadyParam and decides which use case a plain click runs.
     */
    public boolean isOpenedBills = true;

    public BillStatusDisplayType displayType;

    public BillLineAdapter adapter;

    /**
     * The subscription to the storage's bill lines while the fragment is shown (BillLineFragment).
     */
    public Disposable disposable;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * construction must happen on a thread with a Looper, normally the main thread.
     */
    public final Handler handler = new Handler();

    public BillLinePresenter(final AppServiceHub appServiceHub,
                      final ErrorMessageProvider errorMessageProvider,
                      final SettingsStorage settingsStorage,
                      final BillLineReadyUseCase billLineReadyUseCase,
                      final ChangeBillLineStatusUseCase changeBillLineStatusUseCase,
                      final ChangeItemStatusUseCase changeItemStatusUseCase,
                      final BillViewModelStorage billViewModelStorage,
                      final ServiceHolder serviceHolder,
                      final EventBusService eventBus)
    {
        super(appServiceHub, errorMessageProvider);
        this.storage = settingsStorage;
        this.billLineUseCase = billLineReadyUseCase;
        this.openedBillUseCase = changeBillLineStatusUseCase;
        this.closedBillUseCase = changeItemStatusUseCase;
        this.persistenceStorage = billViewModelStorage;
        this.errorHandler = serviceHolder;
        this.eventBus = eventBus;

        storage.getIntegerSetting(SettingKey.BILL_DISPLAY_TIME);

        displayType = storage.getEnumSetting(BillStatusDisplayType.class, SettingKey.BILL_STATUS_DISPLAY_TYPE);

        // The change-status setting is consulted only when lines are grouped by status. Example:
        // grouping on with change-status off gives false; grouping off always gives true, whatever
        // the other setting says.
        if (storage.getBooleanSetting(SettingKey.BILL_LINE_VIEW_GROUP_BY_STATUS))
        {
            changeStatusEnabled = storage.getBooleanSetting(SettingKey.BILL_LINE_VIEW_CHANGE_STATUS_ENABLE);
        }
        else
        {
            changeStatusEnabled = true;
        }

        this.pendingQueue = new PendingQueue();
    }

    public final void changeBillLineStatus(final Long id)
    {
        // With status change disabled, the row is simply dropped from the view and no use case
        // runs.
        if (!changeStatusEnabled)
        {
            view.removeBillLine(id);
            return;
        }


        // isOpenedBills is read at call time, so the current mode goes into the request.
        BillLineReadyUseCase.BillLineReadyParam param =
            new BillLineReadyUseCase.BillLineReadyParam(id, isOpenedBills);

        executeUseCaseRx(billLineUseCase, param, new PassThroughCallback()
        {
            @Override
            public void onNext(final Object result)
            {
                // On success the id removed is the one the use case returns, not the id that was
                // passed in.
                Long billId = (Long) result;
                view.removeBillLine(billId);
            }

            @Override
            public void onError(final Throwable error)
            {
                // On failure the error message is shown first. The row is then removed by the
                // original id anyway, so it never stays in its pending state.
                view.showToastIfNotEmpty(useCaseExecutor.getErrorMessage(error));
                view.removeBillLine(id);
            }
        });
    }

    /**
     * Every event delivered here is assumed to be an ErrorEvent; any other event type fails the
     * cast.
     */
    public final EventBusListener errorCallback = new EventBusListener()
    {
        @Override
        public void onEvent(final EventBusEvent event)
        {
            ErrorEvent errorEvent = (ErrorEvent) event;

            // TerminalIsDisabledException produces no toast from this listener.
            if (!(errorEvent.error instanceof TerminalIsDisabledException))
            {
                // Events can arrive after the fragment is gone, so the toast is shown only when a
                // view exists and is not detached.
                if (view != null && !view.isDetached())
                {
                    view.showToastIfNotEmpty(
                        useCaseExecutor.getErrorMessage(errorEvent.error));
                }
            }
        }
    };

    public final EventBusListener terminalDisabledCallback = new EventBusListener()
    {
        @Override
        public void onEvent(final EventBusEvent event)
        {
            TerminalDisabledEvent terminalEvent = (TerminalDisabledEvent) event;

            if (view != null && !view.isDetached())
            {
                view.showToastIfNotEmpty(
                    view.getString(R.string.terminal_disabled_description));
            }
        }
    };

    /**
     * Compares the numeric values of the station and the cutoff. This and isAtOrAfterCutoff are
     * exact complements: with a station value of 2 and a cutoff of 3, this returns true and the
     * other returns false.
     */
    public static boolean isBeforeCutoff(final OrderStatus cutoff, final BillLineGroup group)
    {
        return group.station.getValue() < cutoff.getValue();
    }


    public static boolean isAtOrAfterCutoff(final OrderStatus cutoff, final BillLineGroup group)
    {
        return group.station.getValue() >= cutoff.getValue();
    }


    /**
     * Keeps only BillLineGroup entries, in their original order, then applies a filter for the
     * display type. The result can be shorter than the input list but never longer.
     */
    public static AbstractList getFilteredBillLineList(final List<DiffItem> list,
                                                       final OrderStatus printStatus,
                                                       final BillStatusDisplayType displayType)
    {
        LinkedList<BillLineGroup> lines = new LinkedList<>();

        for (DiffItem item : list)
        {
            if (item instanceof BillLineGroup)
            {
                lines.add((BillLineGroup) item);
            }
        }

        // A null displayType throws NullPointerException here, because Java switch dereferences
        // the enum.
        switch (displayType)
        {
            case OPENED_BILLS:

                return FluentCollections.on(lines).filter(new BillLinePrintFilter(printStatus)).toList();

            case CLOSED_BILLS:

                return FluentCollections.on(lines).filter(new BillLinesMapper(printStatus)).toList();

        }

        // Any display type other than OPENED_BILLS or CLOSED_BILLS gets all BillLineGroup rows,
        // with no filter.
        return lines;
    }


    /**
     * Each sortKey helper returns one field of the group as a Comparable: the Number variants
     * return count, the Created variants createdAt, and the LineTime variants lineTime.
     */
    private static Comparable sortKeyNumberFirst(final BillLineGroup item)
    {
        return item.count;
    }


    private static Comparable sortKeyNumberSecond(final BillLineGroup item)
    {
        return item.count;
    }


    private static Comparable sortKeyNumberThird(final BillLineGroup item)
    {
        return item.count;
    }


    private static Comparable sortKeyNumberFourth(final BillLineGroup item)
    {
        return item.count;
    }


    private static Comparable sortKeyNumberFifth(final BillLineGroup item)
    {
        return item.count;
    }


    private static Comparable sortKeyNumberSixth(final BillLineGroup item)
    {
        return item.count;
    }


    private static Comparable sortKeyCreatedFirst(final BillLineGroup item)
    {
        return item.createdAt;
    }


    private static Comparable sortKeyCreatedSecond(final BillLineGroup item)
    {
        return item.createdAt;
    }


    private static Comparable sortKeyCreatedThird(final BillLineGroup item)
    {
        return item.createdAt;
    }


    private static Comparable sortKeyCreatedFourth(final BillLineGroup item)
    {
        return item.createdAt;
    }


    private static Comparable sortKeyLineTimeFirst(final BillLineGroup item)
    {
        return item.lineTime;
    }


    private static Comparable sortKeyLineTimeSecond(final BillLineGroup item)
    {
        return item.lineTime;
    }


    private static Comparable sortKeyLineTimeThird(final BillLineGroup item)
    {
        return item.lineTime;
    }


    private static Comparable sortKeyLineTimeFourth(final BillLineGroup item)
    {
        return item.lineTime;
    }

    // Requests a storage refresh every 30 seconds while a view is attached
    public final Runnable refreshTask = new Runnable()
    {
        @Override
        public void run()
        {
            // Storage is loaded only while a view exists. The repost below runs either way, so the
            // cycle continues until refreshTask is removed from the handler.
            if (view != null)
            {
                persistenceStorage.load(true);

            }

            // 30000 ms is 30 seconds. Posting the field itself makes each run schedule the next
            // one.
            handler.postDelayed(refreshTask, 30000L);
        }
    };

}
