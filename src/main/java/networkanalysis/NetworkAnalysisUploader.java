package networkanalysis;

import auth.InterceptorChain;
import auth.InterceptorFactory;
import auth.TokenProvider;

import app.core.DeviceMatcher;

import app.functional.DateUtils;

import app.di.ListQueryAdapter;
import app.di.NetworkAnalysisModule;

import app.callbacks.ItemListener;
import logging.NetworkItem;

import data.network.logs.ConnectionLogs;

import app.receipt.mapper.FiscalReceiptMapper;

import app.net.TlsSpecProvider;

import app.kds.sync.ValueHolder;

import X9.F_2;
import X9.v_2;
import X9.x_2;

import com.google.gson.Gson;
import com.google.gson.e_2;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.network_analysis.data.provider.CircuitBreakerOpenException;

import ta.c_2;
import ta.y_2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

/**
 * Uploads batches of network log items and supplies the agent token for its own HTTP client.
 */
public final class NetworkAnalysisUploader implements ItemListener, TokenProvider {
    public final ValueHolder circuitBreaker;
    public final ListQueryAdapter storage;
    public String baseUrl;
    public NetworkAnalysisApi api;
    public final FiscalReceiptMapper batcher;
    public final DeviceMatcher config;
    public String cachedToken;
    public final Long lastAttempt;
    public final Gson gson;

    public NetworkAnalysisUploader(ListQueryAdapter persister, DeviceMatcher settings) {
        this.lastAttempt = 0L;
        this.circuitBreaker = new ValueHolder();
        this.batcher = new FiscalReceiptMapper();
        this.baseUrl = null;
        this.cachedToken = null;
        this.storage = persister;
        this.config = settings;
        e_2 gsonBuilder = new e_2();
        gsonBuilder.c();
        com.google.gson.d_2 fieldNaming = com.google.gson.d_2.e;
        Objects.requireNonNull(fieldNaming);
        gsonBuilder.k = fieldNaming;
        this.gson = gsonBuilder.a();
    }

    @Override
    public final void onItemsChanged(List<NetworkItem> items) {
        try {
            // An empty batch returns without a request and leaves the circuit state unchanged.
            if (items.isEmpty()) {
                return;
            }
            // circuitBreaker.value holds an epoch-millisecond time, or null when closed. Until
            // that time passes, every batch fails fast without contacting the server.
            Long openUntil = (Long) this.circuitBreaker.value;
            if (openUntil != null && DateUtils.now().getTime() < openUntil) {
                throw new CircuitBreakerOpenException((Long) this.circuitBreaker.value);
            }
            ConnectionLogs persistingLevel = new ConnectionLogs(this.batcher.map(items));
            NetworkAnalysisApi api = null;
            // Building and swapping the client under the lock keeps concurrent callers from each
            // creating one. Each caller then uses the local copy taken below.
            synchronized (this) {
                // The client is rebuilt whenever the configured server address changes.
                if (this.api == null || this.baseUrl == null || !this.baseUrl.equals(NetworkAnalysisModule.networkAnalysisServerUrl((SettingsStorage) this.config.storage))) {
                    this.baseUrl = NetworkAnalysisModule.networkAnalysisServerUrl((SettingsStorage) this.config.storage);
                    x_2.a_2 okBuilder = new TlsSpecProvider().getSpecBuilder();
                    InterceptorChain tokenInterceptorImpl = new InterceptorChain(this);
                    okBuilder.c.add(tokenInterceptorImpl);
                    okBuilder.h = new InterceptorFactory(this);
                    y_2.b_2 retrofitBuilder = new y_2.b_2();
                    retrofitBuilder.a(ua.a_2.c(this.gson));
                    retrofitBuilder.b(this.baseUrl);
                    retrofitBuilder.a = new x_2(okBuilder);
                    this.api = retrofitBuilder.c().b(NetworkAnalysisApi.class);
                }
                api = this.api;
            }
            String json = this.gson.i(persistingLevel);
            L9.f mediaTypeField = v_2.e;
            v_2 mediaType = v_2.a_2.b("application/json");
            mediaType.a(StandardCharsets.ISO_8859_1);
            F_2 requestBody = F_2.create(mediaType, json);
            c_2<Void> call = api.postAnalysisLogs(requestBody);
            ta.x_2 response = call.d();
            try {
                // When response.a.H is false, the result becomes an IOException so the catch below
                // opens the circuit.
                if (!response.a.H) {
                    throw new IOException(response.a.u);
                }
            } catch (IOException e) {
                // A failed upload keeps the circuit open for an hour.
                this.circuitBreaker.value = DateUtils.now().getTime() + 3600000L;
                throw e;
            }
            // Only a completed upload closes the circuit again.
            this.circuitBreaker.value = null;
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves this listener method without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void clearToken() {
        this.cachedToken = null;
    }

    @Override
    public final String refreshToken() throws CircuitBreakerOpenException {
        Long lastAttempt = this.lastAttempt;
        if (lastAttempt != null && System.currentTimeMillis() - lastAttempt < 5000L) {
            this.circuitBreaker.value = DateUtils.now().getTime() + 3600000L;
            throw new CircuitBreakerOpenException((Long) this.circuitBreaker.value);
        }
        // Reads the agent token from storage again and replaces the cached value.
        return this.cachedToken = this.storage.tokenStore.getAgentToken();
    }

    @Override
    public final String getToken() {
        // The token is loaded lazily once and reused until clearToken or refreshToken resets it.
        if (this.cachedToken == null) {
            this.cachedToken = this.storage.tokenStore.getAgentToken();
        }
        return this.cachedToken;
    }

    // Rethrows checked exceptions from a method whose interface declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
