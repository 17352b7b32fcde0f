package token;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Answers a 401 by renewing the token of the provider and repeating the request with it.
 */
public final class InterceptorFactory implements Authenticator {
    public final TokenProvider tokenProvider;

    public InterceptorFactory(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        String token = tokenProvider.refreshToken();
        return response.request().newBuilder()
                .header("Authorization", "Bearer " + token)
                .build();
    }
}
