package com.eldevex.kds.app.ui.venue;



import app.kds.ui.BaseActivity;

import app.sync.TerminalInfoFetch;

import app.usecase.SessionUseCase;

import auth.LoginService;

import app.util.ColorResources;


import kds.di.DaggerAppComponent;

import dagger.internal.DoubleCheck;

import venue.VenueListObserver;
import venue.VenueListPresenter;
import venue.VenueListPresenterInjector;

import velberel.VelbeRelAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.eldevex.kds.app.GoPOSKDSApplication;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.databinding.LoginVenueListActivityBinding;
import com.eldevex.kds.app.ui.home.HomeActivity;
import com.eldevex.kds.data_provider.di.AuthProviderFactory;

/**
 * Shows the venues in a pager with a tab indicator and reloads them on every resume.
 * openHomeActivity replaces this screen with HomeActivity.
 */
public class VenueListActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public static int flags = 0;

    /**
     * The hidden admin button: the time of the first tap of the current series and the taps in it
     * (the admin button's click listener).
     */
    public Long lastClickTime = null;

    public int clickCount = 0;

    public VenueListPresenter venueListPresenter;

    public View.OnClickListener infoClickListener;

    public LoginVenueListActivityBinding binding;

    public Long pendingVenueId = null;

    public int selectedIndex = DEFAULT_INDEX;

    public VelbeRelAdapter venueAdapter;

    /**
     * Handles taps on a venue and on the page dots (ActivityCallback attaches it to the dots).
     */
    public View.OnClickListener venueController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LoginVenueListActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Keeps the display awake while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        venueController = view -> {
            // A page dot's tag is its page index: the dot shows its page.
            if (view.getTag() instanceof Integer) {
                binding.venueViewPager.setCurrentItem((Integer) view.getTag());
                return;
            }
            showProgress();
            // Without a tag, only the progress indicator is shown. A venue's tag is its
            // OrganizationConfig, which is selected before venues reload with false.
            if (view.getTag() != null) {
                binding.venueViewPager.setVisibility(View.GONE);
                binding.venueTabContainer.setVisibility(View.GONE);
                venueListPresenter.view.showProgress();
                venueListPresenter.logout.saveLogin((com.eldevex.kds.domain.model.OrganizationConfig) view.getTag());
                venueListPresenter.loadVenues(false);
            }
        };

        venueAdapter = new VelbeRelAdapter(this, venueController, binding.venueViewPager);
        binding.venueViewPager.setAdapter(venueAdapter);
        binding.venueViewPager.addOnPageChangeListener(
            new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Page changes go through the presenter's view reference, which is set to this
                    // activity at the end of onCreate.
                    venueListPresenter.view.onVenuePageSelected(position);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            }
        );

        infoClickListener = view -> { };

        binding.backButton.setOnClickListener(view -> onBackPressed());

        GoPOSKDSApplication application = (GoPOSKDSApplication) getApplication();
        DaggerAppComponent.SessionComponentImpl viewComponent = application.viewComponent;
        // The session component is built once and cached on the application, so later screens
        // reuse the same instance.
        if (viewComponent == null) {
            DaggerAppComponent.SingletonComponent singletonComponent = application.applicationComponent;
            viewComponent = application.viewComponent = new DaggerAppComponent.SessionComponentImpl(singletonComponent.singletonComponent);
        }
        DaggerAppComponent.SingletonComponent components = viewComponent.singletonComponent;
        // The lines below read venueListPresenter, so this call must assign it before they run.
        VenueListPresenterInjector.injectVenuePresenter(this,
                new VenueListPresenter(components.appServiceProvider.get(), components.cacheRepositoryProvider.get(),
                        components.sessionManagerProvider.get(),
                        new TerminalInfoFetch(components.pipelineContextProvider.get(),
                                AuthProviderFactory.authProvider(viewComponent.authModule,
                                        components.terminalSettingsProvider.get(), DoubleCheck.lazy(viewComponent.v1AuthProviderFactory),
                                        DoubleCheck.lazy(viewComponent.v2AuthProviderFactory)),
                                components.sessionManagerProvider.get()),
                        new SessionUseCase(components.pipelineContextProvider.get(), new LoginService(
                                AuthProviderFactory.authProvider(viewComponent.authModule, components.terminalSettingsProvider.get(),
                                        DoubleCheck.lazy(viewComponent.v1AuthProviderFactory), DoubleCheck.lazy(viewComponent.v2AuthProviderFactory)),
                                components.sessionManagerProvider.get()))));
        // Registers the presenter with BaseActivity as well as keeping it here.
        basePresenter = venueListPresenter;
        venueListPresenter.view = this;

        binding.adminPanelButton.setOnClickListener(view -> {
            // A sixth tap within 10 seconds of the first tap throws RuntimeException "Thread dump".
            // The window is measured from the first tap; a later tap restarts the count at 1.
            if (lastClickTime != null && System.currentTimeMillis() - lastClickTime < 10000) {
                if (clickCount == 5) {
                    throw new RuntimeException("Thread dump");
                }
                clickCount = clickCount + 1;
            } else {
                lastClickTime = System.currentTimeMillis();
                clickCount = 1;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        VenueListPresenter presenter = venueListPresenter;
        // Runs on every resume, so the venue list is refetched each time the screen comes back.
        presenter.executeUseCase(presenter.syncUseCase, new Object(), new VenueListObserver(presenter));
    }

    public void showProgress() {
        binding.progressContainer.setVisibility(View.VISIBLE);
        binding.progressLabel.setText(getString(R.string.login_loading_venues));
    }

    /**
     * Highlights the tab at position and switches all others off. A position past the tab count
     * leaves every tab unchanged, for example before the tabs have been built.
     */
    void onVenuePageSelected(int position) {
        //update tab selection indicator
        if(binding.venueTabContainer.getChildCount() > position)
        {
            binding.venueTabContainer.getChildAt(position).setBackground(ColorResources.getDrawable(this, R.drawable.layout_bg_venue_select_on));

            for (int i = 0; i < binding.venueTabContainer.getChildCount(); i++)
            {
                if (i != position)
                    binding.venueTabContainer.getChildAt(i).setBackground(ColorResources.getDrawable(this, R.drawable.layout_bg_venue_select_off));
            }
        }
    }

    /**
     * CLEAR_TOP drops activities above an existing HomeActivity. finish() keeps this screen off
     * the back stack. The extra is a Boolean and may be null.
     */
    public void openHomeActivity(Boolean terminalDisabled) {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("terminalIsDisabled", terminalDisabled);
        startActivity(intent);
        finish();
    }

    /**
     * The outcome of the terminal install: the home screen opens, flagged when the server has
     * disabled this terminal.
     */
    public void setTerminalDisabled(Boolean terminalDisabled) {
        openHomeActivity(terminalDisabled);
    }

    @Override
    public void showMessage(String message) {}

    @Override
    public void onBackPressed() {
        // Back is ignored while the progress overlay is visible, so navigation cannot cut a load
        // short.
        if (binding.progressContainer.getVisibility() == View.VISIBLE) {
            return;
        }

        venueListPresenter.logoutAndOpenLogin();
    }

    @Override
    public void setupViews() {}
}
