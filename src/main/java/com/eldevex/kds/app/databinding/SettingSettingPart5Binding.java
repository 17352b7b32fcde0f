/*
 * Holds typed references to the views of the setting_setting_part5 layout: four LinearLayout
 * containers, two switches, a radio group and three radio buttons. An instance comes from one of
 * the inflate overloads, which always end in bind, or from calling bind directly on a view already
 * inflated from that layout. bind looks up each required id in turn and stops at the first one it
 * cannot find, turning that id into its resource name for the exception message. The root
 * LinearLayout is reachable both through getRoot and through statusSettingsContainer.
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

import com.eldevex.common_ui.view.widget.Switch;
import com.eldevex.kds.app.R;

/**
 * Only bind can create an instance, since the constructor is private, and every field is final, so
 * a binding keeps the views it was built with for its whole life.
 */
public final class SettingSettingPart5Binding implements ViewBinding {
    /**
     * The same LinearLayout object as statusSettingsContainer; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout activeDirectionsContainer;

    @NonNull
    public final RadioButton autoHideLastStatusClosingBill;

    @NonNull
    public final LinearLayout changeStatusEnableContainer;

    @NonNull
    public final Switch changeStatusSwitch;

    @NonNull
    public final RadioGroup closingBillRadioGroup;

    @NonNull
    public final RadioButton closingDisabledClosingBill;

    @NonNull
    public final LinearLayout directionsContainer;

    @NonNull
    public final LinearLayout hideInactiveStatusContainer;

    @NonNull
    public final Switch hideInactiveStatusSwitch;

    @NonNull
    public final RadioButton popupClosingBill;

    /**
     * Not found by id: bind sets it to the root view itself, so comparing it with getRoot() by
     * reference gives true.
     */
    @NonNull
    public final LinearLayout statusSettingsContainer;

    /**
     * Only stores the views; bind has already checked that each one exists before it calls this.
     */
    private SettingSettingPart5Binding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout activeDirectionsContainer,
            @NonNull RadioButton autoHideLastStatusClosingBill,
            @NonNull LinearLayout changeStatusEnableContainer, @NonNull Switch changeStatusSwitch,
            @NonNull RadioGroup closingBillRadioGroup,
            @NonNull RadioButton closingDisabledClosingBill,
            @NonNull LinearLayout directionsContainer,
            @NonNull LinearLayout hideInactiveStatusContainer,
            @NonNull Switch hideInactiveStatusSwitch,
            @NonNull RadioButton popupClosingBill,
            @NonNull LinearLayout statusSettingsContainer) {
        this.rootView = rootView;
        this.activeDirectionsContainer = activeDirectionsContainer;
        this.autoHideLastStatusClosingBill = autoHideLastStatusClosingBill;
        this.changeStatusEnableContainer = changeStatusEnableContainer;
        this.changeStatusSwitch = changeStatusSwitch;
        this.closingBillRadioGroup = closingBillRadioGroup;
        this.closingDisabledClosingBill = closingDisabledClosingBill;
        this.directionsContainer = directionsContainer;
        this.hideInactiveStatusContainer = hideInactiveStatusContainer;
        this.hideInactiveStatusSwitch = hideInactiveStatusSwitch;
        this.popupClosingBill = popupClosingBill;
        this.statusSettingsContainer = statusSettingsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot build layout params from a container, and the returned
     * root is left for the caller to attach.
     */
    @NonNull
    public static SettingSettingPart5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingSettingPart5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that the root's layout params match the parent's type, but with
        // attachToRoot false, so that inflate returns the layout's own root rather than the
        // parent; bind depends on receiving that root.
        View root = inflater.inflate(R.layout.setting_setting_part5, parent, false);
        // When attachToParent is true, parent must be non-null; the root is added as its last
        // child before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a view inflated elsewhere from the same layout. Ids are checked in
     * alphabetical order of their names, so when several views are missing only the first of them
     * in that order is reported.
     */
    @NonNull
    public static SettingSettingPart5Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each lookup searches the views below rootView and returns null when none has this
            // id; if two views share an id, only the one found first is bound.
            id = R.id.activeDirectionsContainer;
            LinearLayout activeDirectionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (activeDirectionsContainer == null) {
                break missingId;
            }

            id = R.id.autoHideLastStatusClosingBill;
            RadioButton autoHideLastStatusClosingBill = ViewBindings.findChildViewById(rootView, id);
            if (autoHideLastStatusClosingBill == null) {
                break missingId;
            }

            id = R.id.changeStatusEnableContainer;
            LinearLayout changeStatusEnableContainer = ViewBindings.findChildViewById(rootView, id);
            if (changeStatusEnableContainer == null) {
                break missingId;
            }

            id = R.id.changeStatusSwitch;
            Switch changeStatusSwitch = ViewBindings.findChildViewById(rootView, id);
            if (changeStatusSwitch == null) {
                break missingId;
            }

            id = R.id.closingBillRadioGroup;
            RadioGroup closingBillRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (closingBillRadioGroup == null) {
                break missingId;
            }

            id = R.id.closingDisabledClosingBill;
            RadioButton closingDisabledClosingBill = ViewBindings.findChildViewById(rootView, id);
            if (closingDisabledClosingBill == null) {
                break missingId;
            }

            id = R.id.directionsContainer;
            LinearLayout directionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (directionsContainer == null) {
                break missingId;
            }

            id = R.id.hideInactiveStatusContainer;
            LinearLayout hideInactiveStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (hideInactiveStatusContainer == null) {
                break missingId;
            }

            id = R.id.hideInactiveStatusSwitch;
            Switch hideInactiveStatusSwitch = ViewBindings.findChildViewById(rootView, id);
            if (hideInactiveStatusSwitch == null) {
                break missingId;
            }

            id = R.id.popupClosingBill;
            RadioButton popupClosingBill = ViewBindings.findChildViewById(rootView, id);
            if (popupClosingBill == null) {
                break missingId;
            }

            // The root layout itself is the status settings container.
            LinearLayout statusSettingsContainer = (LinearLayout) rootView;

            // Both casts of rootView throw ClassCastException if the layout's root is not a
            // LinearLayout; they run only after all ten lookups have succeeded.
            return new SettingSettingPart5Binding((LinearLayout) rootView,
                    activeDirectionsContainer, autoHideLastStatusClosingBill,
                    changeStatusEnableContainer, changeStatusSwitch, closingBillRadioGroup,
                    closingDisabledClosingBill, directionsContainer, hideInactiveStatusContainer,
                    hideInactiveStatusSwitch, popupClosingBill, statusSettingsContainer);
        }
        // Reached only through a break, when id still holds the id that failed. For example, if
        // activeDirectionsContainer and autoHideLastStatusClosingBill are found but
        // changeStatusEnableContainer is not, the break on the third lookup leaves id as
        // R.id.changeStatusEnableContainer, and the remaining seven views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name in package:type/entry form, so the missing
        // view can be found in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
