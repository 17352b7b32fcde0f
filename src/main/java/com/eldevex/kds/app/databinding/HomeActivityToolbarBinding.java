/*
 * Binds the home toolbar layout, whose root is a Toolbar. inflate builds
 * R.layout.home_activity_toolbar and passes the root to bind. bind requires twenty-one child views
 * by id and accepts seven more, six TextViews and one plain View, as optional. A missing required
 * view aborts with a NullPointerException naming it, while absent optional ones are stored as
 * null, so code reading the @Nullable fields must check them first. The root is exposed twice,
 * through getRoot and through homeActivityToolbar.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class HomeActivityToolbarBinding implements ViewBinding {
    /**
     * Same object as homeActivityToolbar, since bind passes the cast root for both.
     */
    @NonNull
    private final Toolbar rootView;

    /**
     * Must be a LinearLayout or subclass; a view of another class under this id makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout billOrderTypeFilterContainer;

    @NonNull
    public final ImageView connectionStateV2;

    @NonNull
    public final LinearLayout deliveryContainer;

    /**
     * The common_ui TextView, as imported above; android.widget.TextView is not imported in this
     * file.
     */
    @NonNull
    public final TextView deliveryCounter;

    @NonNull
    public final ImageView deliveryIcon;

    /**
     * Null when the bound layout has no delivery_label. bind does not treat its absence as an
     * error, so read it only after a null check.
     */
    @Nullable
    public final TextView deliveryLabel;

    @NonNull
    public final LinearLayout dineInContainer;

    @NonNull
    public final TextView dineInCounter;

    @NonNull
    public final ImageView dineInIcon;

    /**
     * May be null for the same reason as deliveryLabel; bind skips the null test for
     * dine_in_label.
     */
    @Nullable
    public final TextView dineInLabel;

    @NonNull
    public final TextView dishToolbarCounter;

    @NonNull
    public final ImageView dishToolbarImage;

    @NonNull
    public final TextView dishToolbarLabel;

    @NonNull
    public final LinearLayout employeeCallContainer;

    @NonNull
    public final ImageView employeeCallIcon;

    /**
     * May be null; bind's lookup for employee_call_label has no null test.
     */
    @Nullable
    public final TextView employeeCallLabel;

    @NonNull
    public final LinearLayout filterSettingsContainer;

    @NonNull
    public final TextView filterSettingsCounter;

    /**
     * Typed as plain View, so a view of any class with filter_settings_divider satisfies the
     * lookup. Like the labels, it may be null.
     */
    @Nullable
    public final View filterSettingsDivider;

    @NonNull
    public final ImageView filterSettingsIcon;

    /**
     * May be null, as may filterSettingsTimeLabel below; bind looks up both without checks.
     */
    @Nullable
    public final TextView filterSettingsOrderByLabel;

    @Nullable
    public final TextView filterSettingsTimeLabel;

    /**
     * Same object as rootView: bind casts the root to Toolbar rather than searching for a child.
     */
    @NonNull
    public final Toolbar homeActivityToolbar;

    @NonNull
    public final LinearLayout menuItemsContainer;

    @NonNull
    public final LinearLayout pickUpContainer;

    @NonNull
    public final TextView pickUpCounter;

    @NonNull
    public final ImageView pickUpIcon;

    @Nullable
    public final TextView pickUpLabel;

    /**
     * The last required lookup in bind; it is reached only after every other required view was
     * found.
     */
    @NonNull
    public final TextView supportModeInfo;

    private HomeActivityToolbarBinding(@NonNull Toolbar rootView, @NonNull LinearLayout billOrderTypeFilterContainer,
                                       @NonNull ImageView connectionStateV2, @NonNull LinearLayout deliveryContainer,
                                       @NonNull TextView deliveryCounter, @NonNull ImageView deliveryIcon,
                                       @Nullable TextView deliveryLabel, @NonNull LinearLayout dineInContainer,
                                       @NonNull TextView dineInCounter, @NonNull ImageView dineInIcon,
                                       @Nullable TextView dineInLabel, @NonNull TextView dishToolbarCounter,
                                       @NonNull ImageView dishToolbarImage, @NonNull TextView dishToolbarLabel,
                                       @NonNull LinearLayout employeeCallContainer, @NonNull ImageView employeeCallIcon,
                                       @Nullable TextView employeeCallLabel,
                                       @NonNull LinearLayout filterSettingsContainer,
                                       @NonNull TextView filterSettingsCounter, @Nullable View filterSettingsDivider,
                                       @NonNull ImageView filterSettingsIcon,
                                       @Nullable TextView filterSettingsOrderByLabel,
                                       @Nullable TextView filterSettingsTimeLabel, @NonNull Toolbar homeActivityToolbar,
                                       @NonNull LinearLayout menuItemsContainer, @NonNull LinearLayout pickUpContainer,
                                       @NonNull TextView pickUpCounter, @NonNull ImageView pickUpIcon,
                                       @Nullable TextView pickUpLabel, @NonNull TextView supportModeInfo) {
        this.rootView = rootView;
        this.billOrderTypeFilterContainer = billOrderTypeFilterContainer;
        this.connectionStateV2 = connectionStateV2;
        this.deliveryContainer = deliveryContainer;
        this.deliveryCounter = deliveryCounter;
        this.deliveryIcon = deliveryIcon;
        this.deliveryLabel = deliveryLabel;
        this.dineInContainer = dineInContainer;
        this.dineInCounter = dineInCounter;
        this.dineInIcon = dineInIcon;
        this.dineInLabel = dineInLabel;
        this.dishToolbarCounter = dishToolbarCounter;
        this.dishToolbarImage = dishToolbarImage;
        this.dishToolbarLabel = dishToolbarLabel;
        this.employeeCallContainer = employeeCallContainer;
        this.employeeCallIcon = employeeCallIcon;
        this.employeeCallLabel = employeeCallLabel;
        this.filterSettingsContainer = filterSettingsContainer;
        this.filterSettingsCounter = filterSettingsCounter;
        this.filterSettingsDivider = filterSettingsDivider;
        this.filterSettingsIcon = filterSettingsIcon;
        this.filterSettingsOrderByLabel = filterSettingsOrderByLabel;
        this.filterSettingsTimeLabel = filterSettingsTimeLabel;
        this.homeActivityToolbar = homeActivityToolbar;
        this.menuItemsContainer = menuItemsContainer;
        this.pickUpContainer = pickUpContainer;
        this.pickUpCounter = pickUpCounter;
        this.pickUpIcon = pickUpIcon;
        this.pickUpLabel = pickUpLabel;
        this.supportModeInfo = supportModeInfo;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        // Returns the Toolbar that bind received, identical to homeActivityToolbar.
        return rootView;
    }

    @NonNull
    public static HomeActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeActivityToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot is false, so parent only shapes the root's LayoutParams and the returned
        // view is the toolbar itself, which bind needs for its Toolbar cast.
        View root = inflater.inflate(R.layout.home_activity_toolbar, parent, false);
        if (attachToParent) {
            // Dereferences parent, so passing attachToParent as true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeActivityToolbarBinding bind(@NonNull View rootView) {
        // Set before each required lookup, so when the chain breaks it holds the id of the first
        // missing required view.
        int id;
        missingId:
        {
            // Required lookups run in alphabetical order of id. If dine_in_icon and
            // support_mode_info are both absent, the error names dine_in_icon, because the chain
            // stops there.
            id = R.id.bill_order_type_filter_container;
            LinearLayout billOrderTypeFilterContainer = ViewBindings.findChildViewById(rootView, R.id.bill_order_type_filter_container);
            if (billOrderTypeFilterContainer != null) {
                id = R.id.connection_state_v2;
                ImageView connectionStateV2 = ViewBindings.findChildViewById(rootView, R.id.connection_state_v2);
                if (connectionStateV2 != null) {
                    id = R.id.delivery_container;
                    LinearLayout deliveryContainer = ViewBindings.findChildViewById(rootView, R.id.delivery_container);
                    if (deliveryContainer != null) {
                        id = R.id.delivery_counter;
                        TextView deliveryCounter = ViewBindings.findChildViewById(rootView, R.id.delivery_counter);
                        if (deliveryCounter != null) {
                            id = R.id.delivery_icon;
                            ImageView deliveryIcon = ViewBindings.findChildViewById(rootView, R.id.delivery_icon);
                            if (deliveryIcon != null) {
                                // Optional view: not present in every layout variant
                                TextView deliveryLabel = ViewBindings.findChildViewById(rootView, R.id.delivery_label);
                                // id must be set again here. The optional lookup above does not
                                // touch it, so it still holds delivery_icon's id, which would be
                                // misreported if the dine-in container were missing.
                                id = R.id.dine_in_container;
                                LinearLayout dineInContainer = ViewBindings.findChildViewById(rootView, R.id.dine_in_container);
                                if (dineInContainer != null) {
                                    id = R.id.dine_in_counter;
                                    TextView dineInCounter = ViewBindings.findChildViewById(rootView, R.id.dine_in_counter);
                                    if (dineInCounter != null) {
                                        id = R.id.dine_in_icon;
                                        ImageView dineInIcon = ViewBindings.findChildViewById(rootView, R.id.dine_in_icon);
                                        if (dineInIcon != null) {
                                            // A null result is kept as is, and id is left
                                            // unchanged, because this lookup cannot lead to the
                                            // error path.
                                            TextView dineInLabel = ViewBindings.findChildViewById(rootView, R.id.dine_in_label);
                                            id = R.id.dish_toolbar_counter;
                                            TextView dishToolbarCounter = ViewBindings.findChildViewById(rootView, R.id.dish_toolbar_counter);
                                            if (dishToolbarCounter != null) {
                                                id = R.id.dish_toolbar_image;
                                                ImageView dishToolbarImage = ViewBindings.findChildViewById(rootView, R.id.dish_toolbar_image);
                                                if (dishToolbarImage != null) {
                                                    id = R.id.dish_toolbar_label;
                                                    TextView dishToolbarLabel = ViewBindings.findChildViewById(rootView, R.id.dish_toolbar_label);
                                                    if (dishToolbarLabel != null) {
                                                        id = R.id.employee_call_container;
                                                        LinearLayout employeeCallContainer = ViewBindings.findChildViewById(rootView, R.id.employee_call_container);
                                                        if (employeeCallContainer != null) {
                                                            id = R.id.employee_call_icon;
                                                            ImageView employeeCallIcon = ViewBindings.findChildViewById(rootView, R.id.employee_call_icon);
                                                            if (employeeCallIcon != null) {
                                                                // Optional: a missing employee_call_label yields a
                                                                // null field rather than an exception.
                                                                TextView employeeCallLabel = ViewBindings.findChildViewById(rootView, R.id.employee_call_label);
                                                                id = R.id.filter_settings_container;
                                                                LinearLayout filterSettingsContainer = ViewBindings.findChildViewById(rootView, R.id.filter_settings_container);
                                                                if (filterSettingsContainer != null) {
                                                                    id = R.id.filter_settings_counter;
                                                                    TextView filterSettingsCounter = ViewBindings.findChildViewById(rootView, R.id.filter_settings_counter);
                                                                    if (filterSettingsCounter != null) {
                                                                        // The result is stored as a plain View, so no class
                                                                        // check applies beyond being a View; a null result
                                                                        // is allowed.
                                                                        View filterSettingsDivider = ViewBindings.findChildViewById(rootView, R.id.filter_settings_divider);
                                                                        id = R.id.filter_settings_icon;
                                                                        ImageView filterSettingsIcon = ViewBindings.findChildViewById(rootView, R.id.filter_settings_icon);
                                                                        if (filterSettingsIcon != null) {
                                                                            // Two optional lookups in a row; neither updates id
                                                                            // nor blocks the chain when absent.
                                                                            TextView filterSettingsOrderByLabel = ViewBindings.findChildViewById(rootView, R.id.filter_settings_order_by_label);
                                                                            TextView filterSettingsTimeLabel = ViewBindings.findChildViewById(rootView, R.id.filter_settings_time_label);
                                                                            // The root is cast, not searched. If it is not a
                                                                            // Toolbar, ClassCastException is thrown here, but a
                                                                            // required view missing earlier in the chain raises
                                                                            // the missing-view NullPointerException before this
                                                                            // cast is reached.
                                                                            Toolbar homeActivityToolbar = (Toolbar) rootView;
                                                                            id = R.id.menu_items_container;
                                                                            LinearLayout menuItemsContainer = ViewBindings.findChildViewById(rootView, R.id.menu_items_container);
                                                                            if (menuItemsContainer != null) {
                                                                                id = R.id.pick_up_container;
                                                                                LinearLayout pickUpContainer = ViewBindings.findChildViewById(rootView, R.id.pick_up_container);
                                                                                if (pickUpContainer != null) {
                                                                                    id = R.id.pick_up_counter;
                                                                                    TextView pickUpCounter = ViewBindings.findChildViewById(rootView, R.id.pick_up_counter);
                                                                                    if (pickUpCounter != null) {
                                                                                        id = R.id.pick_up_icon;
                                                                                        ImageView pickUpIcon = ViewBindings.findChildViewById(rootView, R.id.pick_up_icon);
                                                                                        if (pickUpIcon != null) {
                                                                                            // Optional like the other labels; it may be null in
                                                                                            // the finished binding.
                                                                                            TextView pickUpLabel = ViewBindings.findChildViewById(rootView, R.id.pick_up_label);
                                                                                            id = R.id.support_mode_info;
                                                                                            TextView supportModeInfo = ViewBindings.findChildViewById(rootView, R.id.support_mode_info);
                                                                                            if (supportModeInfo != null) {
                                                                                                // homeActivityToolbar fills both the root parameter
                                                                                                // and its own field, so both refer to one view.
                                                                                                return new HomeActivityToolbarBinding(homeActivityToolbar, billOrderTypeFilterContainer, connectionStateV2, deliveryContainer, deliveryCounter, deliveryIcon, deliveryLabel, dineInContainer, dineInCounter, dineInIcon, dineInLabel, dishToolbarCounter, dishToolbarImage, dishToolbarLabel, employeeCallContainer, employeeCallIcon, employeeCallLabel, filterSettingsContainer, filterSettingsCounter, filterSettingsDivider, filterSettingsIcon, filterSettingsOrderByLabel, filterSettingsTimeLabel, homeActivityToolbar, menuItemsContainer, pickUpContainer, pickUpCounter, pickUpIcon, pickUpLabel, supportModeInfo);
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
        // Resolves the recorded int to the package:id/entry form; a missing support_mode_info, for
        // example, gives a name ending in id/support_mode_info.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown for required views only; optional ones never reach this line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
