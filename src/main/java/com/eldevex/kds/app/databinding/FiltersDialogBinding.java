/*
 * Binds the filters dialog layout to typed fields. Either inflate overload builds the tree from
 * R.layout.filters_dialog and passes its root to bind, which runs a chain of id lookups and builds
 * the object only when every one succeeds. The first missing view ends the chain and becomes the
 * subject of a NullPointerException, so a half-filled binding is never returned. The root doubles
 * as backgroundContainer. The text, switch and one progress widget are the common_ui widget
 * classes rather than android.widget ones, so the layout must use those classes for bind's casts
 * to pass.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldevex.common_ui.view.list.simple.list.SimpleLinesList;
import com.eldevex.common_ui.view.widget.Switch;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.home.dialog.BillsSummaryStatusPreparationFilterView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind; every public field is therefore a
 * view that was present in the bound tree and of the declared type.
 */
public final class FiltersDialogBinding implements ViewBinding {
    /**
     * Kept as the concrete RelativeLayout so getRoot can narrow the ViewBinding return type and
     * callers need no cast.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * SimpleLinesList is a common_ui list view; bind only requires a view of that class under
     * active_direction_list.
     */
    @NonNull
    public final SimpleLinesList activeDirectionList;

    @NonNull
    public final SimpleLinesList activeEmployeeList;

    /**
     * This is the platform android.widget.ProgressBar. It is distinct from the progressBar field
     * further down, which is the common_ui ProgressBar, and the two types are not interchangeable.
     */
    @NonNull
    public final ProgressBar activeEmployeeProgress;

    /**
     * Not a separate child: bind assigns the root itself here, so this field and getRoot() return
     * the same object.
     */
    @NonNull
    public final RelativeLayout backgroundContainer;

    /**
     * Typed as the common_ui TextView imported above, so a plain android.widget.TextView with this
     * id would fail bind's cast with ClassCastException.
     */
    @NonNull
    public final TextView billShowDirectionLabel;

    @NonNull
    public final TextView billShowingTimeLabel;

    @NonNull
    public final SimpleLinesList billShowingTimeList;

    @NonNull
    public final SimpleLinesList billSortByList;

    /**
     * Must be a LinearLayout (or a subclass) in the layout; any other container under this id
     * makes bind throw ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final LinearLayout billStatusDisplayTypeContainer;

    @NonNull
    public final SimpleLinesList billStatusDisplayTypeList;

    @NonNull
    public final LinearLayout billsSummaryStatusPreparationFilterContainer;

    /**
     * A custom view from the home dialog package. The inflater constructs it while building the
     * tree, before bind ever sees it.
     */
    @NonNull
    public final BillsSummaryStatusPreparationFilterView billsSummaryStatusPreparationFilterView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout executionDateFilterEnabledContainer;

    @NonNull
    public final TextView executionDateFilterInfoLabel;

    @NonNull
    public final TextView executionDateFilterInput;

    @NonNull
    public final LinearLayout executionDateFilterPickerContainer;

    @NonNull
    public final TextView executionDateFilterPickerInfo;

    /**
     * The common_ui Switch; android.widget.Switch is not imported in this file, so the simple name
     * refers to the library class.
     */
    @NonNull
    public final Switch executionDateFilterSwitch;

    @NonNull
    public final TextView filtersLabel;

    /**
     * Declared as FrameLayout, so the header view in the layout must be a FrameLayout or subclass
     * for bind's cast to pass.
     */
    @NonNull
    public final FrameLayout header;

    @NonNull
    public final Switch inactiveDirectionSwitch;

    @NonNull
    public final ImageView pickerMinusButton;

    @NonNull
    public final ImageView pickerPlusButton;

    /**
     * Fully qualified because the simple name ProgressBar already means android.widget.ProgressBar
     * in this file.
     */
    @NonNull
    public final com.eldevex.common_ui.view.widget.ProgressBar progressBar;

