package auth;

import app.kds.sync2.OrderGateway;
import app.kds.sync2.SessionManager;

import com.eldevex.kds.domain.model.AuthToken;
import com.eldevex.kds.domain.model.ServerConfig;
import com.eldevex.provider.common.exception.ProviderException;

import model2.AuthTokens;

import java.io.IOException;

/**
 * Logs the account in through the auth gateway of the configured API version and keeps the tokens
 * in the session.
 */
public final class LoginService {
    public final OrderGateway gateway;
    public final SessionManager sessionManager;

    public LoginService(OrderGateway gateway, SessionManager sessionManager) {
        this.gateway = gateway;
        this.sessionManager = sessionManager;
    }

    /**
     * domain is the support password: with it, the gateway logs in as support for the account.
     */
    public boolean login(String email, String password, String domain) throws ProviderException, IOException {
        AuthToken token = gateway.fetchResult(new ServerConfig(email, password, domain));
        if (token == null) {
            return false;
        }
        sessionManager.setCredentials(new AuthTokens(token.getAccessToken(), token.getRefreshToken()));
        sessionManager.setUserName(email);
        return true;
    }

    public void load() {
        sessionManager.onSessionStart();
    }

    public boolean isActive() {
        return sessionManager.isLoggedIn();
    }

    public void refresh() {
        sessionManager.onSessionStart();
    }
}
