/*
 * Header variant of the form converter. It works six columns narrower than the given width and
 * opens the form with the code held by its HeaderType. Every row becomes a formline command with
 * fl631, including empty rows. QR lines produce no command.
 */
package com.eldevex.printer.data.drivers.impl.torveren.builder.baseText;

import printer.FiscalPrinterCommands;

import app.print.line.BillLine2;
import app.print.line.QrCodeLine;
import app.product.ProductRecord;

import java.util.ArrayList;

public final class TorverenHeaderConverter extends AbstractTorverenTextConverter {
    public final FiscalPrinterCommands commandBuilder;
    public final HeaderType headerType;

    public TorverenHeaderConverter(FiscalPrinterCommands commandBuilder, int width, HeaderType headerType) {
        // The base class gets width - 6, so for width 48 every row, rule and padding is 42 columns
        // wide.
        super(width - 6);
        this.commandBuilder = commandBuilder;
        this.headerType = headerType;
    }

    @Override
    public final int getLineWidth(BillLine2 b) {
        if (b instanceof QrCodeLine) {
            return IGNORE_ABSTRACT_FORMATTING;
        }
        return width;
    }

    @Override
    public final ProductRecord headerCommand() {
        return commandBuilder.buildFormStart(headerType.command);
    }

    @Override
    public final ProductRecord footerCommand() {
        ArrayList<String> params = new ArrayList<>();
        params.add("fn200");
        return commandBuilder.buildCommand("formend", params);
    }

    @Override
    public final ProductRecord lineCommand(String info) {
        // The loop adds a newline only after the first part, so "ABC" becomes "s1ABC\n" and an
        // empty row becomes "s1\n".
        String[] parts = {info, ""};
        ArrayList<String> params = new ArrayList<>();
        // join the parts with a newline after the "s1" prefix
        StringBuilder line = new StringBuilder("s1");
        for (int i = 0; i < 2; i++) {
            line.append(parts[i]);
            if (1 != i) {
                line.append('\n');
            }
        }
        params.add(line.toString());
        params.add("fn200");
        params.add("fl631");
        return commandBuilder.buildCommand("formline", params);
    }

    @Override
    public final Object convertQrCode(QrCodeLine qrCodeLine) {
        // A null result is dropped by convertWrapped, so a QR line leaves nothing in a header.
        return null;
    }

    public enum HeaderType {
        CONFIRMATION_HEADER("75"),
        REPORT_HEADER("76"),
        /**
         * CONFIRMATION_HEADER and SIGNATURE_HEADER pass the same form code.
         */
        SIGNATURE_HEADER("75");

        String command;

        HeaderType(String command) {
            this.command = command;
        }
    }
}
