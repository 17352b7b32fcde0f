package app.kds.ui;

import android.util.Log;


import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.domain.exception.GoPOSKDSException;
import com.eldevex.provider.common.exception.ProviderException;

import app.core.DelegatingTask;
import app.core.DeviceMatcher;
import app.core.PassThroughCallback;
import app.core.ResultCallback;
import app.core.ResultCallback2;
import app.core.StreamFactory;
import app.core.StreamParams;
import app.core.StreamUtils;
import app.core.UseCase;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.p2p.executor.DispatchingExecutor;
import app.p2p.executor.ServiceHolder;

import org.reactivestreams.Subscription;

import processors.StreamProcessor;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.kds.sync2.ErrorMessageProvider;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * view is null while detached. streams holds one processor per use case class name. disposables
 * collects every subscription, and detachView clears it.
 */
public abstract class BasePresenter<T> {
  public final HashMap streams;
  public final ErrorMessageProvider useCaseExecutor;
  public T view;
  public final AppServiceHub serviceContainer;
  public final CompositeDisposable disposables;

  public BasePresenter(AppServiceHub serviceContainer, ErrorMessageProvider useCaseExecutor) {
    super();
    this.serviceContainer = serviceContainer;
    this.useCaseExecutor = useCaseExecutor;
    this.disposables = new CompositeDisposable();
    this.streams = new HashMap();
  }

  public static Object onUseCaseNext(PassThroughCallback callback, Object result) {
    return lambda$executeUseCase$1(callback, result);
  }

  public static Object onUseCaseError(PassThroughCallback callback, Throwable error) {
    return lambda$executeUseCase$2(callback, error);
  }

  public static void onUseCaseSubscribe(PassThroughCallback callback, Subscription subscription) {
    lambda$executeUseCase$0(callback, subscription);
  }

  private static void lambda$executeUseCase$0(ResultCallback2 callback, Subscription subscription) {
    callback.onStart();
  }

  private static Object lambda$executeUseCase$1(ResultCallback2 callback, Object result) {
    callback.onNext(result);
    // Returns a new placeholder object, never null.
    return new Object();
  }

  // Records unexpected errors before handing them to the callback.
  private static Object lambda$executeUseCase$2(ResultCallback2 callback, Throwable error) {
    // ProviderException and GoPOSKDSException are not recorded; other errors are submitted to the
    // logger's worker.
    if(!(error instanceof ProviderException) && !(error instanceof GoPOSKDSException) && error != null) {
      FirebaseCrashlytics.getInstance().recordException(error);
    }

    // Every error, recorded or not, is printed and then passed to the callback.
    error.printStackTrace();
    callback.onError(error);
    return new Object();
  }

  public final void executeUseCase(UseCase useCase, Object params, PassThroughCallback resultCallback) {
    // Streams are keyed by class name, so all use cases of the same class share one stream in this
    // presenter.
    String name = useCase.getClass().getName();
    // Only callable while a view is attached; after detachView this throws until view is set
    // again.
    if(this.view == null) {
      throw new IllegalStateException("View can\'t be null when trying execute useCase");
    }

    HashMap streams = this.streams;
    StreamProcessor processor = (StreamProcessor)streams.get(name);
    if(processor == null) {
      // Created lazily with DROP and tied to disposables, so detachView disposes it and the next
      // call creates a new one.
      processor = StreamFactory.createStream(UseCase.Strategy.DROP, this.disposables);
      streams.put(name, processor);
    }

    // Later calls push into the existing stream rather than subscribing again.
    processor.push(StreamParams.from(useCase, resultCallback, params));
  }

  public final <P, U> void executeUseCaseOnce(UseCase<P, U> useCase, P params, ResultCallback<U, T> resultCallback) {
    AppServiceHub container = this.serviceContainer;
    Class presenterClass = this.getClass();
    // Keyed by presenter class, not instance. While a key is present, further calls from any
    // presenter of that class are ignored and their callbacks are never stored.
    AppServiceHub.CallerKey key = new AppServiceHub.CallerKey(presenterClass);
    ConcurrentHashMap callbacks = container.callbacks;
    if(!callbacks.containsKey(key)) {
      callbacks.put(key, resultCallback);
      container.execute(useCase, params, key, UseCase.Strategy.DROP);
    }
  }

  /**
   * Builds a new chain on every call. The order of the observeOn steps decides which executor each
   * stage runs on, so reordering moves callbacks to other threads.
   */
  public final void executeUseCaseRx(UseCase useCase, Object params, PassThroughCallback resultCallback) {
    Flowable source = Flowable.create(new DelegatingTask(useCase, 1, params), BackpressureStrategy.LATEST);
    DispatchingExecutor executor = useCase.executor;
    Scheduler scheduler = Schedulers.computation();
    Scheduler executorScheduler = Schedulers.from(executor);
    Flowable subscribed = source.subscribeOn(executorScheduler, false);
    ServiceHolder serviceHolder = useCase.serviceHolder;
    Flowable observed = subscribed.observeOn(serviceHolder.getExecutor());
    Flowable peeked = observed.doOnSubscribe(subscription -> onUseCaseSubscribe(resultCallback, (Subscription) subscription)).observeOn(Schedulers.from(executor));
    StreamUtils streamUtils = new StreamUtils(resultCallback);
    // The result reaches the callback on the serviceHolder's (main) thread, as the views need.
    Flowable mapped = peeked.observeOn(serviceHolder.getExecutor()).map(streamUtils);
    Flowable mappedAgain = mapped.map(result -> {
      StreamFactory.completeCallback(resultCallback, result);
      return result;
    });
    DeviceMatcher deviceMatcher = new DeviceMatcher(5, resultCallback);
    Flowable withErrorReturn = mappedAgain.onErrorReturn(deviceMatcher);
    Disposable subscriber = withErrorReturn.subscribe();
    // Added to disposables so that detachView cancels the subscription.
    this.disposables.add(subscriber);
  }

  public void attachView() {
    this.serviceContainer.register(this);
  }

  public final void detachView() {
    // Disposes subscriptions and forgets streams before nulling view, leaving nothing set up for a
    // detached presenter.
    this.disposables.clear();
    this.streams.clear();
    AppServiceHub container = this.serviceContainer;
    container.presenters.remove(this);
    this.view = null;
  }
}
