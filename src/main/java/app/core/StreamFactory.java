package app.core;

import app.kds.ui.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import processors.StreamProcessor;

/**
 * Builds the streams BasePresenter runs use cases through. A run executes the use case on its
 * executor and reports start, result, error and completion to its callback on the scheduler of
 * its serviceHolder (the main thread).
 */
public final class StreamFactory {
    private StreamFactory() {
    }

    /**
     * A stream that runs its requests one after the other. With DROP a request that arrives while
     * one runs is dropped, with LATEST only the latest waiting one is kept. The subscription is
     * added to disposables, so clearing them ends the stream.
     */
    public static StreamProcessor createStream(UseCase.Strategy strategy, CompositeDisposable disposables) {
        PublishProcessor<StreamParams> processor = PublishProcessor.create();
        Flowable<StreamParams> requests = strategy == UseCase.Strategy.DROP
                ? processor.onBackpressureDrop()
                : processor.onBackpressureLatest();
        disposables.add(requests.concatMap(StreamFactory::run, 1).subscribe());
        return new StreamProcessor(processor.toSerialized());
    }

    @SuppressWarnings("unchecked")
    private static Flowable<Object> run(StreamParams request) {
        UseCase useCase = request.useCase;
        ResultCallback2 callback = request.callback;
        return Flowable.fromCallable(() -> useCase.execute(request.params))
                .subscribeOn(Schedulers.from(useCase.executor))
                .observeOn(useCase.serviceHolder.getExecutor())
                .doOnSubscribe(subscription -> {
                    callback.onStart();
                    completeCallback(callback, null);
                })
                .map(result -> pushValue(callback, result))
                .onErrorReturn(error -> BasePresenter.onUseCaseError(
                        (PassThroughCallback) callback, error));
    }

    /** Hands the result to the callback and passes it on. */
    @SuppressWarnings("unchecked")
    public static Object pushValue(ResultCallback2 callback, Object result) {
        callback.onNext(result);
        return result;
    }

    /**
     * The callbacks' onComplete is their second start hook: each shows its progress there (the login
     * and venue screens, the export, the connection test), before the result reaches onNext.
     */
    public static void completeCallback(ResultCallback2 callback, Object ignored) {
        callback.onComplete();
    }
}
