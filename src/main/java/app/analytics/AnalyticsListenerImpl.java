/*
 * Sends "_ae" events under the "clx" origin to a measurement service, and keeps at most one
 * listener per origin in a concurrent map. reportAppException checks EventNameFilter's blocked
 * origins, blocked events and parameter list before it tags the bundle and submits it through the
 * delegate's service. createListener builds an InAppMessageListener for "fiam" or a ClxListener
 * for "clx" and stores it under that origin. Any other origin gets no listener and a null result.
 */
package app.analytics;

import android.os.Bundle;

import app.reflect.BroadcastInfoTerminalEntityInfo;

import checks.Preconditions;

import events.ClxListener;
import events.EventNameFilter;
import events.InAppMessageListener;

import measurement.AppMeasurementApi;

import collections.ArrayIterator;

import com.google.android.gms.internal.measurement.G0_2;
import com.google.android.gms.internal.measurement.z0_2;
import com.google.common.collect.j_2;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsListenerImpl implements AnalyticsListener {
    /**
     * Volatile, so a value written by one thread is visible to other threads that read it.
     */
    public static volatile AnalyticsListenerImpl instance;
    public final AppMeasurementApi delegate;
    /**
     * Keyed by origin string, holding the listener object built for it; the concurrent map lets
     * threads look up and insert entries without an outer lock.
     */
    public final ConcurrentHashMap listeners;

    public AnalyticsListenerImpl(AppMeasurementApi analytics) {
        Preconditions.checkNotNull(analytics);
        this.delegate = analytics;
        this.listeners = new ConcurrentHashMap();
    }

    @Override
    public final void reportAppException(Bundle params) {
        // Nothing is sent when either the "clx" origin or the "_ae" event name is in the filter's
        // blocked sets.
        if (!EventNameFilter.blockedOrigins.contains("clx") && !EventNameFilter.blockedEvents.contains("_ae")) {
            j_2 paramNames = EventNameFilter.paramNames;
            int size = paramNames.v;
            for (int i = 0; i < size; i++) {
                // The event is dropped when the bundle already holds one of the listed parameters.
                if (params.containsKey((String) paramNames.get(i))) {
                    return;
                }
            }

            // The caller's bundle is changed in place: "_r" is set to 1 before the bundle is
            // wrapped in the event.
            params.putLong("_r", 1L);
            G0_2 service = delegate.service;
            service.a(new z0_2(service, "clx", "_ae", params));
        }
    }

    @Override
    public final ArrayIterator createListener(String origin, BroadcastInfoTerminalEntityInfo handler) {
        // Blocked origins and origins that already have a listener are ignored.
        if (!EventNameFilter.blockedOrigins.contains(origin)) {
            // An empty origin always passes this check but then matches neither known origin, so
            // it returns null; "fiam" with a stored non-null listener also returns null.
            if (origin.isEmpty()
                    || !listeners.containsKey(origin)
                    || listeners.get(origin) == null) {
                Object eventHandler;
                // Register the listener based on the event origin.
                if ("fiam".equals(origin)) {
                    eventHandler = new InAppMessageListener(delegate, handler);
                } else if ("clx".equals(origin)) {
                    eventHandler = new ClxListener(delegate, handler);
                } else {
                    eventHandler = null;
                }

                // Only "fiam" and "clx" are stored; a new registration returns a fresh
                // ArrayIterator, and every other path falls through to null.
                if (eventHandler != null) {
                    this.listeners.put(origin, eventHandler);
                    return new ArrayIterator();
                }
            }
        }
        return null;
    }
}
