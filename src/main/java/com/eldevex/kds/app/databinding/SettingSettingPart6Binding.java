/*
 * Holds typed references to the views of the setting_setting_part6 layout: three radio groups,
 * eight radio buttons, a switch, a button, two LinearLayout containers, a title and a
 * StatusPreparationChangeRangeView. The inflate overloads inflate the layout and pass its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind runs seventeen lookups in a
 * fixed order and stops at the first that returns null, reporting that id's resource name in a
 * NullPointerException. Unlike part 5, none of the fields besides rootView refers to the root
 * itself.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.widget.Button;
import com.eldevex.common_ui.view.widget.Switch;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.common.StatusPreparationChangeRangeView;

/**
 * The private constructor leaves bind as the only way to build an instance, so every instance has
 * passed all seventeen lookups.
 */
public final class SettingSettingPart6Binding implements ViewBinding {
    /**
     * The layout's root LinearLayout; getRoot returns it and it is not searched by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton allRange;

    @NonNull
    public final RadioButton chefModeRB;

    @NonNull
    public final RadioButton chefRange;

    @NonNull
    public final RadioButton manualModeRadioButton;

    @NonNull
    public final LinearLayout missReadyStatusContainer;

    @NonNull
    public final Switch missReadyStatusSwitch;

    @NonNull
    public final RadioGroup modeRadioGroup;

    @NonNull
    public final RadioButton numericMode;

    @NonNull
    public final RadioGroup numericStatusRangeRadioGroup;

    @NonNull
    public final RadioButton restaurantMode;

    @NonNull
    public final RadioGroup restaurantStatusRangeRadioGroup;

    @NonNull
    public final RadioButton runnerModeRB;

    @NonNull
    public final RadioButton spendRange;

    /**
     * Belongs to this app's ui.common package; bind assigns the generic lookup result to this
     * type, so a view of another class under this id fails with ClassCastException in bind instead
     * of returning null.
     */
    @NonNull
    public final StatusPreparationChangeRangeView statusPreparationChangeRangePreview;

    @NonNull
    public final Button statusPreparationDefaultButton;

    @NonNull
    public final LinearLayout statusRangeContainer;

    /**
     * The shared widget TextView, not android.widget.TextView; a plain framework TextView under
     * this id would fail the cast in bind.
     */
    @NonNull
    public final TextView title;

