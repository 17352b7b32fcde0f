package kds.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import app.kds.sync2.OrderGateway;
import app.kds.sync2.SessionManager;
import app.net.ConnectionSpecProvider;

import auth.LoginService;

import checksum.ProviderGateway;

import com.eldevex.kds.app.service.SharedPrefsTerminalSettings;
import com.eldevex.kds.data_provider.di.AuthProviderFactory;
import com.eldevex.kds.data_provider.di.AuthWebProviderFactory;
import com.eldevex.kds.data_provider.di.DataProviderModule;
import com.eldevex.kds.data_provider.di.V2AuthProviderFactory;
import com.eldevex.provider.common.exception.ProviderException;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.KdsStubServer;

import model2.AuthTokens;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Logs in against the stub server (stubs/server) through the app's own V2 login chain, built as
 * LoginActivity.onLoginSubmit builds it: the auth gateway over authapi.AuthApi with the custom
 * remote server URL of the terminal settings, CustomAuth, and LoginService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StubServerLoginTest {

    private KdsStubServer server;
    private SharedPrefsTerminalSettings settings;
    private LoginService loginService;
    private OrderGateway orderGateway;
    private final Map<String, Object> session = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = KdsStubServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        settings = new SharedPrefsTerminalSettings();
        settings.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        // What the remote-connection dialog stores.
        settings.setCustomRemoteServerUrl("http://127.0.0.1:" + server.getPort() + "/");

        DataProviderModule module = new DataProviderModule();
        ProviderGateway gateway = AuthWebProviderFactory.authWebProvider(module, new ConnectionSpecProvider(), settings, new Gson());
        OrderGateway orderGateway = AuthProviderFactory.authProvider(module, settings,
                () -> { throw new AssertionError("V1 gateway chosen"); },
                () -> V2AuthProviderFactory.v2AuthProvider(module, gateway));
        // The session keeps what LoginService stores (AppSessionController needs the whole app component).
        SessionManager sessionManager = (SessionManager) Proxy.newProxyInstance(SessionManager.class.getClassLoader(),
                new Class<?>[]{SessionManager.class}, (proxy, method, args) -> {
                    session.put(method.getName(), args == null ? null : args[0]);
                    return null;
                });
        this.orderGateway = orderGateway;
        loginService = new LoginService(orderGateway, sessionManager);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void goodPasswordGetsToken() throws Exception {
        assertTrue(loginService.login("kitchen@example.com", "secret1", ""));
        AuthTokens tokens = (AuthTokens) session.get("setCredentials");
        assertNotNull(tokens.getAccessToken());
        assertNotNull(tokens.getRefreshToken());
        assertEquals("kitchen@example.com", session.get("setUserName"));
        // The venue list the next screen shows, with the token just issued.
        java.util.ArrayList venues = orderGateway.getOrganizations(tokens.getAccessToken());
        assertEquals(2, venues.size());
        assertEquals("Bistro Centrum", ((com.eldevex.kds.domain.model.OrganizationConfig) venues.get(0)).getName());
    }

    @Test
    public void wrongPasswordGetsTheErrorLoginCallbackLooksFor() throws Exception {
        try {
            loginService.login("kitchen@example.com", "wrong", "");
            fail("login with a wrong password passed");
        } catch (ProviderException e) {
            assertEquals(401, e.errorCode);
            assertTrue(e.errorMessage, e.errorMessage.contains("401"));
            assertTrue(e.errorMessage, e.errorMessage.contains("Bad credentials"));
        }
        try {
            loginService.login("nobody@example.com", "secret1", "");
            fail("login of an unknown user passed");
        } catch (ProviderException e) {
            boolean usernameNotFound = false;
            for (Object details : e.errors) {
                usernameNotFound |= "invalid_grant_username not found".equals(((ProviderException.ErrorDetails) details).providerCode);
            }
            assertTrue(e.errorMessage, usernameNotFound);
        }
    }
}
