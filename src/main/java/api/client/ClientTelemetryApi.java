/*
 * Describes one API entry: a fixed name plus the factory that creates its clients, along with the
 * nested client, key and builder types the entry is parameterized by. The Client interface lists
 * what a client must answer or do: shutting down with or without a reason, starting with progress
 * callbacks, scope handling, sign-in and sign-out, and version and feature queries. The key and
 * builder types add nothing to their base types.
 */
package api.client;

import com.google.android.gms.common.api.Scope;

import common.Feature;

import connection.AccountAccessor;
import connection.BaseConnection;

import signin.SignOutCallback;

import telemetry.ClientFactory;

import java.util.Set;

public final class ClientTelemetryApi<O> {
  public final String apiName;
  public final ClientFactory clientFactory;

  /**
   * apiName gets the same fixed text whatever arguments are given, so every instance reports one
   * name.
   */
  public ClientTelemetryApi(ClientFactory clientFactory, ClientKey key) {
    this.apiName = "ClientTelemetry.API";
    this.clientFactory = clientFactory;
  }

  public abstract static class ClientBuilder<T extends Client, O>
      extends BaseClientBuilder<T, O> {}

  public static final class ClientKey<C extends Client> extends BaseClientKey<C> {}

  public interface Client extends BaseClient {
    void shutDown();

    boolean isActive();

    void applyScopes(AccountAccessor accessor, Set<Scope> scopes);

    Set<Scope> getScopes();

    void shutDownWithReason(String reason);

    boolean isStarting();

    String getLastMessage();

    void start(BaseConnection.ProgressCallbacks callbacks);

    boolean needsSignIn();

    int getMinVersion();

    Feature[] getFeatures();

    void onSignOut(SignOutCallback callback);

    String getPackageName();

    boolean needsPlayServices();
  }

  public interface BaseClient {}

  public static class BaseClientKey<C extends BaseClient> {}

  public abstract static class BaseClientBuilder<T extends BaseClient, O> {}
}
