/*
 * Supplies the network Listener for terminal discovery. get() resolves a PosTerminalDao, a
 * TableState and a MasterTerminalProvider and passes them to discoveryHandler, which wraps them in
 * a new TerminalDiscovery returned under the Listener type.
 */
package com.eldevex.kds.data_provider.di;

import app.db.PosTerminalDao;
import app.kds.sync2.TableState;
import app.sync3.TerminalDiscovery;
import com.eldevex.kds.data.service.MasterTerminalProvider;
import network.Listener;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiscoveryHandlerFactory implements Factory {
    public final InternalWebProviderUtils module;

    /**
     * Its PosTerminalDao becomes the settings argument, the first one TerminalDiscovery receives.
     */
    public final Provider<PosTerminalDao> settingsProvider;

    /**
     * Its TableState becomes customerManager.
     */
    public final Provider<TableState> sessionProvider;

    public final Provider<MasterTerminalProvider> deviceServiceProvider;

    public DiscoveryHandlerFactory(InternalWebProviderUtils module,
            Provider<PosTerminalDao> settingsProvider, Provider<TableState> sessionProvider,
            Provider<MasterTerminalProvider> deviceServiceProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.deviceServiceProvider = deviceServiceProvider;
    }

    public static DiscoveryHandlerFactory create(InternalWebProviderUtils module,
            Provider<PosTerminalDao> settingsProvider, Provider<TableState> sessionProvider,
            Provider<MasterTerminalProvider> deviceServiceProvider) {
        return new DiscoveryHandlerFactory(module, settingsProvider, sessionProvider, deviceServiceProvider);
    }

    /**
     * Takes values that are already resolved, so it can be called without providers. Each call
     * returns a fresh TerminalDiscovery.
     */
    public static Listener discoveryHandler(InternalWebProviderUtils module,
            PosTerminalDao settings, TableState customerManager, MasterTerminalProvider deviceService
    ) {
        return new TerminalDiscovery(settings, customerManager, deviceService);
    }

    @Override
    public final Object get() {
        return discoveryHandler(module, settingsProvider.get(), sessionProvider.get(), deviceServiceProvider.get());
    }
}
