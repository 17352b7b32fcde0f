/*
 * Base for storages that need one-time setup. initialize runs onInitialize once, and later calls
 * only log until reinitialize clears the flag. Both methods are synchronized on the instance, so
 * concurrent callers wait instead of running setup twice.
 */
package com.eldevex.kds.data.persistence.storage;

import android.util.Log;

public abstract class StorageInitializer {

    public boolean initialized = false;
    public boolean initializedOnce = false;

    public final synchronized void initialize() {
        Log.i(getClass().getSimpleName(), "initialize start");
        if (!this.initialized) {
            long now = System.currentTimeMillis();
            this.onInitialize();
            // Both flags are set only after onInitialize returns. If it throws, initialized stays
            // false and the next call retries.
            this.initializedOnce = true;
            this.initialized = true;
            long after = System.currentTimeMillis();
            Log.i(getClass().getSimpleName(), "initialize time:" + (after - now));
        }
        Log.i(getClass().getSimpleName(), "initialize end");
    }

    /**
     * Resetting and rerunning inside one synchronized call means no other caller sees initialized
     * false between the two steps.
     */
    public final synchronized void reinitialize() {
        this.initialized = false;
        this.initialize();
    }

    public abstract void onInitialize();

}
