/*
 * A device stored in ObjectBox whose printer settings live as text in the inherited parameter map,
 * under keys such as driver, PAPER_WIDTH and KEEP_PRINTER_CONNECTION. The constructors and the
 * create factories fill that map through the typed setters. The boolean queries read the map back
 * and fall back to per-driver defaults when a key is missing. getDriver turns the stored driver
 * name into a DeviceCategory and remaps some values, and the other queries check the driver
 * through it, so they see the remapped value.
 */
package com.eldevex.kds.domain.model.device;

import app.convert.EnumUtils;
import app.convert.Pair2;

import functional.ParseUtils;

import app.printer.PaperCutType;

import io.objectbox.annotation.Entity;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

@Entity
public class Printer extends Device implements Serializable {

    public List<Pair2<String, Integer>> directionList = null;

    /**
     * Sets only the type, the id, an epoch edit date and a paper width of 48. The interface stays
     * null and no driver key is written, so getDriver falls back to TORVEREN.
     */
    public Printer(String uniqueId) {
        this.deviceType = DeviceType.PRINTER;
        this.uniqueId = uniqueId;
        this.updatedAt = new Date(0);
        this.setPaperWidth(48);
    }

    /**
     * These defaults describe a LAN TORVEREN printer on port 9100 with a fresh random id.
     */
    public Printer() {
        this.deviceType = DeviceType.PRINTER;
        this.deviceInterface = DeviceInterface.LAN;
        this.setDriver(DeviceCategory.TORVEREN);
        this.uniqueId = UUID.randomUUID().toString();
        this.setPort(9100);
        this.setKeepConnection(false);
        this.setPaperWidth(48);
    }

    public Printer(String terminalUid, String name, String bluetoothName, String bluetoothAddress, String ipAddress, DeviceCategory driver, DeviceInterface deviceInterface, Integer port, String imagePath, Boolean keepPrinterConnection) {
        // Runs the no-argument constructor first, so its defaults (random id, LAN, TORVEREN, port
        // 9100) apply, and the arguments below then overwrite them.
        this();
        this.name = name;
        this.setBluetoothAddress(bluetoothAddress);
        this.setBluetoothName(bluetoothName);
        this.setIpAddress(ipAddress);
        this.terminalUid = terminalUid;
        this.setDriver(driver);
        // A null image path removes the key, so no "image_path" entry is left behind.
        if (imagePath == null) {
            this.parameters.remove("image_path");
        } else {
            this.parameters.put("image_path", imagePath);
        }
        this.deviceInterface = deviceInterface;
        // A null port removes the 9100 default set earlier instead of keeping it.
        this.setPort(port);
        this.setKeepConnection(keepPrinterConnection);
    }

    /**
     * This constructor does not call the no-argument constructor and sets no unique id, so
     * uniqueId stays null.
     */
    public Printer(String ipAddress, int port, String bluetoothAddress, String bluetoothName, Integer paperWidth, DeviceInterface deviceInterface, DeviceCategory driver, Boolean keepPrinterConnection) {
        this.deviceType = DeviceType.PRINTER;
        this.setIpAddress(ipAddress);
        this.setPort(port);
        this.deviceInterface = deviceInterface;
        this.setPaperWidth(paperWidth);
        this.setBluetoothAddress(bluetoothAddress);
        this.setBluetoothName(bluetoothName);
        this.setDriver(driver);
        this.setKeepConnection(keepPrinterConnection);
    }

    /**
     * Builds through the Device constructor, then replaces the map with a copy of the source's
     * parameters, so the copied entries override what the super call wrote. databaseId, deleted
     * and updatedAt are not copied from the source.
     */
    public Printer(Printer sourcePrinter) {
        super(DeviceType.PRINTER, sourcePrinter.getParameterValue("ip_address"), sourcePrinter.getPort(), sourcePrinter.deviceInterface, sourcePrinter.uniqueId);
        this.setBluetoothAddress(this.getParameterValue("blt_device_address"));
        this.name = sourcePrinter.name;
        this.terminalUid = sourcePrinter.terminalUid;
        this.parameters = new LinkedHashMap<>(sourcePrinter.parameters);

    }

