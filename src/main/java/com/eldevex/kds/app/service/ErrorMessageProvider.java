/*
 * Turns a throwable into user-facing text. resolveMessage walks a fixed chain of instanceof checks
 * in order: wrappers are unwrapped recursively, composites are joined line by line, known domain
 * and token exceptions map to literals or string resources, and ErrorInfo carriers are mapped
 * first by provider error details and then by numeric code. getErrorMessage is the public entry
 * point and only passes that text through StringUtils.upperFirstCase. Resources are read from the
 * context field, which must be set before any branch that needs a resource runs.
 */
package com.eldevex.kds.app.service;

import com.eldevex.kds.app.R;

import android.content.Context;

import io.reactivex.exceptions.CompositeException;
import com.eldevex.common.exception.ErrorInfo;
import com.eldevex.common.exception.NotLoggedAccountException;
import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.common.exception.WrappedException;
import com.eldevex.kds.domain.exception.StatusPreparationSendFailedException;
import com.eldevex.kds.domain.exception.SupportTerminalInstallFailedException;
import com.eldevex.printer.domain.exception.BluetoothDisabledException;
import com.eldevex.provider.common.exception.ProviderException;
import com.eldevex.provider.internal.domain.exception.TokenIsExpiredException;
import com.eldevex.provider.internal.domain.exception.TokenNotExistException;
import com.eldevex.provider.internal.domain.exception.UserNotMigratedException;

import kotlin.collections.CollectionsKt;
import checksum.ProviderErrorCode;
import app.functional.Stream;
import app.functional.StringUtils;

import java.net.UnknownHostException;
import java.util.List;
import java.util.Objects;

public final class ErrorMessageProvider implements app.kds.sync2.ErrorMessageProvider {
    public Context context;

    /**
     * Matches a substring anywhere in the provider code, not the whole code.
     */
    private static final boolean checkLockAcquisitionException(ProviderException.ErrorDetails errorDetails) {
        String code = errorDetails.providerCode;
        return code.contains("lock_acquisition_exception");
    }

    /**
     * Public so it can serve as the method reference in the lock scan of resolveMessage.
     */
    public static final boolean isLockAcquisitionCode(ProviderException.ErrorDetails errorDetails) {
        return checkLockAcquisitionException(errorDetails);
    }

    @Override
    public final String getErrorMessage(Throwable throwable) {
        return StringUtils.upperFirstCase(resolveMessage(throwable));
    }

