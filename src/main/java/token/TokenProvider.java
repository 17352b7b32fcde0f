package token;

import java.io.IOException;

/**
 * Supplies the token an HTTP client sends with its requests (see InterceptorChain) and renews it
 * when the server rejects it (see InterceptorFactory).
 */
public interface TokenProvider {

    String getToken();

    /**
     * Drops the held token and returns a new one.
     */
    String refreshToken() throws IOException;

    void clearToken();
}
