/*
 * Kotlin completion callback for a Deferred. It settles a CallbackToFutureAdapter completer in one
 * of three ways, chosen by the cause it receives.
 */
package app.future;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Deferred;

/**
 * Completion callback of a deferred: passes its result, failure or
 * cancellation on to the completer of the wrapping future.
 */
public final class JobCompletionHandler extends Lambda implements Function1 {
    public final CallbackToFutureAdapter.Completer<Object> completer;
    public final Deferred job;

    public JobCompletionHandler(CallbackToFutureAdapter.Completer completer, Deferred job) {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.completer = completer;
        this.job = job;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        // A CancellationException cancels the future and any other throwable fails it. A null
        // cause counts as success, and the job's completed value is set as the result.
        if (throwable != null) {
            if (throwable instanceof CancellationException) {
                completer.setCancelled();
            } else {
                completer.setException(throwable);
            }
        } else {
            completer.set(job.getCompleted());
        }
        return Unit.INSTANCE;
    }
}
