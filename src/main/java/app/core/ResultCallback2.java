package app.core;

/**
 * Receives the course of one use case run: onStart when it begins, onNext with its result,
 * onError with its failure and onComplete when it is over.
 */
public abstract class ResultCallback2<T> {
    public abstract void onStart();

    public abstract void onNext(T result);

    public abstract void onError(Throwable error);

    public abstract void onComplete();
}
