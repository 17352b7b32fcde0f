/*
 * Declares a getter and setter pair for most stored values. Some values are only readable: the
 * remote server url, the terminal unique id, the prefix, the device id and the environment. The
 * terminal-disabled flag is only writable. refresh is a hook whose default implementation does
 * nothing, so an implementation overrides it only when it caches values.
 */
package app.kds.sync2;

import app.kds.order.ApiEnvironment;
import app.kds.order.ConfigVersion;

/**
 * The terminal's stored settings: server, venue, terminal, user and tokens.
 */
public interface TerminalSettings {
  void setVenueUniqueId(String value);

  /**
   * No setter is declared for this url; the venue and custom urls are changed through their own
   * setters.
   */
  String getRemoteServerUrl();

  String getTerminalUniqueId();

  void setSupportedPassword(String value);

  /**
   * No getter for this flag is declared in this interface.
   */
  void setTerminalDisabled(boolean value);

  void setRemoteServerType(final ApiEnvironment serverType);

  ApiEnvironment getRemoteServerType();

  void setDataProviderType(ConfigVersion value);

  void setVenueRemoteServerUrl(String value);

  void setCustomRemoteServerUrl(String value);

  void setTerminalName(String value);

  void setVenueName(String value);

  void setTimeZone(String value);

  ConfigVersion getDataProviderType();

  void setAccessToken(String value);

  /**
   * The version access token is stored apart from the token that setAccessToken writes.
   */
  void setVersionAccessToken(String value);

  void setRefreshToken(String value);

  void setUserName(String value);

  String getSupportedPassword();

  String getCustomRemoteServerUrl();

  String getVenueRemoteServerUrl();

  String getVenueName();

  String getVenueUniqueId();

  String getTerminalName();

  boolean isVenueChosen();

  void setVenueChosen(boolean value);

  String getTimeZone();

  void setTerminalInstallRequired(boolean value);

  /**
   * Kept apart from the terminal name, which has its own getter and setter.
   */
  String getTerminalCustomName();

  String getUserName();

  boolean isTerminalInstallRequired();

  String getVersionAccessToken();

  void setTerminalCustomName(String value);

  String getRefreshToken();

  String getAccessToken();

  void setUpdateTimeDifferenceAfterTimeChange(boolean value);

  boolean isUpdateTimeDifferenceAfterTimeChange();

  String getPrefix();

  String getDeviceId();

  /**
   * getEnvironment and getRemoteServerType both return ApiEnvironment but are declared separately,
   * so nothing here ties their values together.
   */
  ApiEnvironment getEnvironment();

  /**
   * Re-reads the stored settings before a sync; implementations that read their store on every
   * call have nothing to do.
   */
  default void refresh() {
  }
}
