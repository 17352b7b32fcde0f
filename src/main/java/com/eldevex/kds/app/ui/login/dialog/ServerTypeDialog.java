/*
 * Builds and immediately shows an alert dialog for choosing the data provider version, V1 or V2.
 * The radio button matching the stored ConfigVersion starts checked. Each change of selection is
 * written to TerminalSettings at once, so the OK button only closes the dialog.
 */
package com.eldevex.kds.app.ui.login.dialog;

import app.kds.order.ConfigVersion;

import app.kds.sync2.TerminalSettings;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.eldevex.kds.app.R;

public final class ServerTypeDialog {

    public final AlertDialog.Builder dialogBuilder;

    public ServerTypeDialog(Context context, TerminalSettings settings) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogLayout = inflater.inflate(R.layout.auth_settings_server_type_dialog, null);

        ConfigVersion selectedConfigVersion = settings.getDataProviderType();
        // The stored value is checked before the listener is attached, so this initial check is
        // not written back to the settings.
        switch (selectedConfigVersion) {
            case V1: dialogLayout.<AppCompatRadioButton>findViewById(R.id.settingsApiV1RadioButton).setChecked(true); break;
            case V2: dialogLayout.<AppCompatRadioButton>findViewById(R.id.settingsApiV2RadioButton).setChecked(true); break;
            // Any other value leaves both radio buttons unchecked.
            default:
        }

        dialogLayout.<RadioGroup>findViewById(R.id.settingsServerTypeGroup)
            .setOnCheckedChangeListener(
                   (radioGroup, optionId) -> onTypeChecked(settings, radioGroup, optionId)
            );

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dialogLayout);
        dialogBuilder.setTitle(R.string.login_server_type);
        dialogBuilder.setNegativeButton(R.string.ok, ServerTypeDialog::dismissDialog);
        // Building and showing happen in the constructor, so creating an instance is enough to
        // display the dialog.
        dialogBuilder.show();
    }

    private static void onTypeChecked(TerminalSettings settings, RadioGroup group, int optionId) {
        // Any other id, such as -1 when the check is cleared, leaves the settings unchanged.
        switch (optionId) {
            case R.id.settingsApiV1RadioButton: settings.setDataProviderType(ConfigVersion.V1); break;
            case R.id.settingsApiV2RadioButton: settings.setDataProviderType(ConfigVersion.V2); break;
        }
    }

    private static void dismissDialog(DialogInterface dialog, int id) { dialog.dismiss(); }
}
