/*
 * Dagger factory that builds a NetworkAnalyzer from five injected dependencies. get pulls one
 * value from each provider and hands them to newInstance, so every call creates a new analyzer.
 * create and the constructor only store the providers.
 */
package com.eldevex.kds.data.service;

import app.callbacks.NetworkAnalysisService;
import app.kds.sync2.NetworkService;
import app.kds.sync2.TerminalSettings;

import com.eldevex.kds.data.persistence.storage.NetworkAnalysisConfigStorage;

public final class DataServiceFactory implements dagger.internal.Factory {
    /**
     * Providers map to constructor arguments by position: dataProvider gives the
     * NetworkAnalysisService, storageProvider the config storage and sessionProvider the
     * TerminalSettings. settingsProvider gives the NetworkService and terminalProvider the
     * MasterTerminalProvider.
     */
    public final javax.inject.Provider<NetworkAnalysisService> dataProvider;
    public final javax.inject.Provider<NetworkAnalysisConfigStorage> storageProvider;
    public final javax.inject.Provider<TerminalSettings> sessionProvider;
    public final javax.inject.Provider<NetworkService> settingsProvider;
    public final javax.inject.Provider<MasterTerminalProvider> terminalProvider;

    public DataServiceFactory(javax.inject.Provider<NetworkAnalysisService> provider, javax.inject.Provider<NetworkAnalysisConfigStorage> provider2, javax.inject.Provider<TerminalSettings> provider3, javax.inject.Provider<NetworkService> provider4, javax.inject.Provider<MasterTerminalProvider> provider5) {
        this.dataProvider = provider;
        this.storageProvider = provider2;
        this.sessionProvider = provider3;
        this.settingsProvider = provider4;
        this.terminalProvider = provider5;
    }

    public static DataServiceFactory create(javax.inject.Provider<NetworkAnalysisService> provider, javax.inject.Provider<NetworkAnalysisConfigStorage> provider2, javax.inject.Provider<TerminalSettings> provider3, javax.inject.Provider<NetworkService> provider4, javax.inject.Provider<MasterTerminalProvider> provider5) {
        return new DataServiceFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Builds the analyzer directly from ready values, bypassing the providers; the parameter order
     * must match the NetworkAnalyzer constructor.
     */
    public static NetworkAnalyzer newInstance(NetworkAnalysisService networkAnalysisService, NetworkAnalysisConfigStorage networkAnalysisConfigStorage, TerminalSettings terminalSettings, NetworkService networkService, MasterTerminalProvider masterTerminalProvider) {
        return new NetworkAnalyzer(networkAnalysisService, networkAnalysisConfigStorage, terminalSettings, networkService, masterTerminalProvider);
    }

    @Override
    public final Object get() {
        // Providers are queried in field order on each call, and the result is not cached here.
        return newInstance(this.dataProvider.get(), this.storageProvider.get(), this.sessionProvider.get(), this.settingsProvider.get(), this.terminalProvider.get());
    }
}
