/*
 * Serves two roles through shared Object fields whose meaning depends on the constructor used.
 * Built with a BillViewModel, it consumes map entries: it adds a BillLineKey header and then the
 * entry's lines to the view model's items, and passes each line to the given consumer. Built with
 * a ReportSender, it is an error listener that completes a ResultSource with either the exception
 * or the ReportResult. Calling the other role's method fails with ClassCastException.
 */
package com.eldevex.kds.domain.viewModel;

import common.ReportResult;
import common.TerminalInfo;

import app.functional.Consumer;
import app.functional.Stream;

import reports.ReportSender;

import tasks.ResultSource;

import app.kds.ui.ControlRunnable;

import com.eldevex.kds.app.ui.billLine.SwitchFunction;
import com.eldevex.kds.domain.model.Bill;

import encoding.ErrorListener;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class GroupedLinesConsumer implements Consumer, ErrorListener {
    public final boolean sync;
    public final Object bill;
    public final Object listener;
    public final Object service;


    public GroupedLinesConsumer(BillViewModel topic, boolean sync, Bill selectedBill, Consumer consumer) {
        this.service = topic;
        this.sync = sync;
        this.bill = selectedBill;
        this.listener = consumer;
    }

    /**
     * Here bill holds the ResultSource and sync holds the deleteMessage flag.
     */
    public GroupedLinesConsumer(ReportSender caller, ResultSource billLineExceptionHandler, boolean deleteMessage, ReportResult consumer) {
        this.service = caller;
        this.bill = billLineExceptionHandler;
        this.sync = deleteMessage;
        this.listener = consumer;
    }

    @Override
    public void onError(Exception exception) {
        ReportSender caller = (ReportSender) this.service;
        ResultSource billLineExceptionHandler = (ResultSource) this.bill;
        ReportResult consumer = (ReportResult) this.listener;
        // An error completes the source with that exception, and no thread is started.
        if (exception != null) {
            billLineExceptionHandler.setException(exception);
        } else if (this.sync) {
            ExecutorService executorService;
            CountDownLatch finalCountDownLatch = new CountDownLatch(1);
            // The ControlRunnable gets the latch, so it can signal completion before the deadline.
            new Thread(new ControlRunnable(caller, 6, finalCountDownLatch)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            long number = timeUnit.toNanos(2);
            executorService = TerminalInfo.executor;
            boolean interrupted = false;
            long end = System.nanoTime() + number;
            // Waits up to two seconds for the started thread, resuming the wait after interrupts
            try {
                while (true) {
                    try {
                        finalCountDownLatch.await(number, TimeUnit.NANOSECONDS);
                        break;
                    } catch (java.lang.InterruptedException interruptedException) {
                        // The remaining time is recomputed from a fixed deadline, so interrupts
                        // don't stretch the total wait. A negative remainder makes await return at
                        // once.
                        number = end - System.nanoTime();
                        interrupted = true;
                    }
                }
            } finally {
                // The thread's interrupt status is restored after the wait, so an interrupt
                // received here is not lost to callers.
                if (interrupted) Thread.currentThread().interrupt();
            }
            // The result is set both when the latch opens and when the two seconds run out.
            billLineExceptionHandler.setResult(consumer);
        } else {
            billLineExceptionHandler.setResult(consumer);
        }
    }

    @Override
    public void accept(Object setMapEntry) {
        BillViewModel billViewModel = (BillViewModel) this.service;
        Bill selectedBill = (Bill) this.bill;
        Consumer lineListConsumer = (Consumer) this.listener;
        Map.Entry setMapEntry2 = (Map.Entry) setMapEntry;
        List listData = billViewModel.items;

        boolean urgent = false;
        // The entry key must be a non-null Integer, or the cast or unboxing throws.
        int key = (Integer) setMapEntry2.getKey();
        boolean enabled = this.sync;
        boolean closed = false;

        // Example: with sync true and actual course 2, the entry for key 2 is closed, while key 3
        // stays not closed and not urgent. With sync false, no entry is closed.
        if (enabled && selectedBill.getActualCourse() != null && selectedBill.getActualCourse().equals(key)) {
            closed = true;
        }
        if (closed) {
            // urgent is tested only for the closed entry. It is true if any of that entry's lines
            // matches SwitchFunction(16).
            urgent = Stream.on((Collection) setMapEntry2.getValue())
                    .anyMatch(new SwitchFunction(16));
        }


        BillLineKey viewModelKey = new BillLineKey();
        viewModelKey.rank = key;
        viewModelKey.enabled = enabled;
        viewModelKey.closed = closed;
        viewModelKey.urgent = urgent;

        // The header goes in before its lines, so items reads header, lines, header, lines in the
        // order the entries arrive.
        listData.add(viewModelKey);
        listData.addAll((Collection) setMapEntry2.getValue());

        // Each line is passed to the listener only after it has been added to the list.
        Stream.on((Collection) setMapEntry2.getValue()).forEach(lineListConsumer);

    }
}
