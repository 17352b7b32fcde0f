/*
 * Produces form commands through the injected FiscalPrinterCommands. Each text row becomes a
 * formline command, the document opens with buildFormStart and closes with a formend command. A QR
 * line is never wrapped and becomes two commands: a qrcode command added to the lines list, then a
 * formbarcode2d command returned to the caller. Barcodes are overridden to use buildFormBarcode
 * instead of throwing.
 */
package com.eldevex.printer.data.drivers.impl.torveren.builder.baseText;

import printer.FiscalPrinterCommands;

import app.functional.StringUtils;
import app.print.line.BarcodeLine;
import app.print.line.BillLine2;
import app.print.line.FixedBarcodeLine;
import app.print.line.QrCodeLine;
import app.product.ProductRecord;

import java.util.ArrayList;

public final class TorverenFormConverter extends AbstractTorverenTextConverter {
    public final FiscalPrinterCommands commandBuilder;

    public TorverenFormConverter(FiscalPrinterCommands commandBuilder, int width) {
        super(width);
        this.commandBuilder = commandBuilder;
    }

    @Override
    public final int getLineWidth(BillLine2 b) {
        // Returning the ignore marker keeps convertWrapped from splitting a QR payload at spaces
        // into several codes.
        if (b instanceof QrCodeLine) {
            return IGNORE_ABSTRACT_FORMATTING;
        }
        return width;
    }

    @Override
    public final ProductRecord headerCommand() {
        return commandBuilder.buildFormStart("74");
    }

    @Override
    public final ProductRecord footerCommand() {
        ArrayList<String> params = new ArrayList<>();
        params.add("fn200");
        return commandBuilder.buildCommand("formend", params);
    }

    @Override
    public final ProductRecord lineCommand(String info) {
        // An empty row yields null, which the callers drop, so no empty formline is sent. Blank
        // lines reach this method as full-width space strings instead.
        if (StringUtils.isEmpty(info)) {
            return null;
        }
        ArrayList<String> params = new ArrayList<>();
        params.add("s1" + info);
        params.add("fn200");
        params.add("fl711");
        return commandBuilder.buildCommand("formline", params);
    }

    @Override
    public final Object convertQrCode(QrCodeLine qrCodeLine) {
        final String content = qrCodeLine.getContent();

        // A width of 42 or less selects the px3 parameter; any wider width selects px10.
        final boolean smallPrinter = width <= 42;

        ArrayList<String> params = new ArrayList<>();
        if (smallPrinter) {
            params.add("px3");
        } else {
            params.add("px10");
        }
        params.add("el0");
        params.add("hx0");
        // The payload goes through trimToLength with a limit of 2000 before being placed behind
        // the tx prefix.
        params.add("tx" + StringUtils.trimToLength(content, 2000));
        // Adding the qrcode command here puts it in the list before the formbarcode2d command
        // returned below, which convertWrapped appends afterwards.
        addLine(commandBuilder.buildCommand("qrcode", params));

        ArrayList<String> barcodeParams = new ArrayList<>();
        barcodeParams.add("fn200");
        return commandBuilder.buildCommand("formbarcode2d", barcodeParams);
    }

    @Override
    public final ProductRecord convertBarcode(BarcodeLine b) {
        return commandBuilder.buildFormBarcode(b.getContent());
    }

    @Override
    public final ProductRecord convertCompactBarcode(FixedBarcodeLine b) {
        return commandBuilder.buildFormBarcode(b.getContent());
    }
}
