/*
 * Answers network questions using the ConnectivityManager and WifiManager looked up once in the
 * constructor: whether a connection is active, whether it is a non-mobile link, what kind of link
 * it is, and the Wi-Fi gateway address and SSID. Reading the SSID can also trigger a
 * location-permission notification through the helper when the name is hidden on a wireless link.
 */
package com.eldevex.kds.app.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.eldevex.provider.common.exception.NotConnectedToLanException;

import app.kds.sync2.NetworkService;
import network.NetworkInfoSource;

import java.nio.ByteOrder;

public final class NetworkStatusProvider implements NetworkService, NetworkInfoSource {

    public final ConnectivityManager connectivityManager;
    public final WifiManager wifiManager;
    public final NotificationHelper networkRecovery;

    public NetworkStatusProvider(Context context, NotificationHelper networkRecovery) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        this.networkRecovery = networkRecovery;
    }

    @Override
    public boolean isNetworkConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void ensureConnectedToLan() throws NotConnectedToLanException {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only a missing or a mobile active network fails here. Wi-Fi, Ethernet and every other
        // type pass, including types that getNetworkType reports as UNKNOWN.
        if (activeNetworkInfo == null || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            throw new NotConnectedToLanException();
        }
    }

    @Override
    public String getGatewayAddress() {
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        int gateway = dhcp.gateway;

        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            gateway = Integer.reverseBytes(gateway);
        }
        // Each shifted value is masked with 0xff, so sign extension from a high first octet such
        // as 192 does not reach the output.
        return String.format("%d.%d.%d.%d", gateway >> 24 & 0xff, gateway >> 16 & 0xff, gateway >> 8 & 0xff, gateway & 0xff);
    }

    @Override
    public String getWifiSsid() {
        String gatewayName = wifiManager.getConnectionInfo().getSSID();
        // Android reports this placeholder when the SSID cannot be read. The notification is shown
        // only for the wireless type, and the placeholder is still returned as
        // is.
        if (gatewayName.equals("<unknown ssid>")) {
            NetworkType networkType = getNetworkType();
            if (networkType == NetworkType.WIRELESS) {
                networkRecovery.showLocationPermissionNotification();
            }
            return gatewayName;
        }
        return gatewayName;
    }

    @Override
    public NetworkType getNetworkType() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return NetworkType.NONE;
        }
        // WiMAX and Bluetooth links count as WIRELESS along with Wi-Fi, so getWifiSsid can show
        // the notification for them too.
        switch (activeNetworkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_WIMAX:
            case ConnectivityManager.TYPE_BLUETOOTH:
                return NetworkType.WIRELESS;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.ETHERNET;
            default:
                return NetworkType.UNKNOWN;
        }
    }
}
