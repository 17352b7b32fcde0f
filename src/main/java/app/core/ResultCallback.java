/*
 * Callback base: success receives result and view, failure receives input and error; onProgress
 * does nothing by default.
 */
package app.core;

public abstract class ResultCallback<Result, View> {

    public abstract void onSuccess(Result input, View output);

    public abstract void onError(Object input, Throwable error);

    public void onProgress(View output) {

    }
}
