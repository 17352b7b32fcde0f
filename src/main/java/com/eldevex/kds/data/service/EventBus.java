/*
 * Delivers events to listeners keyed by the event's runtime class name. subscribe stores each
 * listener with a flag that chooses its delivery thread. publishEvent looks up the exact class
 * name and hands each delivery to either the main-thread handler or the background executor, so
 * delivery is asynchronous. A listener subscribed to a superclass name is not reached by subclass
 * events. unsubscribe removes the listener from every list, and clear drops all subscriptions.
 */
package com.eldevex.kds.data.service;

import app.p2p.executor.DispatchingExecutor;
import app.p2p.executor.ServiceHolder;


import eventbus.EventBusService;
import eventbus.EventBusEvent;
import eventbus.EventBusListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EventBus implements EventBusService {
    public final DispatchingExecutor backgroundExecutor;
    public final ServiceHolder mainThread;
    /**
     * Maps a fully qualified event class name to a List of ServiceSettings in subscription order.
     * publishEvent dispatches in that order, though the listeners' onEvent calls may finish in any
     * order.
     */
    public final HashMap subscribers = new HashMap();

    public EventBus(ServiceHolder serviceHolder, DispatchingExecutor backgroundExecutor) {
        this.mainThread = serviceHolder;
        this.backgroundExecutor = backgroundExecutor;
    }

    private static void lambdaPublishEvent0(ServiceSettings serviceSettings, EventBusEvent eventBusEvent) {
        serviceSettings.holder.onEvent(eventBusEvent);
    }

    private static void lambdaPublishEvent1(final ServiceSettings serviceSettings, final EventBusEvent eventBusEvent) {
        serviceSettings.holder.onEvent(eventBusEvent);
    }

    /**
     * Both delivery helpers just call onEvent. The thread a helper runs on is decided only by
     * publishEvent.
     */
    public static void deliverInBackground(ServiceSettings serviceSettings, EventBusEvent eventBusEvent) {
        lambdaPublishEvent1(serviceSettings, eventBusEvent);
    }

    public static void deliverOnMainThread(ServiceSettings serviceSettings, EventBusEvent eventBusEvent) {
        lambdaPublishEvent0(serviceSettings, eventBusEvent);
    }

    @Override
    public final void clear() {
        this.subscribers.clear();
    }

    @Override
    public final <T extends EventBusEvent> void subscribe(Class<T> cls, boolean z, EventBusListener eventBusListener) {
        String name = cls.getName();
        HashMap hashMap = this.subscribers;
        // The list is created on first subscription and stays in the map even after unsubscribe
        // empties it.
        List list = (List) hashMap.get(name);
        if (list == null) {
            list = new ArrayList();
            hashMap.put(name, list);
        }
        // Listeners are compared with equals. A repeat subscribe is ignored even if its flag
        // differs, so the first flag stays in effect.
        for (int i = 0; i < list.size(); i++) {
            if (((ServiceSettings) list.get(i)).holder.equals(eventBusListener)) {
                return;
            }
        }
        list.add(new ServiceSettings(eventBusListener, z));
    }

    @Override
    public final void publishEvent(EventBusEvent eventBusEvent) {
        String name = eventBusEvent.getClass().getName();
        // If no listener ever subscribed to this exact class name, the lookup returns null and the
        // event is dropped.
        List<ServiceSettings> list = (List) this.subscribers.get(name);
        if (list != null) {
            for (ServiceSettings runnableSettings : list) {
                // Flagged subscribers are notified on the main thread, the rest on the background executor.
                if (runnableSettings.active) {
                    // The lambda captures this iteration's entry, so each post delivers to its own
                    // listener. publishEvent returns before any listener has run.
                    this.mainThread.getExecutor().getHandler().post(() -> deliverOnMainThread(runnableSettings, eventBusEvent));
                } else {
                    this.backgroundExecutor.execute(() -> deliverInBackground(runnableSettings, eventBusEvent));
                }
            }
        }
    }

    @Override
    public final void unsubscribe(EventBusListener eventBusListener) {
        HashMap hashMap = this.subscribers;
        // Scans every event name because a single listener may be subscribed to several event
        // types.
        for (String str : (Iterable<String>) hashMap.keySet()) {
            List list = (List) hashMap.get(str);
            if (list != null) {
                int i = 0;
                while (true) {
                    if (i >= list.size()) {
                        break;
                    } else if (((ServiceSettings) list.get(i)).holder.equals(eventBusListener)) {
                        list.remove(i);
                        // Stops after the first match in each list. That is enough because
                        // subscribe never stores the same listener twice under one name.
                        break;
                    } else {
                        i++;
                    }
                }
            }
        }
    }
}
