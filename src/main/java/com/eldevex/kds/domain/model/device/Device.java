/*
 * Base entity for a configured device. It holds identity fields (store id, unique id, name,
 * terminal uid, type, interface, deleted flag and edit date) and a string-to-string parameter map
 * that carries connection details. Typed setters for IP, MAC, port, login, password, Bluetooth and
 * USB ids write into that map under fixed keys. Typed getters read those values back through
 * getParameterValue, which matches keys without regard to case. Persistence code reloads a device
 * with restoreState, which replaces every field except the store id.
 */
package com.eldevex.kds.domain.model.device;

import app.entity.EditableEntity;

import app.functional.Stream;
import app.functional.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public abstract class Device implements EditableEntity {
    /**
     * The id given by the store. PrinterCursor reads a null value here as id 0.
     */
    @json.JsonTransient
    protected Long databaseId;

    @json.JsonTransient
    protected DeviceType deviceType;

    @json.JsonTransient
    protected DeviceInterface deviceInterface;

    @json.JsonTransient
    protected String uniqueId;

    @json.JsonTransient
    protected String name;

    @json.JsonTransient
    protected String terminalUid;

    @json.JsonTransient
    protected boolean deleted;
    /**
     * An insertion-ordered map of settings kept as text. A lookup returns the first key that
     * matches ignoring case, so when two keys differ only in case, the earlier key wins.
     */
    @json.JsonTransient
    protected LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
    /**
     * Starts at the epoch, and in this class only restoreState changes it.
     */
    @json.JsonTransient
    protected Date updatedAt = new Date(0);

    public Device() {
    }

    /**
     * The port comes in as an int and is boxed, so this constructor always writes the port key. A
     * null or empty IP removes the ip_address key instead of storing it.
     */
    public Device(DeviceType deviceType, String ipAddress, int port, DeviceInterface deviceInterface, String uniqueId) {
        this();
        this.deviceType = deviceType;
        this.setIpAddress(ipAddress);
        this.setPort(port);
        this.deviceInterface = deviceInterface;
        this.uniqueId = uniqueId;
    }

    @Override
    public final void setRemoteId(Long remoteId) {
        this.databaseId = remoteId;
    }

    /**
     * A null or empty value, as judged by StringUtils.isEmpty, removes the key. Any other value is
     * stored trimmed, so " 00:11 " is saved as "00:11".
     */
    public final void setMacAddress(String macAddress) {
        if (StringUtils.isEmpty(macAddress)) {
            parameters.remove("mac_address");
        } else {
            parameters.put("mac_address", macAddress.trim());
        }
    }

    public final void setIpAddress(String ipAddress) {
        if (StringUtils.isEmpty(ipAddress)) {
            parameters.remove("ip_address");
        } else {
            parameters.put("ip_address", ipAddress.trim());
        }
    }

    /**
     * Stores the number as text, so getPort must parse it back. A null port removes the key.
     */
    public final void setPort(Integer port) {
        if (port == null) {
            parameters.remove("port");
        } else {
            this.parameters.put("port", String.valueOf(port));
        }
    }

    public final void setUsbVendorId(Integer usbVendorId) {
        this.parameters.put("usb_vendor_id", String.valueOf(usbVendorId));
    }

    public final void setUsbProductId(Integer usbProductId) {
        this.parameters.put("usb_product_id", String.valueOf(usbProductId));
    }

    /**
     * Login and password are stored untrimmed, unlike the IP and MAC values.
     */
    public final void setPassword(String password) {
        if (StringUtils.isEmpty(password)) {
            parameters.remove("password");
        } else {
            parameters.put("password", password);
        }
    }

    public final void setLogin(String login) {
        if (StringUtils.isEmpty(login)) {
            parameters.remove("login");
        } else {
            parameters.put("login", login);
        }
    }

    /**
     * Only null removes the key here. An empty string is stored as it is, unlike in the IP setter.
     */
    public final void setBluetoothAddress(String bluetoothAddress) {
        if (bluetoothAddress == null) {
            parameters.remove("blt_device_address");
        } else {
            parameters.put("blt_device_address", bluetoothAddress);
        }
    }

    public final void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public final void setDeviceInterface(DeviceInterface deviceInterface) {
        this.deviceInterface = deviceInterface;
    }

    public final void setBluetoothName(String bluetoothName) {
        if (bluetoothName == null) {
            parameters.remove("blt_device_name");
        } else {
            parameters.put("blt_device_name", bluetoothName);
        }
    }

    public final void setTerminalUid(String terminalUid) {
        this.terminalUid = terminalUid;
    }

    public final void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public final Long getRemoteId() {
        return this.databaseId;
    }

    public final DeviceType getDeviceType() {
        return this.deviceType;
    }

    public final DeviceInterface getDeviceInterface() {
        return this.deviceInterface;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    /**
     * For the EditableEntity contract the label is the unique id, not the name.
     */
    @Override
    public final String getLabel() {
        return getUniqueId();
    }

    public final String getName() {
        return this.name;
    }

    public final String getTerminalUid() {
        return this.terminalUid;
    }

    /**
     * Returns the live map, so any change a caller makes to it changes this device.
     */
    public final LinkedHashMap<String, String> getParameters() {
        return this.parameters;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    /**
     * Parses the stored text. A missing or empty value gives null, and non-numeric text makes
     * Integer.parseInt throw NumberFormatException.
     */
    public final Integer getPort() {
        String portText = this.getParameterValue("port");
        if (StringUtils.isEmpty(portText)) {
            return null;
        }

        return Integer.parseInt(portText);

    }

    public final Integer getUsbProductId() {
        String productId = this.getParameterValue("usb_product_id");
        if (StringUtils.isEmpty(productId)) {
            return null;
        }

        return Integer.parseInt(productId);

    }

    public final Integer getUsbVendorId() {
        String vendorId = this.getParameterValue("usb_vendor_id");
        if (StringUtils.isEmpty(vendorId)) {
            return null;
        }

        return Integer.parseInt(vendorId);

    }

    public final boolean isDeleted() {
        return deleted;
    }

    public final void markDeleted() {
        deleted = true;
    }

    /**
     * Uses the same case-insensitive lookup as getParameterValue.
     */
    public final String getParameter(String key) {
        return getParameterValue(key);
    }

    // Looks up a parameter by key, ignoring case.
    public final String getParameterValue(String key) {
        // Scans the entries in insertion order. If both "Port" and "port" are present, a lookup of
        // "PORT" returns whichever was put first.
        Map.Entry<String, String> entry = Stream.on(parameters.entrySet()).firstOrNull(parameter -> matchesParameterKey(key, parameter));

        if (entry != null) {
            return entry.getValue();
        }

        return null;
    }

    /**
     * Compares every stored field except databaseId. Two copies of one device that carry different
     * store ids are therefore still equal.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || this.getClass() != object.getClass()) return false;
        Device device = (Device) object;
        if (!Objects.equals(this.uniqueId, device.uniqueId)) return false;
        if (this.deviceInterface != device.deviceInterface) return false;
        if (this.deviceType != device.deviceType) return false;
        if (!Objects.equals(this.name, device.name)) return false;
        if (!Objects.equals(this.terminalUid, device.terminalUid)) return false;
        if (this.deleted != device.deleted) return false;
        if (!Objects.equals(this.updatedAt, device.updatedAt)) return false;
        return Objects.equals(this.parameters, device.parameters);
    }

    /**
     * The given map is copied into a new LinkedHashMap, so later changes to the caller's map do
     * not reach this device. databaseId is left as it was.
     */
    public final void restoreState(String uniqueId, DeviceInterface deviceInterface, DeviceType deviceType, String name, String terminalUid, boolean deleted, Date updatedAt, HashMap<String, String> parameters) {
        this.uniqueId = uniqueId;
        this.deviceInterface = deviceInterface;
        this.deviceType = deviceType;
        this.name = name;
        this.terminalUid = terminalUid;
        this.deleted = deleted;
        this.updatedAt = updatedAt;
        this.parameters = new LinkedHashMap<>(parameters);
    }

    /**
     * Has the same effect as setDeviceInterface.
     */
    public final void applyDeviceInterface(DeviceInterface deviceInterface) {
        this.deviceInterface = deviceInterface;
    }

    private static boolean matchesParameterKey(String key, Map.Entry<String, String> entry) {
        return StringUtils.equalsIgnoreCase(entry.getKey(), key);
    }
}
