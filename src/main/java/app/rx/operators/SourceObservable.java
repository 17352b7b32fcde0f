/*
 * Base for operators that keep one upstream ObservableSource and emit values of a possibly
 * different type U.
 */
package app.rx.operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class SourceObservable<T, U> extends Observable<U> {
    public final ObservableSource<T> source;

    public SourceObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
