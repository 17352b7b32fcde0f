package app.core;

import app.kds.ui.BasePresenter;

/**
 * One callback object for several stream steps; kind picks the step. Kind 5 turns the error of a
 * use case stream into a delivery to its callback (target PassThroughCallback).
 */
public final class DeviceMatcher implements io.reactivex.functions.Function<Throwable, Object> {
    public final int kind;
    public final Object target;

    public DeviceMatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Throwable error) {
        return BasePresenter.onUseCaseError((PassThroughCallback) target, error);
    }
}
