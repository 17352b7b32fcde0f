/*
 * Declares two operations: submitting a report bundle, and creating a listener for a named origin
 * together with a handler object.
 */
package app.analytics;

import android.os.Bundle;

import app.reflect.BroadcastInfoTerminalEntityInfo;

import collections.ArrayIterator;

public interface AnalyticsListener {
    /**
     * Logs an app event.
     */
    public void reportAppException(Bundle bundle);

    public ArrayIterator createListener(String name, BroadcastInfoTerminalEntityInfo anHandler);
}
