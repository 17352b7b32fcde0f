package app.rx.operators;

import F7.o_2;
import F7.p_2;

/**
 * Base for operators that read from one upstream source.
 */
public abstract class SourceObservable<T, U> extends o_2<U> {
    public final p_2<T> source;

    public SourceObservable(p_2<T> source) {
        this.source = source;
    }
}
