/*
 * Reacts to connectivity broadcasts by keeping the stored local IP address current and recording
 * connect and disconnect events as employee activities. Each call first saves the device's current
 * IP when it differs from the stored one. It then compares the stored IP, network type and Wi-Fi
 * name with the last values this instance remembered. A change while connected schedules one
 * INTERNET_CONNECTED entry; losing the connection schedules one INTERNET_DISCONNECTED entry and
 * clears the remembered values, so repeated broadcasts with no change record nothing.
 */
package com.eldevex.kds.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.functional.NetworkUtils;
import app.functional.StringUtils;
import app.kds.sync2.MessageFormatter;
import app.kds.sync2.NetworkService;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.EmployeeActivityService;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.EmployeeActivityType;
import settings.SettingKey;

import java.net.InetAddress;
import java.util.Objects;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final NetworkService connectionInfo;
    public final EmployeeActivityService settings;
    public final SettingsStorage storage;

    /**
     * The last* fields live only in this instance. All three null means no connected state has
     * been recorded yet, and a new instance starts over.
     */
    public String lastNetworkName = null;
    public String lastIpAddress = null;
    public NetworkService.NetworkType lastConnectionType = null;
    public NetworkChangeReceiver(SettingsStorage storage, EmployeeActivityService settings, NetworkService connectionInfo) {
        this.storage = storage;
        this.settings = settings;
        this.connectionInfo = connectionInfo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            try {
                InetAddress localIpAddress = NetworkUtils.getLocalIpAddress();

                Log.d("ConnectivityService", "new ip address:" + localIpAddress.getHostAddress());

                String localTerminalIpAddress = storage.getStringSetting(SettingKey.LOCAL_TERMINAL_IP_ADDRESS );
                if(localTerminalIpAddress == null || !localTerminalIpAddress.equals(localIpAddress.getHostAddress()))
                {
                    storage.saveSetting(localIpAddress.getHostAddress(), SettingKey.LOCAL_TERMINAL_IP_ADDRESS, true);
                }

            } catch (Exception e) {
                // Any failure while reading or saving the address is only printed, and the step
                // below still runs with whatever address was stored before.
                e.printStackTrace();

            }
        }

        if(activeNetworkInfo != null && activeNetworkInfo.isConnected())
        {

            // The stored setting is read back instead of localIpAddress, which is out of scope
            // here and may not have been read at all.
            String ipAdress = storage.getStringSetting(SettingKey.LOCAL_TERMINAL_IP_ADDRESS);

            NetworkService.NetworkType connectionType = connectionInfo.getNetworkType();
            String networkName = connectionInfo.getWifiSsid();

            // Any one of the three differing counts as a change, so the same IP and type on a new
            // Wi-Fi name still schedules a new entry.
            if(!Objects.equals(ipAdress, lastIpAddress) || !Objects.equals(connectionType, lastConnectionType) || !networkName.equals(lastNetworkName))
            {
                lastIpAddress = ipAdress;
                lastConnectionType = connectionType;
                lastNetworkName = networkName;

                // logika logowania zmian ip
                EmployeeActivity.EmployeeActivityBuilder builder = settings.newActivityBuilder();
                builder.type = EmployeeActivityType.INTERNET_CONNECTED;
                MessageFormatter localizableEntityImpl = builder.formatter;
                String descriptionStart = localizableEntityImpl.translate("modules_connection_field_connectionType_title") + " " + connectionType;

                if(StringUtils.isNotEmpty(ipAdress))
                {
                    String ipAdressDescription = new StringBuilder(descriptionStart).append(", ")
                            .append(localizableEntityImpl.translate("modules_devices_IP_ADDRESS"))
                            .append(" ")
                            .append(ipAdress).toString();
                    descriptionStart = ipAdressDescription;
                }

                if(StringUtils.isNotEmpty(networkName))
                {
                    String networkNameDescription = new StringBuilder(descriptionStart).append(", ")
                            .append(localizableEntityImpl.translate("modules_connection_field_networkName_title"))
                            .append(" ")
                            .append(networkName).toString();
                    descriptionStart = networkNameDescription;
                }

                builder.description = new StringBuilder().append(localizableEntityImpl.format(builder.type)).append(" (").append(descriptionStart).append(")").toString();

                settings.scheduleSave(builder.build());
            }
        }
        else {
            // Only the first broadcast after a recorded connection saves the disconnect, and later
            // ones find all fields null and skip. A network that is connecting but not yet
            // connected also ends up in this branch.
            if(!(lastIpAddress==null && lastConnectionType==null && lastNetworkName==null)) {
                lastIpAddress = null;
                lastConnectionType = null;
                lastNetworkName = null;
                EmployeeActivity.EmployeeActivityBuilder builder = settings.newActivityBuilder();
                builder.type = EmployeeActivityType.INTERNET_DISCONNECTED;
                builder.description = builder.formatter.format(builder.type);
                settings.scheduleSave(builder.build());
            }
        }

    }
}
