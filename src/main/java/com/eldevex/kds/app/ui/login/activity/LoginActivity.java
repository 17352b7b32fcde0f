/*
 * Runs the login screen: each resume checks for a session and opens the venue list on a true
 * result, otherwise shows the login form, and submitting the form runs the login use case. Both
 * flows first build a new session component on the application and an auth gateway from it, then
 * hand a use case and callback to the LoginTask presenter, which has this activity as its view.
 * The progress container and the login fragment take turns on screen: showProgress removes the
 * fragment, and showLoginFragment adds it back or shows it. A settings menu offers server type,
 * remote connection settings and closing the app.
 */
package com.eldevex.kds.app.ui.login.activity;

import app.core.PipelineContext;


import app.kds.sync2.OrderGateway;
import app.kds.sync2.SessionManager;
import app.kds.sync2.TerminalSettings;

import app.kds.ui.BaseActivity;
import app.kds.ui.BasePresenter;

import app.ui.widgets.BottomSheetMenu;

import auth.LoginService;
import kds.di.DaggerAppComponent;
import fragment.LoginFragment;
import inject.PresenterInjector;
import interactor.LoginUseCase;
import app.usecase.SessionUseCase;
import app.core.PassThroughCallback;
import login.LoginCallback;
import login.LoginTask;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.databinding.LoginActivityLoginBinding;
import com.eldevex.kds.app.ui.login.LoginMode;
import com.eldevex.kds.app.ui.login.dialog.RemoteConnSettingsDialogFragment;
import com.eldevex.kds.app.ui.venue.VenueListActivity;
import com.eldevex.kds.data_provider.di.V1AuthProviderFactory;
import com.eldevex.kds.data_provider.di.V2AuthProviderFactory;
import com.eldevex.kds.data_provider.di.AuthProviderFactory;

