/*
 * Presenter for NetworkAnalysisDialog that only passes the service hub and error message provider
 * on to BasePresenter.
 */
package app.networkanalysis;

import app.kds.sync2.ErrorMessageProvider;

import app.kds.ui.BasePresenter;

import com.eldevex.kds.app.service.AppServiceHub;

public final class NetworkAnalysisPresenter extends BasePresenter<NetworkAnalysisDialog> {
    public NetworkAnalysisPresenter(AppServiceHub appServiceHub, ErrorMessageProvider errorMessageProvider) {
        super(appServiceHub, errorMessageProvider);
    }
}
