/*
 * Each kind expects its own target and argument types. Kind 0 shows a toast on the current
 * BaseActivity, kind 1 gives a DeferredProvider its value and notifies the waiting handler, kind 2
 * runs a Callable into a ResultFuture, and any other kind saves a client log.
 */
package tasks;

import components.DeferredProvider;

import concurrent.CallableFuture;

import futures.ResultFuture;

import crash.LogRepository;

import android.app.Activity;

import app.kds.ui.BaseActivity;

import com.eldevex.kds.app.GoPOSKDSApplication;

import logdata.ClientLog;

import deferred.DeferredValue;
import deferred.ValueProvider;

import java.util.concurrent.Callable;

/**
 * Runs one of several small actions, chosen by kind, on the given target and argument.
 */
public final class CallbackTask implements Runnable {

	public final int kind;
	public final Object target;
	public final Object argument;

	public CallbackTask(final Object target, final int kind, final Object argument) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public void run() {
		switch(kind) {
			case 0:
			{
				GoPOSKDSApplication application = (GoPOSKDSApplication) target;
				String message = (String) argument;
				Activity activity = application.lifecycleTracker.currentActivity;
				if (activity instanceof BaseActivity) {
					((BaseActivity) activity).showToast(message);
				}
				return;
			}
			case 1:
			{
				DeferredProvider provider = (DeferredProvider) target;
				ValueProvider provided = (ValueProvider) argument;
				// The provider accepts a value only while its delegate is still EMPTY.
				if (provider.delegate != DeferredProvider.EMPTY) {
					throw new IllegalStateException(
							"provide() can be called only once.");
				}
				DeferredValue.Handler callback;
				// Handler and delegate are swapped under the provider's lock, and the handler is
				// called after the lock is released.
				synchronized (provider) {
					callback = provider.handler;
					provider.handler = null;
					provider.delegate = provided;
				}
				callback.handle(provided);
				return;
			}
			case 2:
			{
				Callable callable = (Callable) target;
				ResultFuture outer = ((CallableFuture.Completer) argument).this$0;
				// An exception from call is stored on the future instead of escaping run.
				try {
					outer.set(callable.call());
				} catch (Exception ex) {
					outer.setException(ex);
				}
				return;
			}
			default:
			{
				((LogRepository) target).save((ClientLog) argument);
				return;
			}
		}
	}

}
