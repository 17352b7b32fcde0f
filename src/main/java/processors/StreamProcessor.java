package processors;

import app.core.StreamParams;

import io.reactivex.processors.FlowableProcessor;

/** The entry of a use case stream: each pushed request is run by the stream behind it. */
public final class StreamProcessor {
    public final FlowableProcessor<StreamParams> processor;

    public StreamProcessor(FlowableProcessor<StreamParams> processor) {
        this.processor = processor;
    }

    public void push(StreamParams params) {
        processor.onNext(params);
    }
}
