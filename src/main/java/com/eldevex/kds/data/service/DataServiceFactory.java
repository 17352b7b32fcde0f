package com.eldevex.kds.data.service;

import app.callbacks.NetworkAnalysisService;
import app.kds.sync2.NetworkService;
import app.kds.sync2.TerminalSettings;

import com.eldevex.kds.data.persistence.storage.NetworkAnalysisConfigStorage;

public final class DataServiceFactory implements z7.b_2 {
    public final z7.c_2<NetworkAnalysisService> dataProvider;
    public final z7.c_2<NetworkAnalysisConfigStorage> storageProvider;
    public final z7.c_2<TerminalSettings> sessionProvider;
    public final z7.c_2<NetworkService> settingsProvider;
    public final z7.c_2<MasterTerminalProvider> terminalProvider;

    public DataServiceFactory(z7.c_2<NetworkAnalysisService> provider, z7.c_2<NetworkAnalysisConfigStorage> provider2, z7.c_2<TerminalSettings> provider3, z7.c_2<NetworkService> provider4, z7.c_2<MasterTerminalProvider> provider5) {
        this.dataProvider = provider;
        this.storageProvider = provider2;
        this.sessionProvider = provider3;
        this.settingsProvider = provider4;
        this.terminalProvider = provider5;
    }

    public static DataServiceFactory create(z7.c_2<NetworkAnalysisService> provider, z7.c_2<NetworkAnalysisConfigStorage> provider2, z7.c_2<TerminalSettings> provider3, z7.c_2<NetworkService> provider4, z7.c_2<MasterTerminalProvider> provider5) {
        return new DataServiceFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static NetworkAnalyzer newInstance(NetworkAnalysisService networkAnalysisService, NetworkAnalysisConfigStorage networkAnalysisConfigStorage, TerminalSettings terminalSettings, NetworkService networkService, MasterTerminalProvider masterTerminalProvider) {
        return new NetworkAnalyzer(networkAnalysisService, networkAnalysisConfigStorage, terminalSettings, networkService, masterTerminalProvider);
    }

    @Override
    public final Object get() {
        return newInstance(this.dataProvider.get(), this.storageProvider.get(), this.sessionProvider.get(), this.settingsProvider.get(), this.terminalProvider.get());
    }
}
