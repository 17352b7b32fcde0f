/*
 * Lets the user pick the remote server: one of two preset environments in a radio group, or a
 * custom address made from a scheme chosen in a spinner plus a typed host. onCreateView loads the
 * current choice from TerminalSettings into the controls. The save button writes the choice back
 * and closes the dialog. The updatingServerMode flag, shared by the radio-group listener and
 * updateServerMode, keeps radio changes made by the code itself from switching custom mode off.
 */
package com.eldevex.kds.app.ui.login.dialog;

import app.kds.order.ApiEnvironment;


import app.functional.FluentCollections;


import app.kds.sync2.TerminalSettings;

import kds.di.DaggerAppComponent;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.databinding.LoginRemoteConnSettinsDialogBinding;

import java.util.List;

public class RemoteConnSettingsDialogFragment extends DialogFragment {

    public static final int DEFAULT_VALUE = 0;

    public LoginRemoteConnSettinsDialogBinding binding;

    public ArrayAdapter<String> serverTypeAdapter;

    public List<String> serverPrefixes;

    /**
     * True while the code itself changes the radio buttons. The radio-group listener then ignores
     * the change instead of treating it as a user choice.
     */
    public boolean updatingServerMode = false;

    public TerminalSettings settingsPresenter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature only works before content is added to the window, so it is called as soon
        // as the dialog exists.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // This sets the hosting activity's window, not the dialog's, so the keyboard stays hidden
        // behind the dialog.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = LoginRemoteConnSettinsDialogBinding.inflate(inflater, container, false);

        setCancelable(true);

        GoPOSKDSApplication application = (GoPOSKDSApplication) getActivity().getApplication();
        DaggerAppComponent.SingletonComponent applicationComponent = application.applicationComponent;
        // The server type and custom URL that the dialog reads and saves come from the
        // application's singleton component.
        settingsPresenter = applicationComponent.terminalSettings();

        // Order matters. On save, the spinner position indexes this list directly. On load, index
        // 0 is tested and otherwise position 1 is assumed.
        serverPrefixes = FluentCollections.asList(new String[]{"https://", "http://"});

        serverTypeAdapter = new ArrayAdapter<>(
            getActivity(),
            R.layout.login_remote_settings_server_type_value,
            serverPrefixes
        );

        serverTypeAdapter.setDropDownViewResource(R.layout.login_remote_settings_server_type_value);
        binding.serverTypeSpinner.setAdapter(serverTypeAdapter);
        binding.serverTypeSpinner.setSelection(DEFAULT_VALUE);

        binding.serverTypeRadioGroup.setOnCheckedChangeListener(
            (radio, checked) -> {
                // Without this guard, the clearCheck in updateServerMode(true) would fire this
                // listener and switch custom mode straight back off.
                if (!updatingServerMode) {
                    binding.defaultServerSwitch.setChecked(false);
                    updateServerMode(false);
                }
            }
        );

        // Toggling the switch only changes which controls are shown; nothing is saved until the
        // save button is pressed.
        binding.defaultServerSwitch.setOnCheckedChangeListener(
            (button, isChecked) -> updateServerMode(isChecked)
        );

        binding.cancelButton.setOnClickListener(view -> dismiss());

        binding.saveButton.setOnClickListener(view -> {
            // Custom server: the address is the prefix at the spinner's selected position followed
            // by the typed name. It is saved only if an OkHttp request can be built for it.
            if (binding.defaultServerSwitch.isChecked()) {
                String fullAddress = serverPrefixes.get(binding.serverTypeSpinner.getSelectedItemPosition())
                        + binding.serverName.getText().toString();
                try {
                    // The built request is thrown away; building it only checks that OkHttp
                    // accepts the URL, and any exception aborts the save.
                    new okhttp3.Request.Builder().url(fullAddress).build();
                } catch (Exception e) {
                    android.widget.Toast.makeText(getActivity(), R.string.error_invalid_server_address, 0).show();
                    return;
                }
                settingsPresenter.setCustomRemoteServerUrl(fullAddress);
            } else {
                // updateServerMode(false) checks the app server when neither preset is checked. If
                // no id matches, null is stored as the type.
                int checkedRadioButton = binding.serverTypeRadioGroup.getCheckedRadioButtonId();
                ApiEnvironment selectedEnv = null;
                if (checkedRadioButton == R.id.action_app_server) {
                    selectedEnv = ApiEnvironment.APP;
                } else if (checkedRadioButton == R.id.action_demo_server) {
                    selectedEnv = ApiEnvironment.DEMO;
                }
                settingsPresenter.setRemoteServerType(selectedEnv);
                // Clearing the custom URL lets the preset take effect, because a stored custom URL
                // overrides the stored type when the dialog loads.
                settingsPresenter.setCustomRemoteServerUrl(null);
            }
            dismiss();
        });

        ApiEnvironment envMode = settingsPresenter.getRemoteServerType();
        String envValue = settingsPresenter.getCustomRemoteServerUrl();

        if (envValue != null) {
            if (envValue.contains(serverPrefixes.get(0))) {
                binding.serverTypeSpinner.setSelection(0);
            } else {
                binding.serverTypeSpinner.setSelection(1);
            }
            envValue = envValue
                    .replace(serverPrefixes.get(0), "")
                    .replace(serverPrefixes.get(1), "");
            envMode = null;
        }

        // The flag stays set across all the programmatic checks below, so the radio listener
        // ignores them.
        updatingServerMode = true;
        if (envMode == null) {
            binding.serverTypeRadioGroup.clearCheck();
            binding.serverName.setText(envValue);
            binding.defaultServerSwitch.setChecked(true);
            updateServerMode(true);
        } else {
            // Any other value leaves both radios unchecked, and updateServerMode(false) then
            // checks the app server.
            switch (envMode) {
                case DEMO: binding.actionDemoServer.setChecked(true); break;
                case APP: binding.actionAppServer.setChecked(true); break;
            }
            binding.defaultServerSwitch.setChecked(false);
            updateServerMode(false);
        }
        updatingServerMode = false;

        return binding.getRoot();
    }

    /**
     * The previous flag value is saved and restored rather than cleared, so a call from
     * onCreateView leaves the flag true until onCreateView resets it. INVISIBLE, unlike GONE,
     * keeps the name field's space in the layout.
     */
    public void updateServerMode(boolean customServerMode) {
        boolean lock = updatingServerMode;
        updatingServerMode = true;
        if (customServerMode) {
            binding.serverTypeRadioGroup.clearCheck();
            binding.serverNameContainer.setVisibility(View.VISIBLE);
        } else {
            if (!binding.actionDemoServer.isChecked() && !binding.actionAppServer.isChecked()) {
                binding.actionAppServer.setChecked(true);
            }
            binding.serverNameContainer.setVisibility(View.INVISIBLE);
        }
        updatingServerMode = lock;
    }

    public interface RemoteConnCallbacks {
    }
}
