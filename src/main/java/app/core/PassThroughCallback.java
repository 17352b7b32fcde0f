package app.core;

/**
 * A ResultCallback2 whose start and completion pass through without action; subclasses handle the
 * result and the error.
 */
public abstract class PassThroughCallback<T> extends ResultCallback2<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }
}