    public static Printer create(String printerName, String uniqueId, DeviceInterface deviceInterface, String bluetoothAddress, int vendorId, int productId, String ipAddress, String macAddress, int port, DeviceCategory deviceCategory) {
        Printer printer = new Printer();
        printer.name = printerName;
        printer.uniqueId = uniqueId;
        // With a null category the TORVEREN driver from the default constructor stays.
        if (deviceCategory != null) {
            printer.setDriver(deviceCategory);
        }

        switch (deviceInterface) {
            case BLUETOOTH:
                // Bluetooth TORVEREN printers keep their connection open; every other combination
                // keeps the default of false.
                if (deviceCategory == DeviceCategory.TORVEREN || deviceCategory == null) {
                    printer.setKeepConnection(true);
                }
                printer.setDeviceInterface(DeviceInterface.BLUETOOTH);
                printer.setBluetoothName(printerName);
                printer.setBluetoothAddress(bluetoothAddress);
                return printer;
            // Like the Bluetooth branch, the USB branch sets its own fields and returns before the
            // Bluetooth step at the end.
            case USB:
                printer.setDeviceInterface(DeviceInterface.USB);
                printer.setUsbVendorId(vendorId);
                printer.setUsbProductId(productId);
                return printer;

            // LAN uses break instead of return, so it also reaches the Bluetooth step below.
            // Interfaces with no case here keep the LAN interface set by the default constructor.
            case LAN:
                printer.setDeviceInterface(DeviceInterface.LAN);
                printer.setIpAddress(ipAddress);
                printer.setMacAddress(macAddress);
                printer.setPort(port);
                break;
        }

        printer.setBluetoothAddress(bluetoothAddress);
        return printer;
    }

    /**
     * A null port falls back to the category's default port. The name is the fixed prefix followed
     * by the enum constant's name.
     */
    public static Printer createLanTestPrinter(DeviceCategory category, String ipAddress, String macAddress, Integer port) {
        Printer testPrinter = new Printer();
        testPrinter.setDriver(category);
        testPrinter.setIpAddress(ipAddress);
        testPrinter.setMacAddress(macAddress);
        if (port != null) {
            testPrinter.setPort(port);
        } else {
            testPrinter.setPort(category.getDefaultPort());
        }
        testPrinter.setName("Drukarka " + category.name());
        testPrinter.setDeviceInterface(DeviceInterface.LAN);
        return testPrinter;
    }

    /**
     * updatedAt serves as the last edit date.
     */
    @Override
    public final Date getLastEditDate() {
        return this.updatedAt;
    }

    /**
     * PaxInnerPrinter always reports canvas mode. For other drivers the flag text decides, and
     * Boolean.parseBoolean gives true only for "true" in any letter case.
     */
    public final boolean isCanvasPrintMode() {
        if (this.getDriver() == DeviceCategory.PaxInnerPrinter) {
            return true;
        }
        String parameter = this.getParameterValue("canvas_print_mode");
        if (parameter == null) {
            return false;
        }

        return Boolean.parseBoolean(parameter);
    }

    /**
     * Gives true only when the effective interface is USB and the stored flag parses as true.
     */
    public final boolean isUsbTestMode() {
        DeviceInterface deviceInterface = this.getEffectiveDeviceInterface();
        if (deviceInterface != DeviceInterface.USB) {
            return false;
        }

        String parameter = this.getParameterValue("USB_TEST_MODE");
        if (parameter == null) {
            return false;
        }

        return Boolean.parseBoolean(parameter);
    }

    /**
     * Status checks apply only to EPSON and Sunmi. For those two a missing flag counts as true, so
     * the check stays on until false is stored.
     */
    public final boolean isCheckStatusWhenPrinting() {
        if (this.getDriver() != DeviceCategory.EPSON && this.getDriver() != DeviceCategory.Sunmi) {
            return false;
        }
        String parameter = this.getParameterValue("CHECK_PRINTER_STATUS_WHEN_PRINTING");

        if (parameter == null) {
            return true;
        }

        return Boolean.parseBoolean(parameter);
    }

