package token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the token of the provider to every request as a bearer Authorization header.
 */
public final class InterceptorChain implements Interceptor {
    public final TokenProvider tokenProvider;

    public InterceptorChain(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Authorization", "Bearer " + tokenProvider.getToken())
                .build();
        return chain.proceed(request);
    }
}
