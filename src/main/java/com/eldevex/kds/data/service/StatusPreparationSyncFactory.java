/*
 * Dagger-style factory for StatusPreparationSync, which uses field injection. newInstance creates
 * the object with its no-argument constructor and assigns all five public fields. get resolves
 * every provider again on each call, so each instance gets whatever the providers return at that
 * moment.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import app.db.StatusPreparationDao;
import app.db.StatusPreparationRequestDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.kds.sync2.RemoteApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StatusPreparationSyncFactory implements Factory<StatusPreparationSync> {
  // Source of the request store, which the sync pages through and saves requests back to.
  public final Provider<StatusPreparationRequestDao> requestStoreProvider;

  public final Provider<StatusPreparationDao> preparationRepositoryProvider;

  public final Provider<RemoteApi> senderProvider;

  public final Provider<SettingsStorage> storageProvider;

  // Provides the master-terminal service that the sync keeps in its field named settings.
  public final Provider<MasterTerminalService> settingsProvider;

  // Only stores the providers; nothing is resolved until get.
  public StatusPreparationSyncFactory(Provider<StatusPreparationRequestDao> requestStoreProvider,
      Provider<StatusPreparationDao> preparationRepositoryProvider,
      Provider<RemoteApi> senderProvider, Provider<SettingsStorage> storageProvider,
      Provider<MasterTerminalService> settingsProvider) {
    this.requestStoreProvider = requestStoreProvider;
    this.preparationRepositoryProvider = preparationRepositoryProvider;
    this.senderProvider = senderProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public StatusPreparationSync get() {
    // Arguments follow newInstance's parameter order, with the request store first, not the field
    // order of the sync class.
    return newInstance(requestStoreProvider.get(), preparationRepositoryProvider.get(), senderProvider.get(), storageProvider.get(), settingsProvider.get());
  }

  // Static entry point; equivalent to calling the constructor.
  public static StatusPreparationSyncFactory create(
      Provider<StatusPreparationRequestDao> requestStoreProvider,
      Provider<StatusPreparationDao> preparationRepositoryProvider,
      Provider<RemoteApi> senderProvider, Provider<SettingsStorage> storageProvider,
      Provider<MasterTerminalService> settingsProvider) {
    return new StatusPreparationSyncFactory(requestStoreProvider, preparationRepositoryProvider, senderProvider, storageProvider, settingsProvider);
  }

  // The instance is usable only once all five fields are set. syncAllRequests reads storage,
  // requestStore and settings, and syncBatch also uses preparationRepository and sender.
  public static StatusPreparationSync newInstance(StatusPreparationRequestDao requestStore,
      StatusPreparationDao preparationRepository, RemoteApi sender, SettingsStorage storage,
      MasterTerminalService settings) {
    StatusPreparationSync instance = new StatusPreparationSync();
    instance.requestStore = requestStore;
    instance.preparationRepository = preparationRepository;
    instance.sender = sender;
    instance.storage = storage;
    instance.settings = settings;
    return instance;
  }
}
