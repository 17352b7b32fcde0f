/*
 * Dagger factory that builds a KdsOrderPrintoutService from three providers, resolving them only
 * when get is called.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.db.OrderPrintoutDao;

public final class KdsOrderPrintoutServiceFactory implements Factory {
   public final Provider<SettingsStorage> settingStorageProvider;
   public final Provider<PrinterStorage> printerStorageProvider;
   public final Provider<OrderPrintoutDao> orderPrintoutRepositoryProvider;

   public KdsOrderPrintoutServiceFactory(Provider<SettingsStorage> settingStorageProvider, Provider<PrinterStorage> printerStorageProvider, Provider<OrderPrintoutDao> orderPrintoutRepositoryProvider) {
      this.settingStorageProvider = settingStorageProvider;
      this.printerStorageProvider = printerStorageProvider;
      this.orderPrintoutRepositoryProvider = orderPrintoutRepositoryProvider;
   }

   /**
    * Static creator matching the constructor; it only stores the providers.
    */
   public static KdsOrderPrintoutServiceFactory create(Provider<SettingsStorage> settingStorageProvider, Provider<PrinterStorage> printerStorageProvider, Provider<OrderPrintoutDao> orderPrintoutRepositoryProvider) {
      return new KdsOrderPrintoutServiceFactory(settingStorageProvider, printerStorageProvider, orderPrintoutRepositoryProvider);
   }

   /**
    * Builds the service directly from already resolved dependencies, with no provider involved.
    */
   public static KdsOrderPrintoutService newInstance(SettingsStorage settingStorage, PrinterStorage printerStorage, OrderPrintoutDao orderPrintoutRepository) {
      return new KdsOrderPrintoutService(settingStorage, printerStorage, orderPrintoutRepository);
   }

   @Override
   public final Object get() {
      return newInstance(this.settingStorageProvider.get(), this.printerStorageProvider.get(), this.orderPrintoutRepositoryProvider.get());
   }
}
