package app.kds.ui;

import android.util.Log;

import checks.Preconditions;

import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.domain.exception.GoPOSKDSException;
import com.eldevex.provider.common.exception.ProviderException;

import app.core.DelegatingTask;
import app.core.DeviceMatcher;
import app.core.MultiCallback;
import app.core.PassThroughCallback;
import core.ResultCallback;
import app.core.ResultCallback2;
import app.core.StreamFactory;
import app.core.StreamParams;
import app.core.StreamUtils;
import app.core.UseCase;

import dispatch.Dispatchers;

import disposables.DisposableSet;

import app.p2p.executor.DispatchingExecutor;
import app.p2p.executor.ServiceHolder;

import flow.Subscription;

import app.dispatch.ActionHandler;

import logs.LogRepository;

import operators.CreateStream;
import operators.ErrorReturnStream;
import operators.MapStream;
import operators.ObserveOnStream;
import operators.PeekStream;
import operators.RequestAllConsumer;
import operators.SubscribeOnStream;

import processors.StreamProcessor;

import app.reactive.LambdaSubscriber;

import reporting.AppLogger;

import scheduling.ExecutorScheduler;

import stream.BufferMode;
import stream.Stream;
import stream.TaskScheduler;

import app.kds.sync2.ErrorMessageProvider;

import tasks.ExceptionRecorder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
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
  public final DisposableSet disposables;

  public BasePresenter(AppServiceHub serviceContainer, ErrorMessageProvider useCaseExecutor) {
    super();
    this.serviceContainer = serviceContainer;
    this.useCaseExecutor = useCaseExecutor;
    this.disposables = new DisposableSet();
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
      AppLogger logger = AppLogger.getInstance();
      if(error == null) {
        Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null);
      }
      else {
        LogRepository core = logger.core;
        Map map = Collections.EMPTY_MAP;
        core.worker.executor.submit(new ExceptionRecorder(core, error));
      }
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
    CreateStream source = Stream.create(new DelegatingTask(useCase, 1, params), BufferMode.LATEST);
    DispatchingExecutor executor = useCase.executor;
    TaskScheduler scheduler = Dispatchers.firstLazy;
    ExecutorScheduler executorScheduler = new ExecutorScheduler(executor);
    Stream subscribed = new SubscribeOnStream<>(source, executorScheduler, false);
    ServiceHolder serviceHolder = useCase.serviceHolder;
    ObserveOnStream observed = subscribed.observeOn(serviceHolder.getExecutor());
    ActionHandler actionHandler = new ActionHandler(5, resultCallback);
    ObserveOnStream peeked = new PeekStream<>(observed, actionHandler).observeOn(new ExecutorScheduler(executor));
    StreamUtils streamUtils = new StreamUtils(resultCallback);
    ObserveOnStream mapped = new MapStream<>(peeked, streamUtils).observeOn(serviceHolder.getExecutor());
    MultiCallback multiCallback = new MultiCallback(4, resultCallback);
    MapStream mappedAgain = new MapStream<>(mapped, multiCallback);
    DeviceMatcher deviceMatcher = new DeviceMatcher(5, resultCallback);
    Stream withErrorReturn = new ErrorReturnStream<>(mappedAgain, deviceMatcher);
    RequestAllConsumer onSubscribe = RequestAllConsumer.INSTANCE;
    Preconditions.requireNonNull(onSubscribe, "onSubscribe is null");
    LambdaSubscriber subscriber = new LambdaSubscriber<>(onSubscribe);
    withErrorReturn.subscribe(subscriber);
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
