/*
 * Presenter whose view must implement ItemsListener and which keeps a DirectionFilterUseCase; it
 * gets all use case execution and view handling from BasePresenter.
 */
package app.kds.ui;

import com.eldevex.kds.app.service.AppServiceHub;

import app.kds.sync2.ErrorMessageProvider;

import app.usecase.DirectionFilterUseCase;

public class TypedPresenter<View extends ItemsListener> extends BasePresenter<View> {
  public final DirectionFilterUseCase model;

  public TypedPresenter(AppServiceHub serviceContainer, ErrorMessageProvider useCaseExecutor, DirectionFilterUseCase model) {
    super(serviceContainer, useCaseExecutor);
    this.model = model;
  }
}
