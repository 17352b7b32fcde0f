package com.eldevex.kds.app.ui.home;

import app.kds.order.ActivityType;
import app.kds.order.BillDisplayOrder;
import app.kds.order.SyncStatus;
import app.kds.sync2.SessionManager;
import app.kds.ui.BaseActivity;
import app.listeners.SettingsFragment;
import app.ui.connectionstate.ConnectionStateDialog;
import app.ui.connectionstate.PickEmployeeDialog;
import app.ui.widgets.BottomSheetMenu;
import app.util.text.StringUtils;

import eventbus.EventBusService;

import settings.SettingKey;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Consumer;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.databinding.HomeActivityToolbarBinding;
import com.eldevex.kds.app.databinding.V2HomeHomeActivityBinding;
import com.eldevex.kds.app.service.InflaterService;
import com.eldevex.kds.app.ui.bill.BillListFragment;
import com.eldevex.kds.app.ui.bill.view.bill.LongClickDispatcher;
import com.eldevex.kds.app.ui.billLine.BillLineFragment;
import com.eldevex.kds.app.ui.settings.view.OrderChangeNotificationSoundView;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * The main KDS screen: a toolbar with the order counters and filters, a drawer that switches
 * between the bill list, the bill-line view and the settings, and overlay panels (filters,
 * terminal disabled, progress). The fragments are kept in the fragment manager under their class
 * names and switched with show/hide, so each keeps its state while hidden.
 */
public class HomeActivity extends BaseActivity {

    public static final String EXTRA_TERMINAL_IS_DISABLED = "terminalIsDisabled";

    public SessionManager loginService;
    public HomePresenter homePresenter;
    public SettingsStorage settingStorage;
    public EventBusService eventBusService;
    public InflaterService inflaterService;

    public V2HomeHomeActivityBinding binding;

    /**
     * The status last rendered on the toolbar icon; ActionTask compares against it and skips
     * unchanged states.
     */
    public SyncStatus connectionState;

    /**
     * The "more" menu of the drawer while it is shown, null otherwise.
     */
    public BottomSheetMenu morePopupMenu;

    public HomeDrawerToggle drawerToggle;

    public static void onDineInClick(HomeActivity activity, View view) {
        activity.toggleOrderTypeFilter(SettingKey.BILL_ORDER_TYPE_FILTER_DINE_IN_ENABLED);
    }

    public static void onDeliveryClick(HomeActivity activity, View view) {
        activity.toggleOrderTypeFilter(SettingKey.BILL_ORDER_TYPE_FILTER_DELIVERY_ENABLED);
    }

    public static void onPickUpClick(HomeActivity activity, View view) {
        activity.toggleOrderTypeFilter(SettingKey.BILL_ORDER_TYPE_FILTER_PICK_UP_ENABLED);
    }

    /**
     * A long press on an order type shows only that type.
     */
    public static boolean onPickUpLongClick(HomeActivity activity, View view) {
        HomeActivityToolbarBinding toolbar = activity.binding.activityToolbar;
        SettingsStorage settings = activity.settingStorage;
        settings.saveSetting(view == toolbar.dineInContainer, SettingKey.BILL_ORDER_TYPE_FILTER_DINE_IN_ENABLED, true);
        settings.saveSetting(view == toolbar.deliveryContainer, SettingKey.BILL_ORDER_TYPE_FILTER_DELIVERY_ENABLED, true);
        settings.saveSetting(view == toolbar.pickUpContainer, SettingKey.BILL_ORDER_TYPE_FILTER_PICK_UP_ENABLED, true);
        activity.updateOrderTypeFilter();
        return true;
    }

    public static void onEmployeeCallClick(HomeActivity activity, View view) {
        PickEmployeeDialog.newInstance(activity.homePresenter)
                .show(activity.getSupportFragmentManager(), "PickEmployeeDialog");
    }

    public static void onNoOpClick(HomeActivity activity, View view) {
    }

    public static void onConnectionStateClick(HomeActivity activity, View view) {
        new ConnectionStateDialog().show(activity.getSupportFragmentManager(), "ConnectionStateDialog");
    }

