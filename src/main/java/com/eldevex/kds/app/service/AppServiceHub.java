package com.eldevex.kds.app.service;

import android.os.Handler;
import android.os.Looper;

import app.core.ResultCallback;
import app.core.UseCase;
import app.kds.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs use cases for presenters and delivers each result to the presenter of the calling class
 * that is attached when the result arrives. A result that finds no attached presenter waits until
 * a presenter of that class registers. callbacks holds one callback per caller key while its use
 * case runs or its result waits.
 */
public final class AppServiceHub {
    public final ConcurrentHashMap<CallerKey, ResultCallback> callbacks = new ConcurrentHashMap<>();
    public final List<BasePresenter> presenters = new CopyOnWriteArrayList<>();
    public final List<Listener> pending = new CopyOnWriteArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AppServiceHub() {
    }

    public static boolean matchesPresenter(Registration registration, BasePresenter presenter) {
        return presenter.getClass() == registration.key.presenterClass && presenter.view != null;
    }

    public static boolean accepts(Listener listener, BasePresenter presenter) {
        return presenter.getClass() == listener.key.presenterClass;
    }

    /**
     * Adds the presenter and hands it every result that waited for a presenter of its class.
     */
    public void register(BasePresenter presenter) {
        if (!presenters.contains(presenter)) {
            presenters.add(presenter);
        }
        for (Listener listener : pending) {
            if (accepts(listener, presenter) && presenter.view != null) {
                pending.remove(listener);
                deliver(listener, presenter);
            }
        }
    }

    /**
     * Shows the use case's progress on the attached presenter of the caller, runs the use case on
     * its executor and delivers the outcome on the main thread.
     */
    public void execute(UseCase useCase, Object params, CallerKey key, UseCase.Strategy strategy) {
        mainHandler.post(() -> progress(key));
        useCase.executor.execute(() -> {
            Listener listener;
            try {
                listener = new Listener(key, useCase.execute(params), null);
            } catch (Throwable error) {
                listener = new Listener(key, null, error);
            }
            final Listener outcome = listener;
            mainHandler.post(() -> dispatch(outcome));
        });
    }

    private void dispatch(Listener listener) {
        Registration registration = new Registration(listener.key);
        List<BasePresenter> attached = new ArrayList<>();
        for (BasePresenter presenter : presenters) {
            if (matchesPresenter(registration, presenter)) {
                attached.add(presenter);
            }
        }
        if (attached.isEmpty()) {
            // No presenter of the calling class is attached: keep the result for the next one.
            pending.add(listener);
            return;
        }
        deliver(listener, attached.get(0));
    }

    @SuppressWarnings("unchecked")
    private void progress(CallerKey key) {
        ResultCallback callback = callbacks.get(key);
        for (BasePresenter presenter : presenters) {
            if (callback != null && matchesPresenter(new Registration(key), presenter)) {
                callback.onProgress(presenter.view);
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Listener listener, BasePresenter presenter) {
        ResultCallback callback = callbacks.remove(listener.key);
        if (callback == null) {
            return;
        }
        if (listener.error != null) {
            callback.onError(presenter.view, listener.error);
        } else {
            callback.onSuccess(listener.result, presenter.view);
        }
    }

    /**
     * Identifies the caller by its presenter class, so a recreated presenter gets the result of a
     * use case started by the one before it.
     */
    public static final class CallerKey {
        public final Class presenterClass;

        public CallerKey(Class presenterClass) {
            this.presenterClass = presenterClass;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof CallerKey && ((CallerKey) other).presenterClass == presenterClass;
        }

        @Override
        public int hashCode() {
            return presenterClass.hashCode();
        }
    }

    /**
     * Looks for the attached presenter of a caller.
     */
    public static final class Registration {
        public final CallerKey key;

        public Registration(CallerKey key) {
            this.key = key;
        }
    }

    /**
     * A finished use case: its result or its error, waiting for the presenter of its caller.
     */
    public static final class Listener {
        public final CallerKey key;
        public final Object result;
        public final Throwable error;

        public Listener(CallerKey key, Object result, Throwable error) {
            this.key = key;
            this.result = result;
            this.error = error;
        }
    }
}