    /**
     * The last lookup in bind, so it is checked only after all other required views were found.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * Stores the references as given, with no checks of its own; bind is its only caller and has
     * already ruled out null for every argument.
     */
    private FiltersDialogBinding(@NonNull RelativeLayout rootView, @NonNull SimpleLinesList activeDirectionList,
                                 @NonNull SimpleLinesList activeEmployeeList, @NonNull ProgressBar activeEmployeeProgress,
                                 @NonNull RelativeLayout backgroundContainer, @NonNull TextView billShowDirectionLabel,
                                 @NonNull TextView billShowingTimeLabel, @NonNull SimpleLinesList billShowingTimeList,
                                 @NonNull SimpleLinesList billSortByList, @NonNull LinearLayout billStatusDisplayTypeContainer,
                                 @NonNull SimpleLinesList billStatusDisplayTypeList,
                                 @NonNull LinearLayout billsSummaryStatusPreparationFilterContainer,
                                 @NonNull BillsSummaryStatusPreparationFilterView billsSummaryStatusPreparationFilterView,
                                 @NonNull ImageView closeIcon,
                                 @NonNull LinearLayout executionDateFilterEnabledContainer,
                                 @NonNull TextView executionDateFilterInfoLabel,
                                 @NonNull TextView executionDateFilterInput,
                                 @NonNull LinearLayout executionDateFilterPickerContainer,
                                 @NonNull TextView executionDateFilterPickerInfo,
                                 @NonNull Switch executionDateFilterSwitch,
                                 @NonNull TextView filtersLabel,
                                 @NonNull FrameLayout header, @NonNull Switch inactiveDirectionSwitch,
                                 @NonNull ImageView pickerMinusButton, @NonNull ImageView pickerPlusButton,
                                 @NonNull com.eldevex.common_ui.view.widget.ProgressBar progressBar,
                                 @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.activeDirectionList = activeDirectionList;
        this.activeEmployeeList = activeEmployeeList;
        this.activeEmployeeProgress = activeEmployeeProgress;
        this.backgroundContainer = backgroundContainer;
        this.billShowDirectionLabel = billShowDirectionLabel;
        this.billShowingTimeLabel = billShowingTimeLabel;
        this.billShowingTimeList = billShowingTimeList;
        this.billSortByList = billSortByList;
        this.billStatusDisplayTypeContainer = billStatusDisplayTypeContainer;
        this.billStatusDisplayTypeList = billStatusDisplayTypeList;
        this.billsSummaryStatusPreparationFilterContainer = billsSummaryStatusPreparationFilterContainer;
        this.billsSummaryStatusPreparationFilterView = billsSummaryStatusPreparationFilterView;
        this.closeIcon = closeIcon;
        this.executionDateFilterEnabledContainer = executionDateFilterEnabledContainer;
        this.executionDateFilterInfoLabel = executionDateFilterInfoLabel;
        this.executionDateFilterInput = executionDateFilterInput;
        this.executionDateFilterPickerContainer = executionDateFilterPickerContainer;
        this.executionDateFilterPickerInfo = executionDateFilterPickerInfo;
        this.executionDateFilterSwitch = executionDateFilterSwitch;
        this.filtersLabel = filtersLabel;
        this.header = header;
        this.inactiveDirectionSwitch = inactiveDirectionSwitch;
        this.pickerMinusButton = pickerMinusButton;
        this.pickerPlusButton = pickerPlusButton;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind received, the same object held in
        // backgroundContainer.
        return rootView;
    }

