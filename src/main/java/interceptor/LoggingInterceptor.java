package interceptor;

import java.io.IOException;

import app.kds.sync2.FlagListener;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Tells the listener after each call whether the server was reached: any response counts as
 * reached, a failed connection as not.
 */
public final class LoggingInterceptor implements Interceptor {
    public final FlagListener listener;

    public LoggingInterceptor(FlagListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        try {
            response = chain.proceed(chain.request());
        } catch (IOException e) {
            listener.setServerReachable(false);
            throw e;
        }
        listener.setServerReachable(true);
        return response;
    }
}