    /**
     * The drawer's "close all bills" entry: the fragment in front decides what a refresh means.
     */
    public static void onRefreshClick(HomeActivity activity, View view) {
        activity.closeDrawer();
        Fragment fragment = activity.getCurrentFragment();
        if (fragment instanceof Refreshable) {
            ((Refreshable) fragment).refresh();
        }
    }

    public static void onBillListClick(HomeActivity activity, View view) {
        activity.closeDrawer();
        activity.openFragment(BillListFragment.class, null);
    }

    public static void onBillLineClick(HomeActivity activity, View view) {
        activity.closeDrawer();
        activity.openFragment(BillLineFragment.class, null);
    }

    /**
     * The drawer's settings entry.
     */
    public static void onDrawerItemClick(HomeActivity activity, View view) {
        activity.closeDrawer();
        activity.openFragment(SettingsFragment.class, null);
    }

    public static void onCloseDrawerClick(HomeActivity activity, View view) {
        activity.closeDrawer();
    }

    /**
     * Closes the whole application, like the login screen's close entry.
     */
    public static void onExitClick(HomeActivity activity, View view) {
        activity.finishAffinity();
        System.exit(0);
    }

    /**
     * Opens the "more" menu under the drawer's more button; a second tap closes it.
     */
    public static void onMoreButtonClick(final HomeActivity activity, View view) {
        if (activity.morePopupMenu != null) {
            activity.morePopupMenu.dismiss();
            return;
        }
        final String logout = activity.getString(R.string.home_more_menu_logout);
        final String exportDatabase = activity.getString(R.string.home_more_menu_export_database);
        List<String> items = new ArrayList<>();
        items.add(logout);
        items.add(exportDatabase);
        final HomePresenter presenter = activity.homePresenter;
        BottomSheetMenu menu = new BottomSheetMenu(activity, items, new BottomSheetMenu.OnItemSelectedListener() {
            @Override
            public boolean onItemSelected(String text) {
                if (text.equals(logout)) {
                    presenter.logout();
                    return true;
                }
                if (text.equals(exportDatabase)) {
                    presenter.exportDatabase();
                    return true;
                }
                return false;
            }
        });
        menu.setOnDismissListener(new BottomSheetMenu.OnDismissListener() {
            @Override
            public void onDismiss(BottomSheetMenu dismissed) {
                onMoreMenuDismiss(activity, dismissed);
            }
        });
        activity.morePopupMenu = menu;
        activity.binding.drawerMoreContainer.addView(menu);
    }

    public static void onMoreMenuDismiss(HomeActivity activity, BottomSheetMenu menu) {
        if (menu.getParent() != null) {
            activity.binding.drawerMoreContainer.removeView(menu);
        }
        if (activity.morePopupMenu == menu) {
            activity.morePopupMenu = null;
        }
    }

