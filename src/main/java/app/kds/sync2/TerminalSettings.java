package app.kds.sync2;

import app.kds.order.ApiEnvironment;
import app.kds.order.ConfigVersion;

/**
 * Auto-start, kitchen mode and PIN have setters but no getter here. Debug mode is written with
 * setDebugMode and read with isDebug.
 */
public interface TerminalSettings {
  ApiEnvironment getApiEnvironment();

  String getCurrency();

  String getDeviceId();

  String getHostName();

  String getLabel();

  String getLocale();

  String getMacAddress();

  /**
   * The port is kept as a String, so callers parse it themselves.
   */
  String getPort();

  String getPrinterName();

  String getRegion();

  String getSecret();

  String getServerAddress();

  String getTableName();

  String getToken();

  String getUsername();

  boolean isDebug();

  boolean isEnabled();

  boolean isVerbose();

  void setApiEnvironment(ApiEnvironment apiEnvironment);

  void setAutoStart(boolean autoStart);

  void setConfigVersion(ConfigVersion configVersion);

  void setDebugMode(boolean debugMode);

  void setDeviceId(String deviceId);

  void setEnabled(boolean enabled);

  void setHostName(String hostIP);

  void setKitchenMode(boolean kitchenMode);

  void setLabel(String terminalLabel);

  void setMacAddress(String macAddress);

  void setPin(String pin);

  void setPrinterName(String value);

  void setRegion(String region);

  void setSecret(String secret);

  void setServerAddress(String serverAddress);

  void setTableName(String tableName);

  void setToken(String token);

  void setUsername(String username);

  ConfigVersion getConfigVersion();
}
