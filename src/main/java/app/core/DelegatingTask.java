package app.core;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * One task object for several deferred calls; kind picks the call and how target and argument are
 * read. Kind 1 runs a use case for a stream (target UseCase, argument its parameter).
 */
public final class DelegatingTask implements FlowableOnSubscribe {
    public final Object target;
    public final int kind;
    public final Object argument;

    public DelegatingTask(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * Runs the use case and emits its result, then completes; a null result only completes. A
     * failure goes to the emitter.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(FlowableEmitter emitter) {
        try {
            Object result = ((UseCase) target).execute(argument);
            if (result != null) {
                emitter.onNext(result);
            }
            emitter.onComplete();
        } catch (Throwable error) {
            emitter.onError(error);
        }
    }
}
