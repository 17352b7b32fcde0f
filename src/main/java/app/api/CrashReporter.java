/*
 * Sends crash reports to a REST server through two Retrofit clients that share one Gson setup and
 * base URL, one for reports and one for OAuth tokens. reportCrash flattens a CrashReport into form
 * fields and posts them. getAccessToken gets a client-credentials token once and keeps it in
 * cachedToken until clearToken or refreshToken drops it. The reporter passes itself as the
 * TokenProvider to the report client's interceptor and authenticator, so token lookups made there
 * come back to getToken and refreshToken. Failed HTTP responses come out as IOException, in places
 * thrown without being declared.
 */
package app.api;

import token.InterceptorChain;
import token.InterceptorFactory;
import token.TokenProvider;

import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import app.auth.AuthToken;
import app.crashreport2.CrashReport;
import app.crashreport2.CrashReportClient;
import app.functional.StringUtils;
import app.net.ConnectionSpecProvider;

import com.google.gson.Gson;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okio.BufferedSink;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Class that takes exceptions from the kds and saves them on server.
 */
public final class CrashReporter implements CrashReportClient, TokenProvider {

    // Credentials
    public final String clientId;
    public final String clientSecret;
    public final String terminalId;

    // Token
    public String cachedToken = null;

    // api instances
    public final CrashReportApi crashReportApi;
    public final OAuthApi oauthApi;

    /**
     * @param clientId     - client Id
     * @param clientSecret - client secret
     * @param terminalId   - terminal UID
     * @param restUrl      - API base url
     */
    public CrashReporter(InputStream inputSource, String clientId, String clientSecret, String terminalId, String restUrl) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.terminalId = terminalId;

        // json converter
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Nulls are written as JSON null rather than left out, and camelCase field names map to
        // snake_case, so a field accessToken is read from the key access_token.
        gsonBuilder.serializeNulls();
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = gsonBuilder.create();