    public final String resolveMessage(Throwable throwable) {
        String a10;
        Context resources = this.context;
        // A WrappedException without a cause is not unwrapped; it goes on to the later checks like
        // any other throwable.
        if ((throwable instanceof WrappedException)
                && throwable.getCause() != null) {
            a10 = resolveMessage(throwable.getCause());
            return a10;
        } else if (throwable instanceof CompositeException) {
            // Combines the messages of all wrapped exceptions, one per line
            List<? extends Throwable> exceptions = ((CompositeException) throwable).getExceptions();
            StringBuilder stringBuilder = new StringBuilder();
            // The separator goes only between entries. Two causes that resolve to A and B give A,
            // a newline, then B, and an empty composite gives an empty string.
            for (int i = 0; i < exceptions.size(); i++) {
                stringBuilder.append(resolveMessage(exceptions.get(i)));
                if (i != exceptions.size() - 1) {
                    stringBuilder.append('\n');
                }
            }
            return stringBuilder.toString();
        } else if (throwable instanceof TerminalIsDisabledException) {
            // These three domain exceptions return fixed Polish literals instead of string
            // resources, so they do not follow the device locale.
            return "Terminal jest zdezaktywowany. Konieczne jest ponownie zalogowanie";
        } else if (throwable instanceof StatusPreparationSendFailedException) {
            return "Wysłanie zmienionych statusów zakończone niepowodzeniem";
        } else if (throwable instanceof SupportTerminalInstallFailedException) {
            return "Nieprawidłowe hasło wspierane lub brak uprawnień do trybu serwisowego";
        } else if (throwable instanceof NotLoggedAccountException) {
            String string = resources.getString(R.string.error_account_not_logged_in);
            a10 = string;
            return a10;
        } else if (throwable instanceof TokenNotExistException) {
            String string = resources.getString(R.string.error_token_invalid);
            a10 = string;
            return a10;
        } else if (throwable instanceof TokenIsExpiredException) {
            // A missing token and an expired token share the same invalid-token message.
            String string = resources.getString(R.string.error_token_invalid);
            a10 = string;
            return a10;
        } else if (throwable instanceof UserNotMigratedException) {
            String string = resources.getString(R.string.error_user_not_migrated);
            a10 = string;
            return a10;
        } else if (!(throwable instanceof BluetoothDisabledException)) {
            if (!(throwable instanceof com.eldevex.printer.domain.exception.BluetoothDisabledException)) {
                if (throwable instanceof ErrorInfo) {
                    String string;
                    try {
                        List<ProviderException.ErrorDetails> errors;
                        String providerCodeValue;
                        String code;
                        // Only the first error's provider code is compared, by substring, in this
                        // order: user not found, organization access denied, entity not exist. The
                        // first match wins, and no match falls through to the checks below.
                        if (throwable instanceof ProviderException) {
                            errors = ((ProviderException) throwable).errors;
                            if (errors != null && !errors.isEmpty()) {

                                errors = ((ProviderException) throwable).errors;
                                code = CollectionsKt.first(errors).providerCode;
                                providerCodeValue = ProviderErrorCode.USER_NOT_FOUND.providerCodeValue;
                                if (code.contains(providerCodeValue)) {
                                    string = resources.getString(R.string.error_user_not_found);
                                    a10 = string;
                                    return a10;
                                } else {
                                    providerCodeValue = ProviderErrorCode.organization_access_denied.providerCodeValue;
                                    if (code.contains(providerCodeValue)) {
                                        // This case returns a fixed literal rather than a
                                        // resource.
                                        return "Brak wolnych licencji dla aplikacji KitchenBoard";
                                    } else {
                                        providerCodeValue = ProviderErrorCode.entity_not_exist.providerCodeValue;
                                        if (code.contains(providerCodeValue)) {
                                            string = resources.getString(R.string.error_entity_not_exist);
                                            a10 = string;
                                            return a10;
                                        }
                                    }
                                }
                            }
                        }
                        // The lock scan looks at every error, not only the first. It yields the
                        // data-locked message only when the exception's errorCode is also 422;
                        // otherwise control reaches the numeric mapping.
                        if (throwable instanceof ProviderException) {
                            errors = ((ProviderException) throwable).errors;
                            if (Stream.on(errors).anyMatch(ErrorMessageProvider::isLockAcquisitionCode)) {
                                if (((ProviderException) throwable).errorCode == 422) {
                                    string = resources.getString(R.string.error_data_locked);
                                    a10 = string;
                                    return a10;
                                }
                            }
                        }
                    } catch (ClassCastException e) {
                        string = resources.getString(R.string.error_with_code, String.valueOf(((ErrorInfo) throwable).getErrorCode()));
                        return string;
                    }
                    ErrorInfo e = (ErrorInfo) throwable;
                    int code = e.getErrorCode();
                    String string2;
                    // For code -1 the message text is used instead of the code: it is wrapped in
                    // error_message_format, or error_unknown is returned when the message is null.
                    if (code != -1) {
                        // 7115 maps to the terminal-limit message and the three switch codes map
                        // to their own resources. Any other code is split at 9003.
                        if (code != 7115) {
                            switch (code) {
                                case 100991:
                                    string = resources.getString(R.string.error_message_format, String.valueOf(e.getErrorCode()));
                                    return string;
                                case 100992:
                                    string = resources.getString(R.string.error_user_not_found);
                                    return string;
                                case 100993:
                                    a10 = resources.getString(R.string.error_no_license);
                                    return a10;
                                default:
                                    break;
                            }
                            // Codes below 9003, including negatives other than -1, are looked up
                            // by resource name; for example, code 42 looks up
                            // constraints_42_title. requireNonNull throws if that lookup yields
                            // null. Codes of 9003 and above use error_with_code with the number.
                            if (e.getErrorCode() < 9003) {
                                a10 = app.util.text.StringUtils.getStringResourceByName("constraints_" + e.getErrorCode() + "_title", resources);
                                Objects.requireNonNull(a10);
                                return a10;
                            } else {
                                a10 = resources.getString(R.string.error_with_code, String.valueOf(e.getErrorCode()));
                                Objects.requireNonNull(a10);
                                return a10;
                            }
                        } else {
                            string = resources.getString(R.string.error_terminal_limit);
                            return string;
                        }
                    } else {
                        String message = e.getErrorMessage();
                        if (message != null && (string2 = resources.getString(R.string.error_message_format, message)) != null) {
                            a10 = string2;
                            return a10;
                        }

                    }
                    a10 = resources.getString(R.string.error_unknown);
                    return a10;
                } else if (throwable instanceof UnknownHostException) {
                    String string = resources.getString(R.string.error_unknown_host, ((UnknownHostException) throwable).getMessage());
                    return string;
                }
                // Any throwable that no branch recognised gets this fixed Polish literal.
                return "Ups... coś poszło nie tak";
            }
        }

        // Reached only for the two BluetoothDisabledException types.
        String string = resources.getString(R.string.error_bluetooth_disabled);
        return string;
    }
}
