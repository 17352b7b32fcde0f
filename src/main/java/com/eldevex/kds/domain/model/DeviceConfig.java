/*
 * Holds one device's connection settings as public mutable fields and turns them into a Printer.
 * Each static factory fills only the fields for one connection style and leaves the rest at null,
 * 0 or false. toPrinter copies the fields across with a few fallbacks, and toValidatedPrinter
 * builds on it to reject incomplete printer setups. Equality and hashing use a fixed subset of
 * fields, so uniqueId and several others do not affect them.
 */
package com.eldevex.kds.domain.model;

import app.functional.StringUtils;
import com.eldevex.kds.domain.model.device.Device;
import com.eldevex.kds.domain.model.device.DeviceCategory;
import com.eldevex.kds.domain.model.device.DeviceInterface;
import com.eldevex.kds.domain.model.device.DeviceType;
import com.eldevex.kds.domain.model.device.Printer;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

public final class DeviceConfig implements Serializable {
    public String address;
    public String deviceAddress;
    public DeviceType deviceType;
    public String deviceName;
    public DeviceCategory model;
    public String host;
    public String macAddress;
    public boolean enabled;
    public boolean statusCheck;
    public Integer paperWidth;
    public int productId;
    public int vendorId;
    public int port;
    public Boolean autoPrint;
    public String name;
    public DeviceInterface connection;
    public Printer kind;
    /**
     * Each new instance gets its own random UUID string, which toPrinter passes on as the
     * printer's unique id; it is left out of equals and hashCode, so two configs differing only
     * here compare equal.
     */
    public String uniqueId = UUID.randomUUID().toString();

    /**
     * Only name, connection, driver and type are set; host, port and the Bluetooth and USB fields
     * keep their defaults of null or 0.
     */
    public static DeviceConfig createPrinter(String name, DeviceInterface connection, DeviceCategory driver) {
        DeviceConfig config = new DeviceConfig();
        config.name = name;
        config.connection = connection;
        config.model = driver;
        config.deviceType = DeviceType.PRINTER;
        return config;
    }

    /**
     * Builds address from host and port, for example host kitchen and port 9100 give kitchen:9100;
     * a null host yields null:9100 through string concatenation.
     */
    public static DeviceConfig createLanPrinter(String name, String host, String macAddress, int port, DeviceCategory driver) {
        DeviceConfig config = new DeviceConfig();
        config.name = name;
        config.connection = DeviceInterface.LAN;
        config.port = port;
        config.host = host;
        config.macAddress = macAddress;
        config.address = host + ":" + port;
        config.model = driver;
        config.deviceType = DeviceType.PRINTER;
        return config;
    }

    /**
     * The statusCheck argument is stored in enabled, so the statusCheck field keeps false, and the
     * type is UNKNOWN.
     */
    public static DeviceConfig createBltDevice(final String name, final String deviceAddress, final String BluetoothName, boolean statusCheck) {
        DeviceConfig config = new DeviceConfig();
        config.name = name;
        config.deviceAddress = deviceAddress;
        config.connection = DeviceInterface.BLUETOOTH;
        config.deviceName = BluetoothName;
        config.enabled = statusCheck;
        config.deviceType = DeviceType.UNKNOWN;
        return config;
    }

    /**
     * The USB device name is kept in deviceAddress, the same field the Bluetooth factory uses for
     * its address.
     */
    public static DeviceConfig createUsbDevice(String name, String deviceName, int vendorId, int productId) {
        DeviceConfig config = new DeviceConfig();
        config.name = name;
        config.deviceAddress = deviceName;
        config.connection = DeviceInterface.USB;
        config.vendorId = vendorId;
        config.productId = productId;
        config.deviceType = DeviceType.UNKNOWN;
        return config;
    }

    /**
     * Always returns a new Printer; a null model becomes the EPSON driver, paperWidth and
     * autoPrint are copied only when set so the Printer keeps its own values otherwise, and status
     * checking while printing is always switched off.
     */
    public Printer toPrinter() {
        final Printer printer = new Printer();
        if (model == null) {
            printer.setDriver(DeviceCategory.EPSON);
        } else {
            printer.setDriver(model);
        }
        printer.applyDeviceInterface(connection);
        printer.setUniqueId(uniqueId);
        printer.setName(name);
        printer.setIpAddress(host);
        printer.setMacAddress(macAddress);
        // an unset port falls back to the driver's default port
        printer.setPort(port != 0 ? port : (model != null ? model.getDefaultPort() : 0));
        printer.setBluetoothAddress(deviceAddress);
        printer.setBluetoothName(deviceName);
        printer.setUsbVendorId(productId);
        printer.setUsbProductId(vendorId);
        printer.setUsbTestMode(statusCheck);
        printer.setCheckStatusWhenPrinting(false);
        if (paperWidth != null) {
            printer.setPaperWidth(paperWidth);
        }
        if (autoPrint != null) {
            printer.setCanvasPrintMode(autoPrint);
        }
        return printer;
    }

    // Returns the printer only for a printer with a driver and complete connection settings, otherwise null.
    public Printer toValidatedPrinter() {
        // The model check below reads this config's own field, so the EPSON fallback in toPrinter
        // does not let a null model pass.
        final Printer printer = toPrinter();
        DeviceInterface connection = printer.getEffectiveDeviceInterface();
        if (connection != null) {
            // Any device type other than PRINTER gives null, as does a null effective interface.
            switch (printer.getDeviceType()) {
                case PRINTER:
                    if (model == null) {
                        return null;
                    }
                    // Interfaces without a case here pass with no further check once the driver is
                    // present.
                    switch (printer.getEffectiveDeviceInterface()) {
                        case USB:
                            if (printer.getUsbVendorId() == null || printer.getUsbProductId() == null) {
                                return null;
                            }
                            break;
                        case BLUETOOTH:
                            if (StringUtils.isEmpty(printer.getParameterValue("blt_device_name")) || StringUtils.isEmpty(printer.getParameterValue("blt_device_address"))) {
                                return null;
                            }
                            break;
                        case LAN:
                            // LAN needs a port plus at least one of the IP address and MAC address
                            // parameters, so a MAC-only printer is accepted.
                            if (printer.getPort() == null || (StringUtils.isEmpty(printer.getParameterValue("ip_address")) && StringUtils.isEmpty(printer.getParameterValue("mac_address")))) {
                                return null;
                            }
                            break;
                    }
                    return printer;
                default:
                    return null;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceConfig that = (DeviceConfig) o;
        // Compares ten fields; uniqueId, address, deviceAddress, macAddress, paperWidth,
        // autoPrint, statusCheck and kind are ignored.
        return vendorId == that.vendorId &&
                productId == that.productId &&
                enabled == that.enabled &&
                port == that.port &&
                Objects.equals(name, that.name) &&
                connection == that.connection &&
                deviceType == that.deviceType &&
                Objects.equals(deviceName, that.deviceName) &&
                Objects.equals(host, that.host) &&
                model == that.model;
    }

    @Override
    public int hashCode() {
        // Mixes the same ten fields as equals with the usual 31 multiplier, so equal configs hash
        // alike; deviceType is dereferenced without a null check, so it must be set first, which
        // every factory does.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (connection != null ? connection.hashCode() : 0);
        result = 31 * result + deviceType.hashCode();
        result = 31 * result + (deviceName != null ? deviceName.hashCode() : 0);
        result = 31 * result + vendorId;
        result = 31 * result + productId;
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (host != null ? host.hashCode() : 0);
        result = 31 * result + port;
        result = 31 * result + (model != null ? model.hashCode() : 0);
        return result;
    }
}
