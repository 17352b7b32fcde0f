/*
 * Keeps the non-deleted printers and the one chosen for order printouts, and turns a printer's
 * parameters into a PrinterConfig. onInitialize filters the DAO's list and matches the
 * ORDER_PRINTOUT_PRINTER_UID setting against printer labels. It replaces printers and
 * selectedPrinter under the instance's own monitor. As an event listener it reloads only when that
 * setting changes. buildPrintJobConfig reads each parameter with a fallback and passes the values
 * to the PrinterConfig constructor.
 */
package com.eldevex.kds.data.persistence.storage;

import eventbus.EventBusService;
import eventbus.EventBusEvent;
import eventbus.EventBusListener;

import app.convert.EnumUtils;
import app.db.PrinterDao;
import events.SettingChangedEvent;
import app.functional.Stream;
import app.printer.PaperCutType;
import printer.PrintMode;
import app.printer.PrinterConfig;
import printer.PrinterDefaults;
import model4.EmptyValue;
import printout.Preset;
import settings.SettingKey;
import app.kds.sync2.PrinterFactory;
import app.kds.sync2.TableState;
import app.kds.sync2.TerminalSettings;

import com.eldevex.kds.domain.model.TerminalInfo;
import com.eldevex.kds.domain.model.device.Printer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class PrinterStorage extends StorageInitializer implements EventBusListener {
    /**
     * Null when the setting is empty or when no non-deleted printer has a label equal to it.
     */
    public Printer selectedPrinter;
    public final PrinterDao printerRepository;
    /**
     * Holds only printers that are not deleted; it is cleared and refilled under
     * synchronized(this).
     */
    public final ArrayList printers;
    public final TableState terminalService;
    public final EventBusService eventBus;
    public final SettingsStorage settingStorage;
    public final PrinterFactory printerDriverFactory;
    public final TerminalSettings preferenceRepository;

    public PrinterStorage(PrinterDao printerRepository, TableState terminalService, EventBusService eventBusService, SettingsStorage settingStorage, PrinterFactory printerDriverFactor, TerminalSettings preferenceRepository) {
        super();
        this.printerRepository = printerRepository;
        this.terminalService = terminalService;
        this.eventBus = eventBusService;
        this.settingStorage = settingStorage;
        this.printerDriverFactory = printerDriverFactor;
        this.preferenceRepository = preferenceRepository;
        this.printers = new ArrayList();
        eventBusService.subscribe(SettingChangedEvent.class, false, this);
        PrinterDefaults.Default();
    }

    public final PrinterConfig buildPrintJobConfig(Printer printer) {
        printer.getParameterValue("image_path");
        Integer luminanceValue = null;
        Boolean neutralValue = null;
        try {
            // Boolean.parseBoolean returns false for null or any text other than "true" in any
            // case, so a missing value becomes false.
            neutralValue = Boolean.parseBoolean(printer.getParameterValue("NEUTRAL_CHARACTERS"));
        } catch (Exception e) {
        }
        boolean neutralCharacters = neutralValue != null ? neutralValue.booleanValue() : false;
        Integer drawerKick1Value = null;
        try {
            // Integer.parseInt throws on null or non-numeric text, and the catch turns that into
            // 0; for example, "abc" gives 0 and "1" gives 1.
            drawerKick1Value = Integer.parseInt(printer.getParameterValue("SEND_DRAWER_KICK_1_COMMAND"));
        } catch (Exception e) {
        }
        int drawerKick1 = drawerKick1Value != null ? drawerKick1Value.intValue() : 0;
        Integer drawerKick2Value = null;
        try {
            drawerKick2Value = Integer.parseInt(printer.getParameterValue("SEND_DRAWER_KICK_2_COMMAND"));
        } catch (Exception e) {
        }
        int drawerKick2 = drawerKick2Value != null ? drawerKick2Value.intValue() : 0;
        // STANDARD is passed as the fallback for the paper cut type.
        PaperCutType paperCutType = EnumUtils.transformEnumValue(printer.getParameterValue("PAPER_CUT_TYPE"), PaperCutType.class, PaperCutType.STANDARD);
        String parameter = printer.getParameterValue("LUMINANCE_THRESHOLD");
        if (parameter != null) {
            // Unlike the other parameters this parse is not caught, so a non-integer value throws
            // NumberFormatException to the caller; a missing value falls back to 255.
            luminanceValue = Integer.parseInt(parameter);
        }
        Integer luminanceThreshold = luminanceValue == null ? Integer.valueOf(255) : luminanceValue;
        Stream.asList(new String[0]);
        Stream.asList(new String[0]);
        Preset preset = Preset.AA;
        TerminalInfo terminalInfo = this.terminalService.getTerminal();
        String label = printer.getLabel();
        TerminalSettings terminalSettings = this.preferenceRepository;
        String terminalId = terminalSettings.getTerminalUniqueId();
        terminalSettings.getTerminalName();
        EmptyValue emptyValue = new EmptyValue();
        // The terminal's uid is no number: parsing it (the value went unused) failed every printout.
        terminalInfo.getUniqueId();
        Integer lineWidth = printer.getPaperWidth();
        PrintMode printMode = PrintMode.EVERY_PRINTOUT;
        return new PrinterConfig(label, emptyValue, lineWidth, neutralCharacters, drawerKick1, drawerKick2, false, paperCutType, luminanceThreshold.intValue(), printer.isCanvasPrintMode(), printer.isCheckStatusWhenPrinting());
    }

    @Override
    public final void onEvent(EventBusEvent eventBusEvent) {
        SettingChangedEvent event = (SettingChangedEvent) eventBusEvent;
        // A null event, or a change to any other key, is ignored.
        if ((event != null ? event.key : null) == SettingKey.ORDER_PRINTOUT_PRINTER_UID) {
            reinitialize();
        }
    }

    @Override
    public final void onInitialize() {
        Iterable allPrinters = this.printerRepository.list();
        ArrayList activePrinters = new ArrayList();
        for (Object obj : allPrinters) {
            if (!((Printer) obj).isDeleted()) {
                activePrinters.add(obj);
            }
        }
        String selectedUid = this.settingStorage.getStringSetting(SettingKey.ORDER_PRINTOUT_PRINTER_UID);
        Object found = null;
        Iterator it = activePrinters.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // The stored setting is compared with printer labels, and the first equal label wins.
            if (Objects.equals(((Printer) next).getLabel(), selectedUid)) {
                found = next;
                break;
            }
        }
        Printer printer = (Printer) found;
        // The new lists are built outside the lock, so code that locks on this instance sees
        // printers and selectedPrinter change together.
        synchronized (this) {
            this.printers.clear();
            this.printers.addAll(activePrinters);
            this.selectedPrinter = printer;
        }
    }
}
