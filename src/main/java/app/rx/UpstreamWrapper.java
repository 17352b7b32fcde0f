package app.rx;

import observable.Observable;

/**
 * Base for operators that wrap a single upstream Observable, set once at construction.
 */
public abstract class UpstreamWrapper<T, R> extends Observable {

    public final Observable upstream;

    public UpstreamWrapper(Observable observableSource) {
        this.upstream = observableSource;
    }
}