    /**
     * Runs on the UI thread: paints the toolbar's connection icon.
     */
    public static void updateConnectionState(SyncStatus syncStatus, HomeActivity activity, int color) {
        activity.binding.activityToolbar.connectionStateV2.setColorFilter(color);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V2HomeHomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the display awake while the kitchen works with this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        GoPOSKDSApplication application = (GoPOSKDSApplication) getApplication();
        application.getConnectivityComponent();
        application.connectivityComponent.inject(this);
        // Registers the presenter with BaseActivity, which sets its view in onStart.
        basePresenter = homePresenter;
        homePresenter.view = this;

        HomeActivityToolbarBinding toolbar = binding.activityToolbar;
        setSupportActionBar(toolbar.homeActivityToolbar);
        drawerToggle = new HomeDrawerToggle(this, binding.activityDrawerLayout, toolbar.homeActivityToolbar);
        binding.activityDrawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        toolbar.dineInContainer.setOnClickListener(new HomeActionClickListener(this, 0));
        toolbar.deliveryContainer.setOnClickListener(new HomeButtonClickListener(this, 0));
        toolbar.pickUpContainer.setOnClickListener(new HomeButtonClickListener(this, 2));
        toolbar.dineInContainer.setOnLongClickListener(new LongClickDispatcher(1, this));
        toolbar.deliveryContainer.setOnLongClickListener(new LongClickDispatcher(1, this));
        toolbar.pickUpContainer.setOnLongClickListener(new LongClickDispatcher(1, this));
        toolbar.employeeCallContainer.setOnClickListener(new HomeSimpleClickListener(this, 0));
        toolbar.connectionStateV2.setOnClickListener(new HomeNavClickListener(this, 0));
        toolbar.filterSettingsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterSettings();
            }
        });

        binding.closeDrawerIcon.setOnClickListener(new HomeActionClickListener(this, 1));
        binding.drawerBillListViewContainer.setOnClickListener(new HomeNavClickListener(this, 1));
        binding.drawerBillLineViewContainer.setOnClickListener(new HomeActionClickListener(this, 2));
        binding.drawerSettingsLabel.setOnClickListener(new HomeButtonClickListener(this, 1));
        binding.drawerCloseAllBillsButton.setOnClickListener(new HomeNavClickListener(this, 2));
        binding.drawerCloseAppButton.setOnClickListener(new HomeActionClickListener(this, 3));
        binding.drawerMoreContainer.setOnClickListener(new HomeButtonClickListener(this, 3));
        // The progress overlay swallows taps so nothing underneath reacts while it is shown.
        binding.progressContainer.setOnClickListener(new HomeSimpleClickListener(this, 1));

        binding.filterSettingsDialog.setHomeActivity(this);
        binding.drawerPlaceLabel.setText(loginService.getVenueName());

        setupViews();
        if (savedInstanceState == null) {
            openFragment(BillListFragment.class, null);
        }
        // The extra is a Boolean and may be missing or null; only TRUE shows the panel.
        if (Boolean.TRUE.equals(getIntent().getSerializableExtra(EXTRA_TERMINAL_IS_DISABLED))) {
            showTerminalDisabledDialog();
        }
        homePresenter.start();
    }

    /**
     * The ringtone picker the settings' order-change sound row starts from this activity: the
     * picked sound becomes the user's sound.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri picked = data != null ? data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) : null;
        if (requestCode == OrderChangeNotificationSoundView.Companion.getPICK_SOUND_REQUEST_CODE() && resultCode == RESULT_OK && picked != null) {
            settingStorage.saveSetting(picked.toString(), SettingKey.USER_ORDER_CHANGE_NOTIFICATION_SOUND, true);
            settingStorage.saveSetting(ActivityType.USER, SettingKey.ORDER_CHANGE_NOTIFICATION_SOUND, true);
        }
    }

    @Override
    public void onDestroy() {
        homePresenter.stop();
        super.onDestroy();
    }

    /**
     * Brings the screen back to its resting state: no progress, drawer usable, toolbar up to date.
     */
    @Override
    public void setupViews() {
        hideProgressAndUnlockDrawer();
        updateOrderTypeFilter();
        updateFilterCounter();
        updateFilterLabels();
    }

    @Override
    public void showMessage(String message) {
        binding.infoDisplayView.showMessage(message);
    }

    /**
     * A long toast, posted to the UI thread so callbacks on other threads can use it.
     */
    public final void showToast2(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(HomeActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public final V2HomeHomeActivityBinding getBinding() {
        return binding;
    }

    public final void showProgressAndLockDrawer(String message) {
        binding.progressMessage.setText(message);
        binding.progressContainer.setVisibility(View.VISIBLE);
        binding.activityDrawerLayout.closeDrawers();
        binding.activityDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public final void hideProgressAndUnlockDrawer() {
        binding.progressContainer.setVisibility(View.GONE);
        binding.activityDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public final void showTerminalDisabledDialog() {
        binding.terminalDisabledDialog.setVisibility(View.VISIBLE);
    }

    public final void showFilterSettings() {
        binding.filterSettingsDialog.show();
    }

    public final void closeDrawer() {
        binding.activityDrawerLayout.closeDrawers();
    }

    /**
     * Shows the fragment of the given class in the main container, creating it on first use, and
     * hides the one shown before. init, when given, runs on the fragment before it is shown.
     */
    public final <T extends Fragment> void openFragment(Class<T> fragmentClass, Consumer<T> init) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = fragmentClass.getName();
        T fragment = fragmentClass.cast(fragmentManager.findFragmentByTag(tag));
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = getCurrentFragment();
        if (current != null && current != fragment) {
            transaction.hide(current);
        }
        if (fragment == null) {
            try {
                fragment = fragmentClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (init != null) {
                init.accept(fragment);
            }
            transaction.add(binding.mainFrameContainer.getId(), fragment, tag);
        } else {
            if (init != null) {
                init.accept(fragment);
            }
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows a full-screen panel fragment over the main content; Back is ignored on this screen,
     * so the panel closes itself.
     */
    public final void showDialogFragment(Class<? extends Fragment> fragmentClass) {
        Fragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        getSupportFragmentManager().beginTransaction()
                .add(binding.dialogContainer.getId(), fragment, fragmentClass.getName())
                .commitAllowingStateLoss();
    }

    /**
     * The fragment shown in the main container, or null before the first one is added.
     */
    public final Fragment getCurrentFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == binding.mainFrameContainer.getId() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * The bill list, shown or hidden, or null if it was never opened.
     */
    public final BillListFragment getBillFragment() {
        return (BillListFragment) getSupportFragmentManager().findFragmentByTag(BillListFragment.class.getName());
    }

    public final void toggleOrderTypeFilter(SettingKey key) {
        boolean enabled = settingStorage.getBooleanSetting(key);
        settingStorage.saveSetting(!enabled, key, true);
        updateOrderTypeFilter();
    }

    /**
     * Dims the order types that are filtered out.
     */
    public final void updateOrderTypeFilter() {
        HomeActivityToolbarBinding toolbar = binding.activityToolbar;
        toolbar.dineInContainer.setAlpha(settingStorage.getBooleanSetting(SettingKey.BILL_ORDER_TYPE_FILTER_DINE_IN_ENABLED) ? 1f : 0.4f);
        toolbar.deliveryContainer.setAlpha(settingStorage.getBooleanSetting(SettingKey.BILL_ORDER_TYPE_FILTER_DELIVERY_ENABLED) ? 1f : 0.4f);
        toolbar.pickUpContainer.setAlpha(settingStorage.getBooleanSetting(SettingKey.BILL_ORDER_TYPE_FILTER_PICK_UP_ENABLED) ? 1f : 0.4f);
    }

    /**
     * The badge on the filter button counts the filters that narrow the list: execution date,
     * chosen employees and inactive directions hidden.
     */
    public final void updateFilterCounter() {
        int count = 0;
        if (settingStorage.getBooleanSetting(SettingKey.BILL_EXECUTION_FILTER_ENABLE)) {
            count++;
        }
        List<String> employees = settingStorage.getStringListSetting(SettingKey.ACTIVE_EMPLOYEES);
        if (employees != null && !employees.isEmpty()) {
            count++;
        }
        if (!settingStorage.getBooleanSetting(SettingKey.INACTIVE_DIRECTIONS_ENABLED)) {
            count++;
        }
        TextView counter = binding.activityToolbar.filterSettingsCounter;
        counter.setText(String.valueOf(count));
        counter.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The toolbar labels next to the filter button: the sort order and the showing time.
     */
    public final void updateFilterLabels() {
        BillDisplayOrder sortBy = settingStorage.getEnumSetting(BillDisplayOrder.class, SettingKey.BILL_DISPLAY_ORDER_BY);
        binding.activityToolbar.filterSettingsOrderByLabel.setText(
                StringUtils.getStringResourceByName("modules_order_filter_field_sortBy_choices_" + sortBy + "_long", this));
        int showingTime = settingStorage.getIntegerSetting(SettingKey.BILL_DISPLAY_TIME);
        // 0 is the "all bills" choice; any other value is minutes.
        if (showingTime == 0) {
            binding.activityToolbar.filterSettingsTimeLabel.setText(R.string.kds_module_order_filter_showing_time_choices_all_bills);
        } else {
            binding.activityToolbar.filterSettingsTimeLabel.setText(
                    getString(R.string.kds_module_order_filter_showing_time_choices_minutes_template_text, showingTime));
        }
    }
}
