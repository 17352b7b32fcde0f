/*
 * Uploads batches of network check records to a configured server and supplies the authentication
 * token for those requests. onItemsChanged maps the records into a ConnectionLogs body and builds
 * or reuses a Retrofit client whose interceptor and authenticator are both constructed with this
 * object. It then posts the JSON synchronously on the calling thread. A shared circuit breaker,
 * stored as a millisecond deadline, blocks uploads for an hour after a failed request or after two
 * token refreshes less than five seconds apart. The token is read from the storage's provider name
 * and cached until cleared or refreshed.
 */
package networkanalysis;

import token.InterceptorChain;
import token.InterceptorFactory;
import token.TokenProvider;

import app.functional.DateUtils;

import checksum.ProviderDataService;
import app.di.NetworkAnalysisModule;

import app.callbacks.ItemListener;
import callbacks.NetworkCheckRecord;

import data.network.logs.ConnectionLogs;

import app.receipt.mapper.FiscalReceiptMapper;

import app.net.ConnectionSpecProvider;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.network_analysis.data.provider.CircuitBreakerOpenException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

public final class NetworkAnalysisUploader implements ItemListener, TokenProvider {
    public final AtomicReference<Long> circuitBreaker;
    public final ProviderDataService storage;
    public String baseUrl;
    public NetworkAnalysisApi api;
    public final FiscalReceiptMapper batcher;
    public final SettingsStorage config;
    public String cachedToken;
    /**
     * Time of the last accepted refreshToken call in milliseconds; it starts at 0, so the first
     * refresh passes the five-second check.
     */
    public Long lastAttempt;
    public final Gson gson;

    public NetworkAnalysisUploader(ProviderDataService persister, SettingsStorage settings) {
        this.lastAttempt = 0L;
        this.circuitBreaker = new AtomicReference<>();
        this.batcher = new FiscalReceiptMapper();
        this.baseUrl = null;
        this.cachedToken = null;
        this.storage = persister;
        this.config = settings;
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Null fields are written as JSON null, and field names are converted from camel case, so
        // a field named openUntil would appear as open_until.
        gsonBuilder.serializeNulls();
        FieldNamingPolicy fieldNaming = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        Objects.requireNonNull(fieldNaming);
        gsonBuilder.setFieldNamingPolicy(fieldNaming);
        this.gson = gsonBuilder.create();
    }

    @Override
    public final void onItemsChanged(List<NetworkCheckRecord> items) {
        try {
            // An empty batch returns at once, without contacting the server or touching the
            // circuit breaker.
            if (items.isEmpty()) {
                return;
            }
            // circuitBreaker holds an epoch-millisecond time, or null when closed. Until
            // that time passes, every batch fails fast without contacting the server.
            Long openUntil = this.circuitBreaker.get();
            if (openUntil != null && DateUtils.now().getTime() < openUntil) {
                // The exception carries the deadline until which uploads stay blocked.
                throw new CircuitBreakerOpenException(this.circuitBreaker.get());
            }
            ConnectionLogs persistingLevel = new ConnectionLogs(this.batcher.map(items));
            NetworkAnalysisApi api = null;
            // The lock keeps concurrent calls from building two clients and keeps api and baseUrl
            // consistent; the local copy is then used outside the lock.
            synchronized (this) {
                // The client is rebuilt whenever the configured server address changes.
                if (this.api == null || this.baseUrl == null || !this.baseUrl.equals(NetworkAnalysisModule.networkAnalysisServerUrl(this.config))) {
                    this.baseUrl = NetworkAnalysisModule.networkAnalysisServerUrl(this.config);
                    OkHttpClient.Builder okBuilder = new ConnectionSpecProvider().newClientBuilder();
                    InterceptorChain tokenInterceptorImpl = new InterceptorChain(this);
                    okBuilder.interceptors().add(tokenInterceptorImpl);
                    okBuilder.authenticator(new InterceptorFactory(this));
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(this.gson));
                    retrofitBuilder.baseUrl(this.baseUrl);
                    retrofitBuilder.client(okBuilder.build());
                    this.api = retrofitBuilder.build().create(NetworkAnalysisApi.class);
                }
                api = this.api;
            }
            // Serialized with the same Gson settings the Retrofit converter uses.
            String json = this.gson.toJson(persistingLevel);
            MediaType.Companion mediaTypeField = MediaType.Companion;
            MediaType mediaType = MediaType.parse("application/json");
            mediaType.charset(StandardCharsets.ISO_8859_1);
            RequestBody requestBody = RequestBody.create(mediaType, json);
            Call<Void> call = api.postAnalysisLogs(requestBody);
            try {
                // execute blocks the calling thread until the server answers.
                Response<Void> response = call.execute();
                // When the response is not successful, the result becomes an IOException so the
                // catch below opens the circuit.
                if (!response.isSuccessful()) {
                    throw new IOException(response.message());
                }
            } catch (IOException e) {
                // A failed upload keeps the circuit open for an hour.
                this.circuitBreaker.set(DateUtils.now().getTime() + 3600000L);
                // Rethrown after the deadline is set, so the caller still sees the failure.
                throw e;
            }
            // Any successful upload closes the circuit.
            this.circuitBreaker.set(null);
        } catch (Throwable thrown) {
            // The original exception leaves unchanged, checked ones included; the throw keyword is
            // there only because of sneakyThrow's return type, and the call itself never returns
            // normally.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void clearToken() {
        // The next getToken call reads the token from storage again.
        this.cachedToken = null;
    }

    @Override
    public final String refreshToken() throws CircuitBreakerOpenException {
        Long lastAttempt = this.lastAttempt;
        // A refresh at 100,000 ms followed by one at 103,000 ms differs by 3,000, under 5,000, so
        // the circuit opens until now plus 3,600,000 ms. lastAttempt is not updated here, so the
        // next refresh is still measured from 100,000.
        if (lastAttempt != null && System.currentTimeMillis() - lastAttempt < 5000L) {
            this.circuitBreaker.set(DateUtils.now().getTime() + 3600000L);
            throw new CircuitBreakerOpenException(this.circuitBreaker.get());
        }
        this.lastAttempt = System.currentTimeMillis();
        // Rereads the token, caches it and returns it in one step.
        return this.cachedToken = this.storage.getProviderName();
    }

    @Override
    public final String getToken() {
        if (this.cachedToken == null) {
            // Loaded lazily on first use or after clearToken.
            this.cachedToken = this.storage.getProviderName();
        }
        return this.cachedToken;
    }

    // Rethrows checked exceptions from a method whose interface declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // exactly as it is.
        throw (T) thrown;
    }
}
