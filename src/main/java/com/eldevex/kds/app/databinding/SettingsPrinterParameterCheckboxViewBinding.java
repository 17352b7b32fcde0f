/*
 * Binds one row of the settings_printer_parameter_checkbox_view layout: a FrameLayout root holding
 * a second FrameLayout, a title label, a description label and a radio group. inflate inflates the
 * layout and passes its root to bind, which looks up the four ids in order and throws a
 * NullPointerException naming the first missing one. The root and inactiveSettingLayout are
 * separate FrameLayout objects; only the root is returned by getRoot.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

/**
 * Only bind can create an instance, so every instance holds all four views, and its fields are
 * final.
 */
public final class SettingsPrinterParameterCheckboxViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A FrameLayout found by id below the root, distinct from the root FrameLayout that getRoot
     * returns.
     */
    @NonNull
    public final FrameLayout inactiveSettingLayout;

    @NonNull
    public final TextView parameterDescLabel;

    @NonNull
    public final TextView parameterTitleLabel;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Only stores the views; bind has already checked that each one exists.
     */
    private SettingsPrinterParameterCheckboxViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout inactiveSettingLayout, @NonNull TextView parameterDescLabel,
            @NonNull TextView parameterTitleLabel, @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
        this.inactiveSettingLayout = inactiveSettingLayout;
        this.parameterDescLabel = parameterDescLabel;
        this.parameterTitleLabel = parameterTitleLabel;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static SettingsPrinterParameterCheckboxViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsPrinterParameterCheckboxViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the call returns the layout's own FrameLayout root, which
        // bind casts, instead of the parent.
        View root = inflater.inflate(R.layout.settings_printer_parameter_checkbox_view, parent, false);
        // When attachToParent is true, parent must be non-null; the root is added to it before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks inactiveSettingLayout, parameterDescLabel, parameterTitleLabel and radioGroup in that
     * order and stops at the first one not found; a root that is not a FrameLayout makes the final
     * cast throw ClassCastException.
     */
    @NonNull
    public static SettingsPrinterParameterCheckboxViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.inactiveSettingLayout;
            FrameLayout inactiveSettingLayout = ViewBindings.findChildViewById(rootView, id);
            if (inactiveSettingLayout == null) {
                break missingId;
            }

            id = R.id.parameterDescLabel;
            TextView parameterDescLabel = ViewBindings.findChildViewById(rootView, id);
            if (parameterDescLabel == null) {
                break missingId;
            }

            id = R.id.parameterTitleLabel;
            TextView parameterTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (parameterTitleLabel == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            return new SettingsPrinterParameterCheckboxViewBinding((FrameLayout) rootView,
                    inactiveSettingLayout, parameterDescLabel, parameterTitleLabel, radioGroup);
        }
        // id holds the id that failed; for example, if only radioGroup is missing, the first three
        // lookups succeed and id is R.id.radioGroup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
