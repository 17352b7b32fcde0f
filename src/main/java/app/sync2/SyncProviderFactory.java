package app.sync2;

import app.provider.api.ServerApi;
import app.terminal.sync.SyncContext;

import z7.b_2;
import z7.c_2;

/**
 * Each get() reads both suppliers and builds a new SyncProvider; nothing is cached here.
 */
public final class SyncProviderFactory implements b_2 {
   public final c_2<ServerApi> apiProvider;
   public final c_2<SyncContext> connectorProvider;

   public SyncProviderFactory(c_2<ServerApi> api,
         c_2<SyncContext> ctx) {
      this.apiProvider = api;
      this.connectorProvider = ctx;
   }

   @Override
   public Object get() {
      return newInstance(apiProvider.get(), connectorProvider.get());
   }

   public static SyncProviderFactory create(c_2<ServerApi> api,
         c_2<SyncContext> ctx) {
      return new SyncProviderFactory(api, ctx);
   }

   public static SyncProvider newInstance(ServerApi api, SyncContext ctx) {
      return new SyncProvider(api, ctx);
   }
}
