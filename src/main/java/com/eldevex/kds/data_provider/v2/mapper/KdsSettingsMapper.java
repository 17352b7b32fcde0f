/*
 * Converts between the terminal DTO and the domain TerminalInfo in both directions, turning each
 * setting into a key/value pair and back; a null settings or properties collection stays null
 * rather than becoming empty.
 */
package com.eldevex.kds.data_provider.v2.mapper;

import app.kds.order.TerminalType;

import mapping.Mapper;

import app.terminal.model.Setting;
import app.terminal.model.Terminal;

import com.eldevex.kds.domain.model.KeyValue;
import com.eldevex.kds.domain.model.TerminalInfo;

import state.DeviceState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class KdsSettingsMapper extends Mapper {
  public static TerminalInfo toSettingsDomain(Terminal terminal) {
    String uniqueId = terminal.getUid();
    String name = terminal.getName();
    String customName = terminal.getCustomName();
    int id = terminal.getTerminalId();
    // The app version, app version code and IP address fill the fifth, sixth and seventh
    // TerminalInfo constructor arguments, in that order.
    String address = terminal.getAppVersion();
    String token = terminal.getAppVersionCode();
    String version = terminal.getIpAddress();

    ArrayList<KeyValue> list;
    List<Setting> settings = terminal.settings;
    if (settings == null) {
      list = null;
    } else {
      list = new ArrayList<>();
      for (Setting setting : settings) {
        String key = setting.getName();
        String value = setting.getValue();
        String.valueOf(setting);
        // Each pair gets id 0 and keeps only the setting's name and value.
        KeyValue keyValue = new KeyValue(0, key, value);
        list.add(keyValue);
      }
    }
    DeviceState status = terminal.status;
    // Only DISABLED marks the terminal disabled; a null status counts as enabled.
    boolean disabled = status != null && status == DeviceState.DISABLED;

    return new TerminalInfo(uniqueId, name, customName, id, address, token, version, list, disabled);
  }

  public static Terminal toSettingsDto(TerminalInfo terminalInfo) {
    String uniqueId = terminalInfo.uniqueId;
    String name = terminalInfo.name;
    String displayName = terminalInfo.displayName;
    Date date = new Date();
    String address = terminalInfo.appVersion;
    String token = terminalInfo.token;
    String version = terminalInfo.ipAddress;
    // The device type is always the name of TerminalType.KDS, whatever the source.
    String deviceType = TerminalType.KDS.name();
    ArrayList<Setting> list;
    Collection<KeyValue> properties = terminalInfo.properties;
    if (properties == null) {
      list = null;
    } else {
      list = new ArrayList<>();
      for (KeyValue propertyKey : properties) {
        // Each setting gets its own fresh timestamp and the ENABLED state, and the pair's id is
        // not carried over.
        Date lastEditDate = new Date();
        Setting setting1 = new Setting(
            lastEditDate,
            propertyKey.key,
            propertyKey.value,
            DeviceState.ENABLED);
        list.add(setting1);
      }
    }

    return new Terminal(uniqueId, name, displayName, date, address, token, version, deviceType, list);
  }
}
