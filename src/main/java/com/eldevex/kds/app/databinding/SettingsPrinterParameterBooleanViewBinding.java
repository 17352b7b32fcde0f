/*
 * Binds one row of the settings_printer_parameter_boolean_view layout, made of a title label, a
 * description label and a switch under a LinearLayout root. inflate inflates the layout and hands
 * the root to bind, which looks up the three ids in order and throws a NullPointerException naming
 * the first missing one.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.widget.Switch;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

/**
 * Built only through bind, so every instance holds all three views, and none of its fields can be
 * reassigned.
 */
public final class SettingsPrinterParameterBooleanViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView parameterDescLabel;

    @NonNull
    public final Switch parameterSwitch;

    @NonNull
    public final TextView parameterTitleLabel;

    /**
     * Only stores the views; bind has already checked that each one exists.
     */
    private SettingsPrinterParameterBooleanViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView parameterDescLabel, @NonNull Switch parameterSwitch,
            @NonNull TextView parameterTitleLabel) {
        this.rootView = rootView;
        this.parameterDescLabel = parameterDescLabel;
        this.parameterSwitch = parameterSwitch;
        this.parameterTitleLabel = parameterTitleLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no layout params from a container and is not attached.
     */
    @NonNull
    public static SettingsPrinterParameterBooleanViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsPrinterParameterBooleanViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params; with attachToRoot false, the call
        // returns the row's own root, which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.settings_printer_parameter_boolean_view, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the three ids in the order desc label, switch, title label and stops at the first one
     * not found; the root must be a LinearLayout or the final cast throws ClassCastException.
     */
    @NonNull
    public static SettingsPrinterParameterBooleanViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.parameterDescLabel;
            TextView parameterDescLabel = ViewBindings.findChildViewById(rootView, id);
            if (parameterDescLabel == null) {
                break missingId;
            }

            id = R.id.parameterSwitch;
            Switch parameterSwitch = ViewBindings.findChildViewById(rootView, id);
            if (parameterSwitch == null) {
                break missingId;
            }

            id = R.id.parameterTitleLabel;
            TextView parameterTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (parameterTitleLabel == null) {
                break missingId;
            }

            return new SettingsPrinterParameterBooleanViewBinding((LinearLayout) rootView,
                    parameterDescLabel, parameterSwitch, parameterTitleLabel);
        }
        // id still holds the lookup that failed; for example, if the description label is found
        // but the switch is not, id is R.id.parameterSwitch and the title label is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
