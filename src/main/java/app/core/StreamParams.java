package app.core;

/** One request of a use case stream: the use case, its callback and its parameter. */
public final class StreamParams {
    public final UseCase useCase;
    public final ResultCallback2 callback;
    public final Object params;

    public StreamParams(UseCase useCase, ResultCallback2 callback, Object params) {
        this.useCase = useCase;
        this.callback = callback;
        this.params = params;
    }

    public static StreamParams from(UseCase useCase, ResultCallback2 callback, Object params) {
        return new StreamParams(useCase, callback, params);
    }
}
