/*
 * Dagger factory that builds a SyncProvider from a ServerApi provider and a SyncContext provider.
 */
package app.sync2;

import app.provider.api.ServerApi;
import app.terminal.sync.SyncContext;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncProviderFactory implements Factory {
   public final Provider<ServerApi> apiProvider;
   public final Provider<SyncContext> connectorProvider;

   public SyncProviderFactory(Provider<ServerApi> api,
         Provider<SyncContext> ctx) {
      this.apiProvider = api;
      this.connectorProvider = ctx;
   }

   /**
    * Asks both providers again on every call and returns a new SyncProvider each time.
    */
   @Override
   public Object get() {
      return newInstance(apiProvider.get(), connectorProvider.get());
   }

   public static SyncProviderFactory create(Provider<ServerApi> api,
         Provider<SyncContext> ctx) {
      return new SyncProviderFactory(api, ctx);
   }

   public static SyncProvider newInstance(ServerApi api, SyncContext ctx) {
      return new SyncProvider(api, ctx);
   }
}
