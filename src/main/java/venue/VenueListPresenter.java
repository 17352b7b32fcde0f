/*
 * Presents the venue screen. loadVenues builds a TerminalInstallUseCase from the application's
 * component providers and runs it. Its callback opens the wrong-configuration screen, flags a
 * disabled terminal, or passes other errors to showError. On success the callback clears the
 * terminal-disabled flag and shows any message; on completion it shows a loading state. showError
 * reports a failure with a toast, then logs out and returns to the login screen.
 */
package venue;

import androidx.annotation.NonNull;

import app.common.StringUtils;

import app.core.PassThroughCallback;

import kds.di.DaggerAppComponent;

import app.kds.sync2.ErrorMessageProvider;
import app.kds.sync2.SessionManager;

import app.kds.ui.BasePresenter;

import app.sync.TerminalInfoFetch;
import app.sync.TerminalInstallUseCase;

import app.usecase.SessionUseCase;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.common.exception.TokenInvalidException;
import com.eldevex.kds.R;
import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.service.AppServiceHub;
import com.eldevex.kds.app.ui.login.activity.LoginActivity;
import com.eldevex.kds.app.ui.venue.VenueListActivity;
import com.eldevex.kds.app.ui.wrongConfig.KDSWrongConfigActivity;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.NotificationHandler;
import com.eldevex.kds.domain.exception.AppKDSWrongConfigException;

import java.util.ArrayList;
import java.util.Objects;

public final class VenueListPresenter extends BasePresenter<VenueListActivity>
{
    /**
     * Used here only to log out. VenueListObserver also uses it to save the chosen organization.
     */
    public final SessionManager logout;
    public final TerminalInfoFetch loadVenuesUseCase;
    public final SessionUseCase syncUseCase;

    public VenueListPresenter(@NonNull final AppServiceHub services,
        @NonNull final ErrorMessageProvider errorMessageProvider,
        @NonNull final SessionManager logout, @NonNull final TerminalInfoFetch loadVenuesUseCase,
        @NonNull final SessionUseCase syncUseCase)
    {
        super(services, errorMessageProvider);
        this.logout = logout;
        this.loadVenuesUseCase = loadVenuesUseCase;
        this.syncUseCase = syncUseCase;
    }

    public final void logoutAndOpenLogin()
    {
        logout.logout();
        Intent intent = new Intent(view, LoginActivity.class);
        // CLEAR_TOP closes the activities above an existing login screen instead of stacking a new
        // one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        view.startActivity(intent);
    }

    /**
     * Every path ends by hiding progress and logging out, so any error passed here sends the user
     * back to login.
     */
    public final void showError(@NonNull final Throwable throwable)
    {
        throwable.printStackTrace();
        if(throwable instanceof TokenInvalidException) {
            Toast.makeText(view, view.getString(R.string.wrongTerminalTokenError), Toast.LENGTH_SHORT).show();
        }
        else if(Objects.equals(throwable.getMessage(), "Nie udało się zsynchronizawać danych z serwerem")) {
            Toast.makeText(view, view.getString(R.string.kdsErrorMessage), Toast.LENGTH_SHORT).show();
        }
        else {
            // Any other error uses the executor's mapped message.
            Toast.makeText(view, useCaseExecutor.getErrorMessage(throwable), Toast.LENGTH_SHORT).show();
        }
        view.binding.progressContainer.setVisibility(View.GONE);
        logoutAndOpenLogin();
    }

    /**
     * onlyRefresh only decides whether the logo stays visible once loading completes.
     */
    public final void loadVenues(final boolean onlyRefresh)
    {
        //TODO ZMIENIC NA INJECT
        DaggerAppComponent.AppComponentImpl component =
            (DaggerAppComponent.AppComponentImpl) GoPOSKDSApplication.get().getConnectivityComponent();
        DaggerAppComponent.SingletonComponent singletonComponent = component.singletonComponent;
        executeUseCase(
            new TerminalInstallUseCase(singletonComponent.pipelineContextProvider.get(), component.dataSynchronizerProvider.get(),
                component.syncServiceConnectorProvider.get(), singletonComponent.sessionManagerProvider.get(),
                component.storageManagerProvider.get(), (SettingsStorage) component.settingsStorageProvider.get(),
                component.timeSyncProvider.get(), component.directionStorageProvider.get(),
                singletonComponent.terminalSettingsProvider.get(), component.notificationHandlerProvider.get(),
                singletonComponent.orderRepository.get(), component.remoteApiProvider.get(),
                component.terminalServiceProvider.get(), component.appVersionUpgraderProvider.get(),
                (BillViewModelStorage) component.billViewModelStorageProvider.get(),
                component.taskServiceProvider.get(), component.networkAnalyzerProvider.get(),
                component.networkAnalysisServiceProvider.get(), component.deviceServiceProvider.get()),
            new TerminalInstallUseCase.Request(0),
            new PassThroughCallback() {
                @Override
                public final void onError(Throwable throwable) {
                    // A wrong configuration replaces this screen with the configuration-error
                    // screen and does not log out.
                    if (throwable instanceof AppKDSWrongConfigException) {
                        VenueListActivity activity = view;
                        Intent intent = new Intent(activity, KDSWrongConfigActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        activity.startActivity(intent);
                        activity.finish();
                        return;
                    }
                    // A disabled terminal only sets a flag on the view. It skips showError, so
                    // there is no logout.
                    if (throwable instanceof TerminalIsDisabledException) {
                        if (view == null) {
                            return;
                        }
                        view.setTerminalDisabled(Boolean.TRUE);
                        return;
                    }
                    // Progress is hidden here and again inside showError.
                    view.binding.progressContainer.setVisibility(View.GONE);
                    showError(throwable);
                }

                @Override
                public final void onNext(Object result) {
                    // The result is a String; an empty message is not shown.
                    String message = (String) result;
                    if (view != null) {
                        view.setTerminalDisabled(Boolean.FALSE);
                        if (StringUtils.isNotEmpty(message)) {
                            view.showMessage(message);
                        }
                    }
                }

                @Override
                public final void onComplete() {
                    // On completion the venue list is emptied and the picker hidden while the
                    // loading label is shown.
                    view.venueAdapter.updateVenues(new ArrayList<>());
                    VenueListActivity activity = view;
                    activity.binding.pickVenueContainer.setVisibility(View.INVISIBLE);
                    // The logo stays visible for a refresh and is hidden otherwise.
                    if (onlyRefresh) {
                        activity.binding.logoContainer.setVisibility(View.VISIBLE);
                    } else {
                        activity.binding.logoContainer.setVisibility(View.INVISIBLE);
                    }
                    VenueListActivity progressActivity = view;
                    String label = view.getString(R.string.progress_loading);
                    progressActivity.binding.progressContainer.setVisibility(View.VISIBLE);
                    progressActivity.binding.progressLabel.setText(label);
                }
            });
    }
}
