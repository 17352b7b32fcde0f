/*
 * Handles the login result for a LoginTask: a true value opens the venue list, while a false value
 * or a credential-type ProviderException shows the wrong-login toast and the form again. Any other
 * error shows its own message.
 */
package login;

import app.core.PassThroughCallback;

import app.functional.Stream;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.eldevex.kds.R;
import com.eldevex.kds.app.ui.venue.VenueListActivity;
import com.eldevex.provider.common.exception.ProviderException;

import checksum.ProviderErrorCode;

public final class LoginCallback extends PassThroughCallback {

    public final LoginTask loginTask;

    public LoginCallback(LoginTask loginTask) {
        super();
        this.loginTask = loginTask;
    }

    @Override
    public final void onNext(Object object) {
        // The value must be a non-null Boolean, because it is unboxed before the view check.
        boolean loginResult = (Boolean) object;
        if (loginTask.view == null) return;

        // CLEAR_TOP together with NO_ANIMATION switches to the venue list without a transition.
        if (loginResult) {
            Context context = loginTask.view;
            Intent intent = new Intent(context, VenueListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(intent);
        } else {
            Context context = loginTask.view;
            Toast.makeText(context, context.getString(R.string.login_activity_toast_wrong_user_login_message), Toast.LENGTH_SHORT).show();
            loginTask.view.showLoginForm();
        }
    }

    @Override
    public final void onError(Throwable error) {
        // Two ProviderException shapes count as bad credentials: an error message containing "Bad
        // Request" or "401", or any error detail whose provider code equals the username-not-found
        // code. Both paths use loginTask.view without the null check that the fallback has.
        if (error instanceof ProviderException) {

            ProviderException providerException = (ProviderException) error;

            if (providerException.errorMessage != null &&
                    (providerException.errorMessage.contains("Bad Request") || providerException.errorMessage.contains("401"))) {
                Context context = loginTask.view;
                Toast.makeText(context, context.getString(R.string.login_activity_toast_wrong_user_login_message), Toast.LENGTH_SHORT).show();
                loginTask.view.showLoginForm();
                return;
            }

            if (Stream.on((java.util.List<ProviderException.ErrorDetails>) providerException.errors)
                    .anyMatch(errorDetails -> errorDetails.providerCode.equals(ProviderErrorCode.invalid_grant_username_not_found.providerCodeValue)
                    )
            ) {
                Context context = loginTask.view;
                Toast.makeText(context, context.getString(R.string.login_activity_toast_wrong_user_login_message), Toast.LENGTH_SHORT).show();
                loginTask.view.showLoginForm();
                return;
            }
        }
        // Any other error shows its message and brings back the settings button together with the
        // form.
        if (loginTask.view != null) {
            Toast.makeText(loginTask.view, error.getMessage(), Toast.LENGTH_SHORT).show();
            loginTask.view.binding.settingButtonContainer.setVisibility(View.VISIBLE);
            loginTask.view.showLoginForm();
        }
    }
}
