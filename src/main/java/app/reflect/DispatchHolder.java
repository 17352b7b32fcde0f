/*
 * Bundles several unrelated callbacks behind one class, where the kind field and the runtime types
 * of primary and secondary decide which behaviour applies. Token handling uses kind 8 for a
 * client-credentials token kept in a SessionHolder's session manager, and any other kind for a
 * user access/refresh token pair. proceed decides whether cached crash reports are sent or
 * deleted, onTaskComplete drops a finished request from a pending set, and get builds an
 * AppComponent from two dependencies. Each constructor fills primary and secondary with the
 * objects one role casts them to, so calling a method of another role can fail at its casts.
 */
package app.reflect;

import android.os.Bundle;
import android.util.Log;

import events.EventReceiver;
import authapi.AuthApi;
import auth.TokenPair;
import client.ClientAuthConfig;
import client.SessionHolder;
import com.google.gson.Gson;
import com.eldevex.common.exception.NotLoggedAccountException;
import com.eldevex.common.exception.TokenInvalidException;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;
import component.AppComponent;
import config.Configuration;
import core.ClxEventReceiver;
import crash.CrashFileFilter;
import crash.CrashReportController;
import crash.DataCollectionGate;
import files.FileStore;
import app.events.SessionEventStore;
import flags.FlagField;
import app.base.Mapper;
import checksum.ProviderGateway;
import http.HttpResponse;
import di.Dependency;
import model2.AuthTokens;
import properties.FlagOwner;
import app.inject.provider.InstanceFactory;
import report.CachedReportSender;
import requests.PendingRequests;
import response.ClientTokenResponse;
import app.kds.sync2.SessionManager;
import store.DataStore;
import tasks.CompletionListener;
import tasks.Operation;
import tasks.OperationSource;
import tasks.Operations;
import tasks.TaskContinuation;
import app.functional.StringUtils;
import token.TokenProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

// Shared holder whose methods behave according to kind.
public final class DispatchHolder implements CompletionListener, TaskContinuation, TokenProvider, InstanceFactory {
    /**
     * Read by invalidate, refresh and getToken (8 picks the client-token path) and by the int
     * constructor (7 picks two counters); other constructors set 0, 1 or 4 directly.
     */
    public int kind;
    public Object primary;
    public Object secondary;

