/*
 * Binds one row of the settings_printer_parameter_spinner_view layout: a LinearLayout root with a
 * title label, a description label and a DropDownView. inflate inflates the layout and passes its
 * root to bind, which looks up the three ids in order and throws a NullPointerException naming the
 * first missing one.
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

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.common.widget.DropDownView;

/**
 * Only bind can build an instance, so every instance has all three views, and its fields are
 * final.
 */
public final class SettingsPrinterParameterSpinnerViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView parameterDescLabel;

    @NonNull
    public final TextView parameterTitleLabel;

    /**
     * A DropDownView from this app's widget package; bind assigns the lookup result to this type,
     * so a view of another class under this id throws ClassCastException in bind.
     */
    @NonNull
    public final DropDownView spinner;

    /**
     * Only stores the views; bind has already checked that each one exists.
     */
    private SettingsPrinterParameterSpinnerViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView parameterDescLabel, @NonNull TextView parameterTitleLabel,
            @NonNull DropDownView spinner) {
        this.rootView = rootView;
        this.parameterDescLabel = parameterDescLabel;
        this.parameterTitleLabel = parameterTitleLabel;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is left unattached and gets no layout params from a
     * container.
     */
    @NonNull
    public static SettingsPrinterParameterSpinnerViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsPrinterParameterSpinnerViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the call returns the row's own root, which bind casts to
        // LinearLayout, rather than the parent.
        View root = inflater.inflate(R.layout.settings_printer_parameter_spinner_view, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks parameterDescLabel, parameterTitleLabel and spinner in that order and stops at the
     * first one not found; a root that is not a LinearLayout makes the final cast throw
     * ClassCastException.
     */
    @NonNull
    public static SettingsPrinterParameterSpinnerViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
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

            id = R.id.spinner;
            DropDownView spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            return new SettingsPrinterParameterSpinnerViewBinding((LinearLayout) rootView,
                    parameterDescLabel, parameterTitleLabel, spinner);
        }
        // id holds the id that failed; for example, if both labels are found but the spinner is
        // not, id is R.id.spinner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
