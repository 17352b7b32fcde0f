package com.eldevex.kds.data.service;

import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import di.InstanceFactory;
import di.InstanceProvider;
import app.db.OrderPrintoutDao;

/**
 * Injection factory. Each get() reads all three providers and builds a new service, so services
 * from it do not share the synchronized lock.
 */
public final class KdsOrderPrintoutServiceFactory implements InstanceFactory {
   public final InstanceProvider<SettingsStorage> settingStorageProvider;
   public final InstanceProvider<PrinterStorage> printerStorageProvider;
   public final InstanceProvider<OrderPrintoutDao> orderPrintoutRepositoryProvider;

   public KdsOrderPrintoutServiceFactory(InstanceProvider<SettingsStorage> settingStorageProvider, InstanceProvider<PrinterStorage> printerStorageProvider, InstanceProvider<OrderPrintoutDao> orderPrintoutRepositoryProvider) {
      this.settingStorageProvider = settingStorageProvider;
      this.printerStorageProvider = printerStorageProvider;
      this.orderPrintoutRepositoryProvider = orderPrintoutRepositoryProvider;
   }

   public static KdsOrderPrintoutServiceFactory create(InstanceProvider<SettingsStorage> settingStorageProvider, InstanceProvider<PrinterStorage> printerStorageProvider, InstanceProvider<OrderPrintoutDao> orderPrintoutRepositoryProvider) {
      return new KdsOrderPrintoutServiceFactory(settingStorageProvider, printerStorageProvider, orderPrintoutRepositoryProvider);
   }

   /**
    * Builds the service directly from ready instances without going through the providers.
    */
   public static KdsOrderPrintoutService newInstance(SettingsStorage settingStorage, PrinterStorage printerStorage, OrderPrintoutDao orderPrintoutRepository) {
      return new KdsOrderPrintoutService(settingStorage, printerStorage, orderPrintoutRepository);
   }

   @Override
   public final Object get() {
      return newInstance(this.settingStorageProvider.get(), this.printerStorageProvider.get(), this.orderPrintoutRepositoryProvider.get());
   }
}