    /**
     * Stores the values as given; the parameter order differs from the four-argument overload, so
     * arguments must be matched by position with care.
     */
    public DispatchHolder(Object secondary, int kind, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    // The boolean only tells this overload apart.
    public DispatchHolder(int kind, Object primary, Object secondary, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 0 holder pairing the mapper with a new, empty concurrent map.
     */
    public DispatchHolder(Mapper mapper) {
        this(0, false);
        this.primary = mapper;
        this.secondary = new ConcurrentHashMap();
    }

    // The boolean only tells this overload apart.
    public DispatchHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Two ints with positions 0 and 1, matched index by index; for example (10, 20) gives primary
     * {10, 20} and secondary {0.0f, 1.0f}.
     */
    public DispatchHolder(int start, int end) {
        this(1, false);
        this.kind = 1;
        this.primary = new int[]{start, end};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * Three ints with positions 0, 0.5 and 1, so the middle value sits halfway between the two
     * ends.
     */
    public DispatchHolder(int start, int center, int end) {
        this(1, false);
        this.kind = 1;
        this.primary = new int[]{start, center, end};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Kind 7 gets two AtomicIntegers starting at 0; every other kind gets two empty ArrayLists
     * with initial capacity 0.
     */
    public DispatchHolder(int kind) {
        this(kind, false);
        this.kind = kind;
        switch (kind) {
            case 7:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                break;
            default:
                this.primary = new ArrayList(0);
                this.secondary = new ArrayList(0);
                break;
        }
    }

    /**
     * Accepts only flags whose bitWidth and value are both 1; any other flag throws
     * IllegalArgumentException from the constructor, so no holder is returned for it.
     */
    public DispatchHolder(FlagOwner owner, FlagField flag) {
        this.kind = 4;
        this.primary = owner;
        this.secondary = flag;
        if (flag.bitWidth != 1 || flag.value != 1) {
            throw new IllegalArgumentException(StringConcat.concat("BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but ", flag, " was passed").toString());
        }
    }

    @Override
    public void invalidate() {
        // Kind 8 clears only the client token, so the next getToken of that kind finds none and
        // refreshes; other kinds clear the user's stored auth tokens.
        switch (this.kind) {
            case 8:
                ((SessionManager) ((SessionHolder) this.primary).sessionManager).clearClientToken();
                return;
            default:
                ((SessionManager) this.primary).clearAuthTokens();
                return;
        }
    }

    /**
     * Routes an analytics event to one of two receivers: params whose "_o" entry equals "clx" go
     * to the receiver in primary, all others to the one in secondary. Events without a "name" are
     * dropped, and a missing params bundle is replaced by an empty one, which routes to secondary.
     */
    public void onAnalyticsMessage(int id, Bundle bundle) {
        Locale locale = Locale.US;
        String message = "Analytics listener received message. ID: " + id + ", Extras: " + bundle;
        // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        String name = bundle.getString("name");
        if (name == null) {
            return;
        }
        Bundle params = bundle.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }
        EventReceiver receiver = "clx".equals(params.getString("_o")) ? (ClxEventReceiver) this.primary : (DefaultEventReceiver) this.secondary;
        if (receiver != null) {
            receiver.onEvent(name, params);
        }
    }

    // Lets checked exceptions pass without being declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is unchecked at runtime, so the original throwable reaches the caller
        // unchanged.
        throw (T) thrown;
    }

    @Override
    public String refresh() throws NotLoggedAccountException, TokenInvalidException, ConnectionException {
        try {
            switch (this.kind) {
                case 8: {
                    ClientAuthConfig config = (ClientAuthConfig) this.secondary;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("client_id", "YOUR_CLIENT_ID");
                    map.put("client_secret", "YOUR_CLIENT_SECRET");
                    map.put("grant_type", "client_credentials");
                    map.put("terminal_id", (String) config.terminalId);
                    HttpResponse response;
                    try {
                        response = ((AuthApi) config.authApi).requestToken(map).execute();
                    } catch (IOException e) {
                        // A transport failure while executing the request surfaces as
                        // ConnectionException.
                        throw ConnectionException.create(e);
                    }
                    // Any unsuccessful HTTP response ends in TokenInvalidException with code 0,
                    // and no token is stored.
                    if (!response.raw.successful) {
                        ((Gson) config.gson).c(Error.class, response.errorBody.readText());
                        throw new TokenInvalidException(0);
                    }
                    ClientTokenResponse body = (ClientTokenResponse) response.body;
                    SessionHolder holder = (SessionHolder) this.primary;
                    String token = body.getAccessToken();
                    ((SessionManager) holder.sessionManager).setClientToken(token);
                    return body.getAccessToken();
                }
                default: {
                    SessionManager sessionManager = (SessionManager) this.primary;
                    try {
                        // The account check comes first, then the refresh-token check, so an empty
                        // refresh token fails before any gateway call.
                        if (sessionManager.getAccount() == null) {
                            throw new NotLoggedAccountException();
                        }
                        if (StringUtils.isEmpty(sessionManager.getAuthTokens().getRefreshToken())) {
                            throw new TokenInvalidException();
                        }
                        TokenPair fetchAccount = ((ProviderGateway) this.secondary).fetchAccount(sessionManager.getAuthTokens().getRefreshToken());
                        sessionManager.setAuthTokens(new AuthTokens(fetchAccount.getAccessToken(), fetchAccount.getRefreshToken()));
                        return fetchAccount.getAccessToken();
                    } catch (TokenInvalidException e) {
                        AuthTokens authTokens = sessionManager.getAuthTokens();
                        authTokens.clearRefreshToken();
                        sessionManager.setAuthTokens(authTokens);
                        throw e;
                    } catch (ProviderException e) {
                        throw new IOException(e);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String getToken() throws NotLoggedAccountException, TokenInvalidException, ConnectionException {
        // Kind 8 refreshes only when no client token is cached; other kinds return the stored
        // access token as is, without refreshing.
        switch (this.kind) {
            case 8: {
                String token = ((SessionManager) ((SessionHolder) this.primary).sessionManager).getClientToken();
                return token == null ? refresh() : token;
            }
            default:
                return ((SessionManager) this.primary).getAccessToken();
        }
    }

    @Override
    public Operation proceed(Object obj) {
        Boolean send = (Boolean) obj;
        CrashReportController controller = (CrashReportController) this.secondary;
        if (send.booleanValue()) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
            }
            boolean booleanValue = send.booleanValue();
            DataCollectionGate gate = controller.dataCollection;
            if (!booleanValue) {
                gate.getClass();
                throw new IllegalStateException("An invalid data collection token was used.");
            }
            // Completing the approval releases anything waiting on data collection before sending
            // is scheduled.
            gate.approval.complete(null);
            Executor executor = controller.backgroundWorker.executor;
            // The sender runs on the controller's background executor, and only if the Operation
            // in primary succeeds.
            return ((Operation) this.primary).continueOnSuccess(executor, new CachedReportSender(this));
        }
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
        }
        FileStore fileStore = controller.fileStore;
        CrashFileFilter filter = CrashReportController.crashFileFilter;
        // Only files accepted by the crash file filter are removed from the crash directory, while
        // the three report directories below are emptied without a filter.
        for (Iterator iterator = FileStore.toList(fileStore.crashDir.listFiles(filter)).iterator(); iterator.hasNext();) {
            File file = (File) iterator.next();
            file.delete();
        }
        FileStore reportStore = controller.sessionReporter.reportPersistence.fileStore;
        SessionEventStore.deleteFiles(FileStore.toList(reportStore.reportsDir.listFiles()));
        SessionEventStore.deleteFiles(FileStore.toList(reportStore.priorityReportsDir.listFiles()));
        SessionEventStore.deleteFiles(FileStore.toList(reportStore.nativeReportsDir.listFiles()));
        // Completing this lets work that waits on unsent reports go on after the deletion.
        controller.unsentReportsHandled.complete(null);
        return Operations.completed(null);
    }

    @Override
    public void onTaskComplete(Operation operation) {
        ((PendingRequests) this.secondary).pending.remove((OperationSource) this.primary);
    }

    @Override
    public Object get() {
        Configuration configuration = (Configuration) ((Dependency) this.primary).get();
        DataStore dataStore = (DataStore) ((Dependency) this.secondary).get();
        return new AppComponent(configuration, dataStore);
    }

    /**
     * Copies two parallel lists into primitive arrays; values must hold Integers, and positions
     * must hold Floats and be at least as long. For example, values [5, 9] with positions [0.2,
     * 0.8] gives {5, 9} and {0.2f, 0.8f}.
     */
    public DispatchHolder(ArrayList values, ArrayList positions) {
        this(1, false);
        this.kind = 1;
        int size = values.size();
        int[] ints = new int[size];
        float[] floats = new float[size];
        for (int i = 0; i < size; i++) {
            ints[i] = ((Integer) values.get(i)).intValue();
            floats[i] = ((Float) positions.get(i)).floatValue();
        }
        this.primary = ints;
        this.secondary = floats;
    }
}
