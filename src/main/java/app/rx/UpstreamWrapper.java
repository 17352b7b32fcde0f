package app.rx;

import io.reactivex.Maybe;

/**
 * Base for operators that wrap a single upstream Maybe, set once at construction.
 */
public abstract class UpstreamWrapper<T, R> extends Maybe<R> {

    public final Maybe upstream;

    public UpstreamWrapper(Maybe observableSource) {
        this.upstream = observableSource;
    }
}
