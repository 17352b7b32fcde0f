/*
 * Decides which OrderGateway Dagger supplies, based on the terminal's configured data provider
 * type. get() reads TerminalSettings right away but wraps both candidate sources in
 * DoubleCheck.lazy. authProvider therefore calls get() only on the source the switch picks, and
 * the other source is never constructed. V1 yields the OrganizationRemoteSource, V2 yields the
 * CustomAuth, and any other type throws.
 */
package com.eldevex.kds.data_provider.di;

import organization.remote.OrganizationRemoteSource;
import auth.CustomAuth;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.Lazy;
import app.kds.sync2.OrderGateway;
import app.kds.sync2.TerminalSettings;

public final class AuthProviderFactory implements Factory {
    public final DataProviderModule module;

    public final Provider<TerminalSettings> appSettings;

    public final Provider<OrganizationRemoteSource> googleAuthSource;

    public final Provider<CustomAuth> customAuthSource;

    public AuthProviderFactory(DataProviderModule module,
            Provider<TerminalSettings> appSettings,
            Provider<OrganizationRemoteSource> googleAuthSource,
            Provider<CustomAuth> customAuthSource) {
        this.module = module;
        this.appSettings = appSettings;
        this.googleAuthSource = googleAuthSource;
        this.customAuthSource = customAuthSource;
    }

    public static OrderGateway authProvider(DataProviderModule instance,
            TerminalSettings appSettings, Lazy<OrganizationRemoteSource> googleAuthSource,
            Lazy<CustomAuth> customAuthSource) {
        OrderGateway gateway;
        // The choice is made on every call of get(), using the TerminalSettings instance resolved
        // for that call.
        switch (appSettings.getDataProviderType()) {
            case V1:
                gateway = googleAuthSource.get();
                break;
            case V2:
                gateway = customAuthSource.get();
                break;
            default:
                // Any provider type other than V1 or V2 fails at injection time instead of
                // yielding a null gateway.
                throw new RuntimeException("not implemented");
        }
        // If the chosen source yields null, this throws NullPointerException rather than injecting
        // null.
        dagger.internal.Preconditions.checkNotNullFromProvides(gateway);
        return gateway;
    }

    public static AuthProviderFactory create(DataProviderModule module,
            Provider<TerminalSettings> appSettings,
            Provider<OrganizationRemoteSource> googleAuthSource,
            Provider<CustomAuth> customAuthSource) {
        return new AuthProviderFactory(module, appSettings, googleAuthSource, customAuthSource);
    }

    @Override
    public Object get() {
        // A new memoizing Lazy is made for each call of get(), so within one call the chosen
        // source is resolved at most once.
        return authProvider(module, appSettings.get(), dagger.internal.DoubleCheck.lazy(googleAuthSource), dagger.internal.DoubleCheck.lazy(customAuthSource));
    }
}
