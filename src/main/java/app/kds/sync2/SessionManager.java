/*
 * Declares the session's getters and setters, along with separate calls to store credentials, save
 * a login from an organization configuration, start a session, log out, and clear either the auth
 * token or the user uid; hasUserUid lets callers check for a uid before reading it.
 */
package app.kds.sync2;

import com.eldevex.kds.domain.model.OrganizationConfig;
import model2.AuthTokens;

/**
 * The login session of the terminal: its tokens, user, venue and registration.
 */
public interface SessionManager {
  void clearAuthToken();

  String getServerUrl();

  String getTerminalUid();

  boolean isRegistered();

  void setSyncEnabled(boolean enabled);

  String getVenueName();

  void setVenueName(String name);

  String getAccessToken();

  void setUserName(String userName);

  String getTerminalName();

  AuthTokens getAuthTokens();

  String getUserUid();

  void onSessionStart();

  void clearUserUid();

  boolean hasUserUid();

  void setUserUid(String uid);

  void logout();

  void setCredentials(AuthTokens authTokens);

  boolean isLoggedIn();

  void saveLogin(OrganizationConfig organizationConfig);
}