        byte[] buffer = new byte[1024];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int length;
        // Reads inputSource to its end in 1024-byte chunks; an IOException here aborts
        // construction as a RuntimeException.
        try {
            while ((length = inputSource.read(buffer)) > -1) {
                byteArrayOutputStream.write(buffer, 0, length);
                byteArrayOutputStream.flush();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        OkHttpClient.Builder okHttpBuilder = new ConnectionSpecProvider().newClientBuilder();
        // OkHttp runs interceptors in the order they are added, so the one built from this
        // reporter sees each request before the logging interceptor does.
        okHttpBuilder.interceptors().add(new InterceptorChain(this));
        // OkHttp asks the authenticator for a new request when a response comes back 401
        // Unauthorized.
        okHttpBuilder.authenticator(new InterceptorFactory(this));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpBuilder.interceptors().add(loggingInterceptor);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.baseUrl(restUrl);
        retrofitBuilder.client(okHttpBuilder.build());

        this.crashReportApi = retrofitBuilder.build().create(CrashReportApi.class);

        // oauth retrofit instance
        Retrofit.Builder oauthRetrofitBuilder = new Retrofit.Builder();
        oauthRetrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        oauthRetrofitBuilder.baseUrl(restUrl);
        // The token client gets none of the interceptors, authenticator or logging added above, so
        // token requests are sent without them.
        oauthRetrofitBuilder.client(new ConnectionSpecProvider().newClientBuilder().build());

        this.oauthApi = oauthRetrofitBuilder.build().create(OAuthApi.class);
    }

    /**
     * Streams a file as a request body with optional progress callbacks; there is no constructor,
     * so callers must set file and mediaType before the body is written, and listener may stay
     * null.
     */
    public static final class FileRequestBody extends RequestBody {

        private static final int DEFAULT_BUFFER_SIZE = 2048;

        public File file;
        public MediaType mediaType;

        public CrashReportClient.ProgressListener listener;

        public int notifyEvery;
        public int chunkCount;

        @Override
        public final MediaType contentType() {
            return mediaType;
        }

        @Override
        public final void writeTo(BufferedSink sink) {
            try {
                long fileLength = file.length();
                byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
                InputStream in = new FileInputStream(file);

                long uploaded = 0;

                try {
                    int read;
                    while ((read = in.read(buffer)) != -1) {

                        // Progress is reported before each chunk with the bytes already written
                        // and the total file length, but only once chunkCount has reached
                        // notifyEvery.
                        if (listener != null && chunkCount >= notifyEvery) {
                            listener.onPartUploaded(uploaded, fileLength);
                        }

                        uploaded += read;
                        sink.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
                // chunkCount grows by one per completed writeTo, not per chunk, so with
                // notifyEvery 1 the first write reports nothing and later writes report before
                // every chunk.
                chunkCount++;
            } catch (Throwable thrown) {
                // The override declares no IOException, so read and write failures leave through
                // rethrow unchanged; the finally block has already closed the stream.
                throw rethrow(thrown);
            }
        }

        @Override
        public final long contentLength() {
            // Read from the file on every call, so it equals the bytes writeTo streams only while
            // the file stays unchanged between the two calls.
            return file.length();
        }

        // Throws a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Adds the pair only when StringUtils.isNotEmpty accepts the value, so the form never carries
     * a key for a null or rejected value.
     */
    public static void putIfNotEmpty(String key, String value, HashMap<String, String> map) {
        if (StringUtils.isNotEmpty(value)) {
            map.put(key, value);
        }
    }

    public static void putTextPartIfNotEmpty(String key, String value, HashMap<String, RequestBody> map) {
        if (StringUtils.isNotEmpty(value)) {
            map.put(key, RequestBody.create(value, MediaType.parse("text/plain")));
        }
    }

    /**
     * Any status outside 200 to 299 becomes an IOException carrying the HTTP message, thrown
     * without being declared.
     */
    public static void checkResponse(Response response) {
        if (!response.isSuccessful()) {
            throw rethrow(new IOException(response.message()));
        }
    }

    @Override
    public void clearToken() {
        cachedToken = null;
    }

    @Override
    public String refreshToken() throws IOException {
        // Clearing first forces getAccessToken to request a new token instead of returning the
        // cached one.
        clearToken();
        return getAccessToken();
    }

    public String getAccessToken() throws IOException {
        // The token is fetched once and reused until clearToken clears it.
        if (cachedToken == null) {
            try {
                // Client-credentials fields, which OAuthApi sends as query parameters.
                HashMap<String, String> map = new HashMap<>();
                map.put("client_id", clientId);
                map.put("client_secret", clientSecret);
                map.put("grant_type", "client_credentials");
                map.put("terminal_id", terminalId);

                Response response = oauthApi.requestToken(map).execute();
                checkResponse(response);
                if (!response.isSuccessful()) {
                    throw new IOException(response.message());
                }
                AuthToken tokenBean = (AuthToken) response.body();
                cachedToken = tokenBean.getAccessToken();
            } catch (Exception e) {
                // Prints the failure and rethrows the same exception; Java's precise rethrow lets
                // this pass as the declared IOException.
                e.printStackTrace();
                throw e;
            }
        }
        return cachedToken;
    }

    @Override
    public String getToken() {
        try {
            return getAccessToken();
        } catch (IOException e) {
            // TokenProvider's method declares no IOException, so failures pass through rethrow
            // unchanged.
            throw rethrow(e);
        }
    }

    public void reportCrash(CrashReport report) throws IOException {
        // Form keys differ from the report's field names (stackTrace is sent as category); a
        // report with only message "boom" set sends the single field message=boom.
        HashMap<String, String> map = new HashMap<>();
        putIfNotEmpty("category", report.stackTrace, map);
        putIfNotEmpty("appName", report.appIdentifier, map);
        putIfNotEmpty("appVersion", report.version, map);
        putIfNotEmpty("machineName", report.terminalName, map);
        // Enum values are sent by name, and the null check keeps name() from being called on a
        // missing level.
        putIfNotEmpty("type", report.level == null ? null : report.level.name(), map);
        putIfNotEmpty("terminalUid", report.terminalUid, map);
        putIfNotEmpty("venueId", report.venueUid, map);
        putIfNotEmpty("organisationName", report.organisationName, map);
        putIfNotEmpty("createDate", report.date, map);
        putIfNotEmpty("mode", report.mode != null ? report.mode.name() : null, map);
        putIfNotEmpty("message", report.message, map);

        Response response = crashReportApi.sendReportUrlEncoded(map).execute();
        checkResponse(response);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write throw rethrow(e) as a terminating
        // statement; the call always throws the given exception itself.
        throw (T) thrown;
    }
}
