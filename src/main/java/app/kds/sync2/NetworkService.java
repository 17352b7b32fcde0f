package app.kds.sync2;

/**
 * The state of the device's network connection.
 */
public interface NetworkService {
  enum NetworkType {
    ETHERNET,
    WIRELESS,
    MOBILE,
    NONE,
    UNKNOWN
  }

  boolean isNetworkConnected();

  String getGatewayAddress();

  String getWifiSsid();

  NetworkType getNetworkType();
}
