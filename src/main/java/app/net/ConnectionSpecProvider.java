package app.net;

import java.util.Arrays;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

/**
 * Starts the HTTP clients of the app: TLS connections with the modern cipher suites, and plain
 * HTTP for a server address given with http://.
 */
public final class ConnectionSpecProvider {

    public OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder()
                .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
    }
}