    @NonNull
    public static FiltersDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container and stays detached; the
        // caller has to attach it itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltersDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is always false here: parent only supplies LayoutParams, and the manual
        // addView below keeps root pointing at the inflated layout rather than at the parent,
        // which bind needs.
        View root = inflater.inflate(R.layout.filters_dialog, parent, false);
        if (attachToParent) {
            // Dereferences parent, so passing attachToParent as true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiltersDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Because it is set before each findChildViewById
        // call, it names the failing view when control leaves the labeled block.
        int id;
        // There is no explicit break: when any if test fails, the nested blocks end without a
        // return and execution falls through to the error path after this block.
        missingId:
        {
            // Lookups run in alphabetical order of id, and the first absent one stops the chain.
            // If both close_icon and header are missing, only close_icon is reported, and header
            // is never searched.
            id = R.id.active_direction_list;
            // findChildViewById searches the root's descendants and returns null when nothing has
            // this id. Its generic return type means a view of the wrong class fails with
            // ClassCastException at this assignment, not with the missing-view error.
            SimpleLinesList activeDirectionList = ViewBindings.findChildViewById(rootView, R.id.active_direction_list);
            if (activeDirectionList != null) {
                id = R.id.active_employee_list;
                SimpleLinesList activeEmployeeList = ViewBindings.findChildViewById(rootView, R.id.active_employee_list);
                if (activeEmployeeList != null) {
                    id = R.id.active_employee_progress;
                    ProgressBar activeEmployeeProgress = ViewBindings.findChildViewById(rootView, R.id.active_employee_progress);
                    if (activeEmployeeProgress != null) {
                        // The root is cast rather than searched, so no id is recorded. A root that
                        // is not a RelativeLayout throws ClassCastException here, but only after
                        // the three earlier lookups have passed.
                        RelativeLayout backgroundContainer = (RelativeLayout) rootView;
                        id = R.id.bill_show_direction_label;
                        TextView billShowDirectionLabel = ViewBindings.findChildViewById(rootView, R.id.bill_show_direction_label);
                        if (billShowDirectionLabel != null) {
                            id = R.id.bill_showing_time_label;
                            TextView billShowingTimeLabel = ViewBindings.findChildViewById(rootView, R.id.bill_showing_time_label);
                            if (billShowingTimeLabel != null) {
                                id = R.id.bill_showing_time_list;
                                SimpleLinesList billShowingTimeList = ViewBindings.findChildViewById(rootView, R.id.bill_showing_time_list);
                                if (billShowingTimeList != null) {
                                    id = R.id.bill_sort_by_list;
                                    SimpleLinesList billSortByList = ViewBindings.findChildViewById(rootView, R.id.bill_sort_by_list);
                                    if (billSortByList != null) {
                                        id = R.id.bill_status_display_type_container;
                                        LinearLayout billStatusDisplayTypeContainer = ViewBindings.findChildViewById(rootView, R.id.bill_status_display_type_container);
                                        if (billStatusDisplayTypeContainer != null) {
                                            id = R.id.bill_status_display_type_list;
                                            SimpleLinesList billStatusDisplayTypeList = ViewBindings.findChildViewById(rootView, R.id.bill_status_display_type_list);
                                            if (billStatusDisplayTypeList != null) {
                                                id = R.id.bills_summary_status_preparation_filter_container;
                                                LinearLayout billsSummaryStatusPreparationFilterContainer = ViewBindings.findChildViewById(rootView, R.id.bills_summary_status_preparation_filter_container);
                                                if (billsSummaryStatusPreparationFilterContainer != null) {
                                                    id = R.id.bills_summary_status_preparation_filter_view;
                                                    // The found view must be this exact custom class or
                                                    // a subclass; the id alone is not enough.
                                                    BillsSummaryStatusPreparationFilterView billsSummaryStatusPreparationFilterView = ViewBindings.findChildViewById(rootView, R.id.bills_summary_status_preparation_filter_view);
                                                    if (billsSummaryStatusPreparationFilterView != null) {
                                                        id = R.id.close_icon;
                                                        ImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.close_icon);
                                                        if (closeIcon != null) {
                                                            id = R.id.execution_date_filter_enabled_container;
                                                            LinearLayout executionDateFilterEnabledContainer = ViewBindings.findChildViewById(rootView, R.id.execution_date_filter_enabled_container);
                                                            if (executionDateFilterEnabledContainer != null) {
                                                                id = R.id.execution_date_filter_info_label;
                                                                TextView executionDateFilterInfoLabel = ViewBindings.findChildViewById(rootView, R.id.execution_date_filter_info_label);
                                                                if (executionDateFilterInfoLabel != null) {
                                                                    id = R.id.execution_date_filter_input;
                                                                    TextView executionDateFilterInput = ViewBindings.findChildViewById(rootView, R.id.execution_date_filter_input);
                                                                    if (executionDateFilterInput != null) {
                                                                        id = R.id.execution_date_filter_picker_container;
                                                                        LinearLayout executionDateFilterPickerContainer = ViewBindings.findChildViewById(rootView, R.id.execution_date_filter_picker_container);
                                                                        if (executionDateFilterPickerContainer != null) {
                                                                            id = R.id.execution_date_filter_picker_info;
                                                                            TextView executionDateFilterPickerInfo = ViewBindings.findChildViewById(rootView, R.id.execution_date_filter_picker_info);
                                                                            if (executionDateFilterPickerInfo != null) {
                                                                                id = R.id.execution_date_filter_switch;
                                                                                // Typed as the common_ui Switch; the same class is
                                                                                // required for inactiveDirectionSwitch further down
                                                                                // the chain.
                                                                                Switch executionDateFilterSwitch = ViewBindings.findChildViewById(rootView, R.id.execution_date_filter_switch);
                                                                                if (executionDateFilterSwitch != null) {
                                                                                    id = R.id.filters_label;
                                                                                    TextView filtersLabel = ViewBindings.findChildViewById(rootView, R.id.filters_label);
                                                                                    if (filtersLabel != null) {
                                                                                        id = R.id.header;
                                                                                        FrameLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
                                                                                        if (header != null) {
                                                                                            id = R.id.inactive_direction_switch;
                                                                                            Switch inactiveDirectionSwitch = ViewBindings.findChildViewById(rootView, R.id.inactive_direction_switch);
                                                                                            if (inactiveDirectionSwitch != null) {
                                                                                                id = R.id.picker_minus_button;
                                                                                                ImageView pickerMinusButton = ViewBindings.findChildViewById(rootView, R.id.picker_minus_button);
                                                                                                if (pickerMinusButton != null) {
                                                                                                    id = R.id.picker_plus_button;
                                                                                                    ImageView pickerPlusButton = ViewBindings.findChildViewById(rootView, R.id.picker_plus_button);
                                                                                                    if (pickerPlusButton != null) {
                                                                                                        id = R.id.progress_bar;
                                                                                                        // Resolved as the common_ui ProgressBar, which is
                                                                                                        // separate from activeEmployeeProgress found near
                                                                                                        // the top of the chain.
                                                                                                        com.eldevex.common_ui.view.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                                                                                                        if (progressBar != null) {
                                                                                                            id = R.id.scroll_view;
                                                                                                            ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                                                                                            if (scrollView != null) {
                                                                                                                // rootView is cast again for the root argument, so
                                                                                                                // the first and fifth constructor arguments are the
                                                                                                                // same object.
                                                                                                                return new FiltersDialogBinding((RelativeLayout) rootView, activeDirectionList, activeEmployeeList, activeEmployeeProgress, backgroundContainer, billShowDirectionLabel, billShowingTimeLabel, billShowingTimeList, billSortByList, billStatusDisplayTypeContainer, billStatusDisplayTypeList, billsSummaryStatusPreparationFilterContainer, billsSummaryStatusPreparationFilterView, closeIcon, executionDateFilterEnabledContainer, executionDateFilterInfoLabel, executionDateFilterInput, executionDateFilterPickerContainer, executionDateFilterPickerInfo, executionDateFilterSwitch, filtersLabel, header, inactiveDirectionSwitch, pickerMinusButton, pickerPlusButton, progressBar, scrollView);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded int into a readable name of the form
        // package:id/entry. For example, when only the scroll view is missing, the name ends in
        // id/scroll_view.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException for any missing view; only the message, built
        // with concat, tells which view was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
