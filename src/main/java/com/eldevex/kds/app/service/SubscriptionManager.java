package com.eldevex.kds.app.service;

import B8.k_2;

import F7.o_2;

import android.util.Pair;

import com.eldevex.kds.domain.model.FileEntry;

import app.kds.sync2.AnalyticsTracker;
import app.kds.sync2.RequestHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Both maps are keyed by a file name. subjects gets one entry per name that this class never
 * removes, while each subscribe replaces the entry in subscriptions.
 */
public final class SubscriptionManager implements RequestHandler {

    public final HashMap<String, R7.a_2<RequestHandler.Command>> subjects;
    public final HashMap<String, Pair<b8.b_2<RequestHandler.Command>, H7.b_2>> subscriptions;
    public final AnalyticsTracker eventSource;

    public SubscriptionManager(AnalyticsTracker eventSource) {
        subjects = new HashMap<>();
        subscriptions = new HashMap<>();
        this.eventSource = eventSource;
    }

    @Override
    public void unsubscribe(String entityClassName) {
        final Pair<b8.b_2<RequestHandler.Command>, H7.b_2> entry = subscriptions.get(entityClassName);
        if (entry != null) {
            entry.second.g();
            subscriptions.remove(entityClassName);
        }
    }

    @Override
    public void subscribe(final FileEntry entry, I7.b_2<RequestHandler.Command> callback) {

        final String eventSourceName = entry.getFile().getName();
        if (!subjects.containsKey(eventSourceName)) {
            // When invoked, the callable passes a one-element list holding the file name to
            // eventSource.track.
            final R7.a_2<Command> subject = new R7.a_2<>(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    final ArrayList<String> list = new ArrayList<>();
                    list.add(entry.getFile().getName());
                    eventSource.track(list);
                    return null;
                }
            });
            subjects.put(eventSourceName, subject);
            final F7.r_2 scheduler = a8.a_2.a;
            k_2.U(scheduler, "scheduler is null");
            new R7.d_2<>(subject, scheduler).R(new M7.d_2<>());
        }

        // A second subscribe for the same file calls g() on the previous entry and removes it
        // before the new one is stored, so only the latest callback is kept.
        final Pair<b8.b_2<RequestHandler.Command>, H7.b_2> entry2 = subscriptions.get(eventSourceName);
        if (entry2 != null) {
            entry2.second.g();
            subscriptions.remove(eventSourceName);
        }

        final b8.b_2<Command> disp = new b8.b_2<>();
        final G7.b_2 mainScheduler = G7.a_2.a;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        final o_2 observable = disp.e(mainScheduler);
        final M7.e_2<Command> observer = new M7.e_2<>(callback);
        observable.f(observer);

        subscriptions.put(eventSourceName, new Pair<b8.b_2<Command>, H7.b_2>(disp, observer));
    }

    public void dispatch(Command command, String eventSourceName) {
        // Commands for a name with no current subscription are dropped.
        final Pair<b8.b_2<RequestHandler.Command>, H7.b_2> entry = subscriptions.get(eventSourceName);
        if (entry != null) {
            entry.first.c(command);
        }
    }
}