import dagger.internal.DoubleCheck;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class LoginActivity extends BaseActivity implements LoginFragment.LoginSubmitListener, RemoteConnSettingsDialogFragment.RemoteConnCallbacks {
    /**
     * Read right after PresenterInjector runs in onCreate and made the base presenter;
     * onLoginSubmit and onResume run their use cases through it.
     */
    public LoginTask loginPresenter;
    public TerminalSettings preferenceRepository;
    public static final int INITIAL_STATE = 0;
    public LoginActivityLoginBinding binding;
    public BottomSheetMenu settingsPopupMenu = null;
    /**
     * Set to true by showLoginFragment and written into the saved state under the same name.
     */
    public boolean loginFragmentVisible = false;

    public static void handleSettingsPopupMenu(BottomSheetMenu menu) {
        onSettingsPopupMenuCreated(menu);
    }

    private static void onSettingsPopupMenuCreated(BottomSheetMenu menu) {
    }

    @Override
    public final void setupViews() {
        // 8 here and in the other setVisibility calls is View.GONE, and 0 is View.VISIBLE.
        this.binding.progressContainer.setVisibility(8);
        showLoginFragment();
    }

    @Override
    public final void showMessage(String message) {
    }

    public final void showLoginForm() {
        this.binding.progressContainer.setVisibility(8);
        showLoginFragment();
        // Fragment transactions run after commit returns, so right after showLoginFragment queues
        // an add the lookup finds nothing and the form is left untouched.
        Fragment loginFragment = getFragmentManager().findFragmentByTag("loginFragment");
        if (loginFragment != null) {
            ((LoginFragment) loginFragment).binding.loginForm.setVisibility(0);
        }
    }

    public final void showProgress() {
        Fragment loginFragment = getFragmentManager().findFragmentByTag("loginFragment");
        if (loginFragment != null) {
            // The fragment is removed rather than hidden, so once this removal has run,
            // showLoginFragment finds no fragment under the tag and adds a new one.
            getFragmentManager().beginTransaction().remove(loginFragment).commitAllowingStateLoss();
        }
        this.binding.progressContainer.setVisibility(0);
    }

    public final void showLoginFragment() {
        this.binding.progressContainer.setVisibility(8);
        Fragment loginFragment = getFragmentManager().findFragmentByTag("loginFragment");
        if (loginFragment == null) {
            // The tag "loginFragment" is the one every lookup in this class uses, and the fragment
            // is created in REMOTE_CONTEXT mode.
            getFragmentManager().beginTransaction().add(R.id.loginFragmentContainer, LoginFragment.newInstance(LoginMode.REMOTE_CONTEXT), "loginFragment").commitAllowingStateLoss();
        } else {
            getFragmentManager().beginTransaction().show(loginFragment).commitAllowingStateLoss();
        }
        this.loginFragmentVisible = true;
    }

    @Override
    public final void onLoginSubmit(String email, String password, String domain) {
        // The form is swapped for the progress container before the request starts.
        showProgress();
        LoginTask loginTask = this.loginPresenter;
        GoPOSKDSApplication application = GoPOSKDSApplication.get();
        DaggerAppComponent.SingletonComponent component = application.applicationComponent;
        // A new session component is built on every submission and stored on the application,
        // replacing any earlier one; the gateway below comes from it.
        DaggerAppComponent.SessionComponentImpl sessionComponent = new DaggerAppComponent.SessionComponentImpl(component);
        application.sessionComponent = sessionComponent;
        PipelineContext pipelineContext = component.pipelineContextProvider.get();
        TerminalSettings terminalSettings = component.terminalSettingsProvider.get();
        V1AuthProviderFactory v1AuthProviderFactory = sessionComponent.v1AuthProviderFactory;
        V2AuthProviderFactory v2AuthProviderFactory = sessionComponent.v2AuthProviderFactory;
        // DoubleCheck.lazy wraps each auth factory so neither provider is built until authProvider
        // asks for it, and one that is asked for is built only once.
        OrderGateway orderGateway = AuthProviderFactory.authProvider(sessionComponent.authModule, terminalSettings, DoubleCheck.lazy(v1AuthProviderFactory), DoubleCheck.lazy(v2AuthProviderFactory));
        SessionManager sessionManager = component.sessionManagerProvider.get();
        LoginService loginService = new LoginService(orderGateway, sessionManager);
        // Email, password and domain go to LoginUseCase as params; the outcome is reported to a
        // LoginCallback bound to the same task.
        loginTask.executeUseCase(
                new LoginUseCase(pipelineContext, loginService), new LoginUseCase.Params(email, password, domain), new LoginCallback(loginTask));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = LoginActivityLoginBinding.inflate(LayoutInflater.from(this));
        setContentView(this.binding.getRoot());
        // Keep the screen on.
        getWindow().addFlags(128);
        DaggerAppComponent.SingletonComponent component = ((GoPOSKDSApplication) getApplication()).applicationComponent;
        // Each creation injects a new LoginTask built from the application-wide service and cache
        // providers.
        PresenterInjector.injectPresenter(this, new LoginTask(component.appServiceProvider.get(), component.cacheRepositoryProvider.get()));
        PresenterInjector.injectAppPreferenceRepository(this, component.terminalSettingsProvider.get());
        (this.basePresenter = this.loginPresenter).view = this;
        if (savedInstanceState != null) {
            // When the activity is recreated from saved state, the progress container starts
            // hidden.
            this.binding.progressContainer.setVisibility(8);
        }
        this.binding.settingButton.setOnClickListener(view -> {
            // The settings button: server type, remote connection settings and closing the app.
            final android.widget.PopupWindow popupWindow = new android.widget.PopupWindow(this);
            BottomSheetMenu menu = new BottomSheetMenu(this, java.util.Arrays.asList(
                    getString(R.string.menu_server_type), getString(R.string.menu_server_settings), getString(R.string.menu_close_application)), text -> {
                if (text.equals(getString(R.string.menu_server_type))) {
                    // The dialog is created for its own effect and not kept.
                    new com.eldevex.kds.app.ui.login.dialog.ServerTypeDialog(this, preferenceRepository);
                    return true;
                }
                if (text.equals(getString(R.string.menu_server_settings))) {
                    // Allows the commit after the state is saved; the dialog may then be lost on restore.
                    getFragmentManager().beginTransaction().add(new RemoteConnSettingsDialogFragment(), "tag").commitAllowingStateLoss();
                    return true;
                }
                if (text.equals(getString(R.string.menu_close_application))) {
                    // Asks for confirmation only when the launcher asked for it; otherwise closes directly.
                    if (getSharedPreferences("EldeVexLauncherSupportActivity", 0).getBoolean("ValidateClosingApplication", false)) {
                        confirmClosing();
                    } else {
                        // finishAffinity closes this task's activities, and System.exit(0) then
                        // ends the process.
                        finishAffinity();
                        System.exit(0);
                    }
                    return true;
                }
                return false;
            });
            menu.setOnDismissListener(dismissed -> popupWindow.dismiss());
            popupWindow.setContentView(menu);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(view);
        });
        this.binding.versionLabel.setText("1.2.7.40");
        // The login fragment is put up here, and the session check then starts from onResume,
        // which runs after onCreate.
        showLoginFragment();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume runs the session use case with no params, on a new session component.
        // SessionCheckCallback handles the outcome.
        BasePresenter loginTask = this.loginPresenter;
        GoPOSKDSApplication application = GoPOSKDSApplication.get();
        DaggerAppComponent.SingletonComponent component = application.applicationComponent;
        DaggerAppComponent.SessionComponentImpl sessionComponent = new DaggerAppComponent.SessionComponentImpl(component);
        application.sessionComponent = sessionComponent;
        PipelineContext pipelineContext = component.pipelineContextProvider.get();
        TerminalSettings terminalSettings = component.terminalSettingsProvider.get();
        V1AuthProviderFactory v1AuthProviderFactory = sessionComponent.v1AuthProviderFactory;
        V2AuthProviderFactory v2AuthProviderFactory = sessionComponent.v2AuthProviderFactory;
        OrderGateway orderGateway = AuthProviderFactory.authProvider(sessionComponent.authModule, terminalSettings, DoubleCheck.lazy(v1AuthProviderFactory), DoubleCheck.lazy(v2AuthProviderFactory));
        SessionManager sessionManager = component.sessionManagerProvider.get();
        LoginService loginService = new LoginService(orderGateway, sessionManager);
        // The presenter is held as BasePresenter and cast back to LoginTask for the callback.
        loginTask.executeUseCase(
                new SessionUseCase(pipelineContext, loginService), new Object(), new SessionCheckCallback((LoginTask) loginTask));
    }

    /**
     * The outcome of the session check: kind 0 of login.ActivityCallback, written out here so the
     * login screen does not depend on the other screens' presenters that ActivityCallback also
     * serves.
     */
    public static final class SessionCheckCallback extends PassThroughCallback {
        public final LoginTask task;

        public SessionCheckCallback(LoginTask task) {
            this.task = task;
        }

        @Override
        public final void onNext(Object object) {
            // A true result opens the venue list; false shows the settings button and the login
            // form. Nothing happens once the view is detached.
            Boolean b = (Boolean) object;
            if (task.view != null) {
                if (b) {
                    Context ctx = task.view;
                    Intent i = new Intent(ctx, VenueListActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // setFlags replaces all flags first, so the flag added next is kept alongside
                    // FLAG_ACTIVITY_CLEAR_TOP.
                    i.addFlags(0x00010000);
                    ctx.startActivity(i);
                } else {
                    task.view.binding.settingButtonContainer.setVisibility(View.VISIBLE);
                    task.view.binding.progressContainer.setVisibility(View.GONE);
                    task.view.showLoginForm();
                }
            }
        }

        /**
         * Hides the settings button and swaps the login fragment for the progress container.
         */
        @Override
        public void onComplete() {
            task.view.binding.settingButtonContainer.setVisibility(View.GONE);
            task.view.showProgress();
        }

        @Override
        public final void onError(Throwable throwable) {
            if (task.view != null) {
                // The throwable's message is shown in a short toast, then the settings button and
                // the login form come back.
                Toast.makeText(task.view, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                task.view.binding.settingButtonContainer.setVisibility(View.VISIBLE);
                task.view.showLoginForm();
            }
        }
    }

    /**
     * Closing the app from the settings menu when the launcher asked for validation: the launcher's
     * admin password (stored by EmergencyCloseActivity) must be typed in. Without a stored password
     * the dialog only asks for confirmation.
     */
    public final void confirmClosing() {
        // This reads the same shared preferences file that the close menu item reads, and a
        // missing password gives null.
        final String adminPassword = getSharedPreferences("EldeVexLauncherSupportActivity", 0).getString("adminUserPassword", null);
        final EditText passwordInput = new EditText(this);
        passwordInput.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.menu_close_application)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A null stored password lets OK close the app with no input; otherwise the
                    // typed text must equal it exactly, so a stored "1234" against a typed "1234 "
                    // fails.
                    if (adminPassword == null || adminPassword.equals(passwordInput.getText().toString())) {
                        finishAffinity();
                        System.exit(0);
                    } else {
                        // A wrong password only shows a toast, and the app stays open.
                        showToast(getString(R.string.login_activity_toast_wrong_user_login_message));
                    }
                });
        if (adminPassword != null) {
            // Without a stored password no input field is shown.
            builder.setView(passwordInput);
        }
        builder.show();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("loginFragmentVisible", this.loginFragmentVisible);
        super.onSaveInstanceState(outState);
    }
}
