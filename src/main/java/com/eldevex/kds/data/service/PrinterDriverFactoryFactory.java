package com.eldevex.kds.data.service;

import android.content.Context;

import di.InstanceFactory;
import di.InstanceProvider;
import time.Clock;

/**
 * Injection factory. Each get() builds a new PrinterDriverFactory, so pools and queues are not
 * shared between instances it creates.
 */
public final class PrinterDriverFactoryFactory implements InstanceFactory {
   public final InstanceProvider<Context> contextProvider;
   public final InstanceProvider<Clock> settingsProvider;

   public PrinterDriverFactoryFactory(InstanceProvider<Context> contextProvider, InstanceProvider<Clock> settingsProvider) {
      this.contextProvider = contextProvider;
      this.settingsProvider = settingsProvider;
   }

   public static PrinterDriverFactoryFactory create(InstanceProvider<Context> contextProvider, InstanceProvider<Clock> settingsProvider) {
      return new PrinterDriverFactoryFactory(contextProvider, settingsProvider);
   }

   public static PrinterDriverFactory newInstance(Context context, Clock settings) {
      return new PrinterDriverFactory(context, settings);
   }

   @Override
   public final Object get() {
      // Both providers are queried again on every call.
      return newInstance(this.contextProvider.get(), this.settingsProvider.get());
   }
}