    /**
     * True only for TORVEREN over Bluetooth or USB; a LAN TORVEREN gives false.
     */
    public final boolean isTorverenConnected() {
        if (this.getDriver() == DeviceCategory.TORVEREN) {
            if (this.deviceInterface == DeviceInterface.BLUETOOTH || this.deviceInterface == DeviceInterface.USB) {
                return true;
            }
        }
        return false;
    }

    public final DeviceInterface getEffectiveDeviceInterface() {
        if (this.deviceInterface == DeviceInterface.NEXT && this.getDriver() == DeviceCategory.NOVITUS) {
            return DeviceInterface.INTERNAL;
        }
        return this.deviceInterface;
    }

    /**
     * Reads the exact key PAPER_WIDTH, not the case-insensitive lookup, and passes 48 to
     * ParseUtils.parseToInt as the default.
     */
    public final Integer getPaperWidth() {
        int defaultValue;
        defaultValue = 48;
        return ParseUtils.parseToInt(parameters.get("PAPER_WIDTH"), defaultValue);
    }

    /**
     * TORVEREN is given as the fallback when the "driver" parameter is missing.
     */
    public final DeviceCategory getDriver() {
        DeviceCategory deviceCategory = EnumUtils.transformEnumValue(this.getParameterValue("driver"), DeviceCategory.class, DeviceCategory.TORVEREN);
        // NOVITUS on the deprecated NEXT interface is reported as NOVITUS_NEXT_ONE.
        if (deviceCategory == DeviceCategory.NOVITUS && this.deviceInterface == DeviceInterface.NEXT) {
            return DeviceCategory.NOVITUS_NEXT_ONE;
        }
        // TORVEREN_OLD is reported as TORVEREN, so callers never see TORVEREN_OLD.
        if (deviceCategory == DeviceCategory.TORVEREN_OLD) {
            return DeviceCategory.TORVEREN;
        }

        return deviceCategory;
    }

    public final void setCheckStatusWhenPrinting(boolean printerStatusWhenPrinting) {
        this.parameters.put("CHECK_PRINTER_STATUS_WHEN_PRINTING", String.valueOf(printerStatusWhenPrinting));
    }

    public final void setCanvasPrintMode(boolean enableCanvas) {
        this.parameters.put("canvas_print_mode", String.valueOf(enableCanvas));
    }

    /**
     * Stores the Boolean as text using String.valueOf.
     */
    public final void setKeepConnection(Boolean keepConnection) {
        this.parameters.put("KEEP_PRINTER_CONNECTION", String.valueOf(keepConnection));
    }

    public final void setUsbTestMode(boolean usbTestMode) {
        this.parameters.put("USB_TEST_MODE", String.valueOf(usbTestMode));
    }

    public final void setNeutralCharacters(boolean neutralCharacters) {
        this.parameters.put("NEUTRAL_CHARACTERS", Boolean.toString(neutralCharacters));
    }

    /**
     * Stores the constant's name.
     */
    public final void setPaperCutType(PaperCutType paperCutType) {
        this.parameters.put("PAPER_CUT_TYPE", paperCutType.name());

    }

    public final void setPaperWidth(int paperWidth) {
        this.parameters.put("PAPER_WIDTH", String.valueOf(paperWidth));
    }

    /**
     * Stores the enum name, which getDriver later turns back into the constant.
     */
    public final void setDriver(DeviceCategory deviceCategory) {
        this.parameters.put("driver", deviceCategory.name());
    }

    /**
     * Drawer kick commands are stored as decimal text.
     */
    public final void setDrawerKick1Command(int command) {
        this.parameters.put("SEND_DRAWER_KICK_1_COMMAND", Integer.toString(command));
    }

    public final void setDrawerKick2Command(int command) {
        this.parameters.put("SEND_DRAWER_KICK_2_COMMAND", Integer.toString(command));
    }
}
