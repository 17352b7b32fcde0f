/*
 * Supplies WeakTickTimer with no dependencies. Each get() calls timerThread, which creates a fresh
 * timer, so sharing one timer depends on scoping in the component.
 */
package app.di;

import app.kds.ui.WeakTickTimer;

import dagger.internal.Factory;

public final class TimerThreadFactory implements Factory<WeakTickTimer> {
    public final AppModule module;

    public TimerThreadFactory(AppModule module) {
        this.module = module;
    }

    public static TimerThreadFactory create(AppModule module) {
        return new TimerThreadFactory(module);
    }

    public static WeakTickTimer timerThread(AppModule instance) {
        return new WeakTickTimer();
    }

    @Override
    public WeakTickTimer get() {
        return timerThread(module);
    }
}
