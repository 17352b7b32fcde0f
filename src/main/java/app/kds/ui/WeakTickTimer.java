/*
 * Runs a background thread that calls onTick on every listener in the shared callbacks list every
 * five seconds, reaching each listener through a WeakTickRef so the timer alone does not keep it
 * reachable. Entries whose listener has been garbage collected are dropped after each pass. The
 * thread starts itself from the constructor.
 */
package app.kds.ui;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WeakTickTimer extends Thread {

    /**
     * Copy-on-write, so other threads may add or remove refs while run iterates over a snapshot;
     * it holds WeakTickRef objects despite the raw type.
     */
    public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList();
    public final long intervalMillis;

    public WeakTickTimer() {
        super("TimerThread");
        intervalMillis = 5000L;
        // Called after intervalMillis is set because run reads it; the first pass may run before
        // the constructor returns.
        start();
    }

    /**
     * Sprawdza, czy referencja wskazuje na podany widok.
     */
    public static boolean register(TickListener additionalScrollBarListView, WeakTickRef ref) {
        return registerFilter(additionalScrollBarListView, ref);
    }

    private static boolean registerFilter(TickListener listener, WeakTickRef ref) {
        return ref.callback.get() == listener;
    }

    private static boolean unregisterFilter(TickListener listener, WeakTickRef ref) {
        return ref.callback.get() == listener;
    }

    private static void clearCallback(WeakTickRef ref) {
        ref.callback.clear();
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        ArrayList arrayList;
        // isAlive is always true for the running thread itself, so this loop ends only when sleep
        // is interrupted.
        while (isAlive()) {
            // Dead refs are gathered and removed after the pass, because iterators of a
            // copy-on-write list do not support remove.
            arrayList = new ArrayList();
            Iterator it2 = this.callbacks.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                WeakTickRef ref = (WeakTickRef) it2.next();
                TickListener listener = ref.callback.get();
                if (listener == null) {
                    // odbiorca został już usunięty przez GC
                    arrayList.add(ref);
                } else {
                    // Runs on the timer thread, not on the caller's thread.
                    listener.onTick();
                }
            }
            if (this.callbacks.removeAll(arrayList)) {
                Log.d("TimerThread", "Size:" + this.callbacks.size());
            }
            try {
                Thread.sleep(this.intervalMillis);
            } catch (InterruptedException unused) {
                return;
            }
        }
    }

    public interface TickListener {
        void onTick();
    }

    public final class WeakTickRef {
        public final WeakReference<TickListener> callback;

        public WeakTickRef(TickListener additionalScrollBarListView) {
            this.callback = new WeakReference<>(additionalScrollBarListView);
        }
    }
}
