/*
 * Dagger factory that builds a PrinterDriverFactory from a Context provider and an event bus
 * provider.
 */
package com.eldevex.kds.data.service;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import eventbus.EventBusService;

public final class PrinterDriverFactoryFactory implements Factory {
   public final Provider<Context> contextProvider;
   public final Provider<EventBusService> eventBusProvider;

   public PrinterDriverFactoryFactory(Provider<Context> contextProvider, Provider<EventBusService> eventBusProvider) {
      this.contextProvider = contextProvider;
      this.eventBusProvider = eventBusProvider;
   }

   public static PrinterDriverFactoryFactory create(Provider<Context> contextProvider, Provider<EventBusService> eventBusProvider) {
      return new PrinterDriverFactoryFactory(contextProvider, eventBusProvider);
   }

   public static PrinterDriverFactory newInstance(Context context, EventBusService eventBus) {
      return new PrinterDriverFactory(context, eventBus);
   }

   @Override
   public final Object get() {
      return newInstance(this.contextProvider.get(), this.eventBusProvider.get());
   }
}
