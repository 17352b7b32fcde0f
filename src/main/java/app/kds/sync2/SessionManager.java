package app.kds.sync2;

import com.eldevex.kds.domain.model.OrganizationConfig;
import model2.AuthTokens;

/**
 * Keeps its own device ID and server address, separate from those in TerminalSettings.
 */
public interface SessionManager {
  String getAccountName();

  String getCompanyName();

  String getDeviceId();

  boolean isLoggedIn();

  boolean isValid();

  String getUserId();

  void clear();

  String getSessionToken();

  String getServerAddress();

  void invalidate();

  void refresh();

  void setDeviceId(String deviceId);

  void setRememberMe(boolean rememberMe);

  /**
   * Holds a single session token and an AuthTokens value, each with its own setter.
   */
  AuthTokens getTokens();

  void setServerAddress(String terminalUrl);

  void setSessionToken(String sessionToken);

  void setTokens(AuthTokens tokens);

  void applyOrganization(OrganizationConfig organization);

  boolean isReady();

  void save();
}