    /**
     * Only stores the views it is given; bind has already checked that each one exists.
     */
    private SettingSettingPart6Binding(@NonNull LinearLayout rootView,
            @NonNull RadioButton allRange, @NonNull RadioButton chefModeRB,
            @NonNull RadioButton chefRange,
            @NonNull RadioButton manualModeRadioButton,
            @NonNull LinearLayout missReadyStatusContainer, @NonNull Switch missReadyStatusSwitch,
            @NonNull RadioGroup modeRadioGroup, @NonNull RadioButton numericMode,
            @NonNull RadioGroup numericStatusRangeRadioGroup,
            @NonNull RadioButton restaurantMode,
            @NonNull RadioGroup restaurantStatusRangeRadioGroup,
            @NonNull RadioButton runnerModeRB, @NonNull RadioButton spendRange,
            @NonNull StatusPreparationChangeRangeView statusPreparationChangeRangePreview,
            @NonNull Button statusPreparationDefaultButton,
            @NonNull LinearLayout statusRangeContainer, @NonNull TextView title) {
        this.rootView = rootView;
        this.allRange = allRange;
        this.chefModeRB = chefModeRB;
        this.chefRange = chefRange;
        this.manualModeRadioButton = manualModeRadioButton;
        this.missReadyStatusContainer = missReadyStatusContainer;
        this.missReadyStatusSwitch = missReadyStatusSwitch;
        this.modeRadioGroup = modeRadioGroup;
        this.numericMode = numericMode;
        this.numericStatusRangeRadioGroup = numericStatusRangeRadioGroup;
        this.restaurantMode = restaurantMode;
        this.restaurantStatusRangeRadioGroup = restaurantStatusRangeRadioGroup;
        this.runnerModeRB = runnerModeRB;
        this.spendRange = spendRange;
        this.statusPreparationChangeRangePreview = statusPreparationChangeRangePreview;
        this.statusPreparationDefaultButton = statusPreparationDefaultButton;
        this.statusRangeContainer = statusRangeContainer;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attachment, so the root comes back without layout params
     * from a container.
     */
    @NonNull
    public static SettingSettingPart6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingSettingPart6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot stays false, so the call returns
        // the layout's own root, which is what bind expects, rather than the parent.
        View root = inflater.inflate(R.layout.setting_setting_part6, parent, false);
        // When attachToParent is true, parent must be non-null; the root is added to it before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are checked in alphabetical order of their names, from allRange to title, and the first
     * one not found ends the search, so when several views are missing only the earliest in that
     * order is reported.
     */
    @NonNull
    public static SettingSettingPart6Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The lookup searches the views below rootView and gives null when none has the id; if
            // two views share an id, only the one found first is bound.
            id = R.id.allRange;
            RadioButton allRange = ViewBindings.findChildViewById(rootView, id);
            if (allRange == null) {
                break missingId;
            }

            id = R.id.chefModeRB;
            RadioButton chefModeRB = ViewBindings.findChildViewById(rootView, id);
            if (chefModeRB == null) {
                break missingId;
            }

            id = R.id.chefRange;
            RadioButton chefRange = ViewBindings.findChildViewById(rootView, id);
            if (chefRange == null) {
                break missingId;
            }

            id = R.id.manualModeRadioButton;
            RadioButton manualModeRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (manualModeRadioButton == null) {
                break missingId;
            }

            id = R.id.missReadyStatusContainer;
            LinearLayout missReadyStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (missReadyStatusContainer == null) {
                break missingId;
            }

            id = R.id.missReadyStatusSwitch;
            Switch missReadyStatusSwitch = ViewBindings.findChildViewById(rootView, id);
            if (missReadyStatusSwitch == null) {
                break missingId;
            }

            id = R.id.modeRadioGroup;
            RadioGroup modeRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (modeRadioGroup == null) {
                break missingId;
            }

            id = R.id.numericMode;
            RadioButton numericMode = ViewBindings.findChildViewById(rootView, id);
            if (numericMode == null) {
                break missingId;
            }

            id = R.id.numericStatusRangeRadioGroup;
            RadioGroup numericStatusRangeRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (numericStatusRangeRadioGroup == null) {
                break missingId;
            }

            id = R.id.restaurantMode;
            RadioButton restaurantMode = ViewBindings.findChildViewById(rootView, id);
            if (restaurantMode == null) {
                break missingId;
            }

            id = R.id.restaurantStatusRangeRadioGroup;
            RadioGroup restaurantStatusRangeRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (restaurantStatusRangeRadioGroup == null) {
                break missingId;
            }

            id = R.id.runnerModeRB;
            RadioButton runnerModeRB = ViewBindings.findChildViewById(rootView, id);
            if (runnerModeRB == null) {
                break missingId;
            }

            id = R.id.spendRange;
            RadioButton spendRange = ViewBindings.findChildViewById(rootView, id);
            if (spendRange == null) {
                break missingId;
            }

            // Like the other lookups, the result is only null-checked; its class is enforced by
            // the assignment, which throws ClassCastException on a mismatch.
            id = R.id.statusPreparationChangeRangePreview;
            StatusPreparationChangeRangeView statusPreparationChangeRangePreview = ViewBindings.findChildViewById(rootView, id);
            if (statusPreparationChangeRangePreview == null) {
                break missingId;
            }

            id = R.id.statusPreparationDefaultButton;
            Button statusPreparationDefaultButton = ViewBindings.findChildViewById(rootView, id);
            if (statusPreparationDefaultButton == null) {
                break missingId;
            }

            id = R.id.statusRangeContainer;
            LinearLayout statusRangeContainer = ViewBindings.findChildViewById(rootView, id);
            if (statusRangeContainer == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all seventeen views were found.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout; it
            // runs only after all lookups succeed.
            return new SettingSettingPart6Binding((LinearLayout) rootView, allRange, chefModeRB,
                    chefRange, manualModeRadioButton, missReadyStatusContainer,
                    missReadyStatusSwitch, modeRadioGroup, numericMode, numericStatusRangeRadioGroup,
                    restaurantMode, restaurantStatusRangeRadioGroup, runnerModeRB, spendRange,
                    statusPreparationChangeRangePreview, statusPreparationDefaultButton,
                    statusRangeContainer, title);
        }
        // Reached only through a break, with id holding the id that failed. For example, if only
        // statusPreparationDefaultButton is missing, the fourteen lookups before it succeed, the
        // fifteenth breaks with id set to R.id.statusPreparationDefaultButton, and
        // statusRangeContainer and title are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
