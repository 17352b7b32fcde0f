package com.eldevex.kds.data.service;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import eventbus.EventBusService;

/**
 * Injection factory. Each get() builds a new PrinterDriverFactory, so pools and queues are not
 * shared between instances it creates.
 */
public final class PrinterDriverFactoryFactory implements Factory {
   public final Provider<Context> contextProvider;
   public final Provider<EventBusService> settingsProvider;

   public PrinterDriverFactoryFactory(Provider<Context> contextProvider, Provider<EventBusService> settingsProvider) {
      this.contextProvider = contextProvider;
      this.settingsProvider = settingsProvider;
   }

   public static PrinterDriverFactoryFactory create(Provider<Context> contextProvider, Provider<EventBusService> settingsProvider) {
      return new PrinterDriverFactoryFactory(contextProvider, settingsProvider);
   }

   public static PrinterDriverFactory newInstance(Context context, EventBusService settings) {
      return new PrinterDriverFactory(context, settings);
   }

   @Override
   public final Object get() {
      // Both providers are queried again on every call.
      return newInstance(this.contextProvider.get(), this.settingsProvider.get());
   }
}
