/*
 * Scoped factory that assembles an Uploader from injected dependencies. Each get call resolves
 * every lazy dependency and creates a new wall clock and uptime clock, so the first call also pays
 * for building any dependency not yet created. Whether repeated calls share the other instances
 * depends on the Lazy providers.
 */
package app.dispatch;

import android.content.Context;

import dagger.Lazy;
import app.inject.scoped.ScopedFactory;
import backend.BackendRegistry;
import clocks.UptimeClock;
import guard.SyncGuard;
import schedulers.SchedulerModule;
import store.EventStore;
import store.HealthMetricsStore;
import timekeeping.WallClock;

import java.util.concurrent.Executor;

public final class ServiceFactory implements ScopedFactory {
    public final Lazy<Context> context;
    public final Lazy<BackendRegistry> config;
    public final Lazy<EventStore> store;
    public final SchedulerModule module;
    public final Lazy<Executor> executor;
    public final Lazy<SyncGuard> eventLogger;
    public final Lazy<HealthMetricsStore> repository;

    public ServiceFactory(Lazy context, Lazy config, Lazy store, SchedulerModule module, Lazy executor, Lazy eventLogger, Lazy repository) {
        this.context = context;
        this.config = config;
        this.store = store;
        this.module = module;
        this.executor = executor;
        this.eventLogger = eventLogger;
        this.repository = repository;
    }

    @Override
    public final Object get() {
        // The scheduler module's result is cast to WorkScheduler, so the module must supply that
        // type or get throws a ClassCastException.
        return new Uploader(this.context.get(), this.config.get(), this.store.get(), (WorkScheduler) this.module.get(), this.executor.get(), this.eventLogger.get(), new WallClock(0), new UptimeClock(2), this.repository.get());
    }
}
