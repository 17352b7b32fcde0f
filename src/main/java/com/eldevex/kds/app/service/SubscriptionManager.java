/*
 * Runs file uploads and routes their progress to subscribers. The first subscribe for a file name
 * builds a Completable that uploads through the AnalyticsTracker on Schedulers.single(). That
 * Completable's Commands go through dispatch into a PublishSubject observed on
 * TaskExecutor.MAIN_THREAD by the latest callback. Both maps are keyed by file name and guarded by
 * this object's monitor. When an upload ends, both entries are removed and the subject completes,
 * so a later subscribe for that name starts a new upload.
 */
package com.eldevex.kds.app.service;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import scheduling.TaskExecutor;

import android.util.Pair;

import com.eldevex.kds.domain.model.FileEntry;

import app.kds.sync2.AnalyticsTracker;
import app.kds.sync2.RequestHandler;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class SubscriptionManager implements RequestHandler {

    /**
     * A key here means an upload for that file name has started and not yet finished, which stops
     * a second upload of the same file.
     */
    public final HashMap<String, Completable> subjects;
    /**
     * Each entry pairs the subject that dispatch feeds with the Disposable of the callback's
     * subscription. The subject does not replay, so Commands sent while no entry exists are lost.
     */
    public final HashMap<String, Pair<PublishSubject<RequestHandler.Command>, Disposable>> subscriptions;
    public final AnalyticsTracker eventSource;

    public SubscriptionManager(AnalyticsTracker eventSource) {
        subjects = new HashMap<>();
        subscriptions = new HashMap<>();
        this.eventSource = eventSource;
    }

    @Override
    public synchronized void unsubscribe(String entityClassName) {
        final Pair<PublishSubject<RequestHandler.Command>, Disposable> entry = subscriptions.get(entityClassName);
        if (entry != null) {
            entry.second.dispose();
            subscriptions.remove(entityClassName);
        }
    }

    @Override
    public synchronized void subscribe(final FileEntry entry, Consumer<RequestHandler.Command> callback) {

        final String eventSourceName = entry.file.getName();
        if (!subjects.containsKey(eventSourceName)) {
            // When invoked, the callable uploads the file through eventSource (its progress goes
            // to the subscription), then sends an EmptyCommand, or the error's text as a TextCommand.
            final Completable subject = Completable.fromCallable(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    try {
                        eventSource.load(entry, command -> dispatch((Command) command, eventSourceName));
                        dispatch(new Command.EmptyCommand(), eventSourceName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        final Command.TextCommand textCommand = new Command.TextCommand();
                        textCommand.text = e.getMessage();
                        dispatch(textCommand, eventSourceName);
                    }
                    // Taking the monitor keeps cleanup from interleaving with subscribe or
                    // dispatch. Completing the subject ends the subscriber's stream.
                    synchronized (SubscriptionManager.this) {
                        subjects.remove(eventSourceName);
                        final Pair<PublishSubject<Command>, Disposable> done = subscriptions.remove(eventSourceName);
                        if (done != null) {
                            done.first.onComplete();
                        }
                    }
                    return null;
                }
            });
            subjects.put(eventSourceName, subject);
            // Schedulers.single() is one shared thread, so uploads for different files run one
            // after another in the order they were started.
            final Scheduler scheduler = Schedulers.single();
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            subject.subscribeOn(scheduler).subscribe();
        }

        // A second subscribe for the same file disposes the previous entry and removes it
        // before the new one is stored, so only the latest callback is kept.
        final Pair<PublishSubject<RequestHandler.Command>, Disposable> entry2 = subscriptions.get(eventSourceName);
        if (entry2 != null) {
            entry2.second.dispose();
            subscriptions.remove(eventSourceName);
        }

        final PublishSubject<Command> disp = PublishSubject.create();
        // The callback runs on the scheduler held in TaskExecutor.MAIN_THREAD, not on the upload
        // thread.
        final TaskExecutor mainScheduler = TaskExecutor.MAIN_THREAD;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        final Observable<Command> observable = disp.observeOn(mainScheduler);
        final Disposable observer = observable.subscribe(callback);

        // subscribe and dispatch both hold the monitor, so Commands from an upload that starts
        // quickly wait until this entry is stored.
        subscriptions.put(eventSourceName, new Pair<PublishSubject<Command>, Disposable>(disp, observer));
    }

    /**
     * Commands for a name with no current entry are dropped without notice.
     */
    public synchronized void dispatch(Command command, String eventSourceName) {
        final Pair<PublishSubject<RequestHandler.Command>, Disposable> entry = subscriptions.get(eventSourceName);
        if (entry != null) {
            entry.first.onNext(command);
        }
    }
}
