/*
 * Prints to an Epson printer through an EpsonTransport. With printHeader set, the document is
 * rendered to a bitmap, split into parts and framed by line-feed padding; otherwise it is
 * converted to text command bytes after padding. Every printout then gets one final block with
 * padding, the cut chosen by printMode, the buzzer and the repeated signal bytes. A failure to
 * send that block is ignored. setCopies and setTimeout both run the connect-and-probe check.
 */
package com.eldevex.printer.data.drivers.impl.epson;

import app.functional.FluentCollections;
import app.printer.PrinterConfig;

import com.eldevex.printer.data.printing.converters.BitmapPrintUtils;
import com.eldevex.printer.domain.exception.PrinterDriverCommunicationException;
import com.eldevex.printer.domain.exception.PrinterDriverException;

import render.BitmapRenderer;
import epson.EpsonTransport;
import epson.ProbingPrinterConnection;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Driver for printing to epson printers
 */
public final class EpsonTextPrinterDriver extends EpsonBaseDriver {

    /**
     * This driver owns the connection: it connects in initialize and disconnects in endJob.
     */
    public final EpsonTransport connection;
    public final int paperWidth;

    public EpsonTextPrinterDriver(PrinterConfig config, int paperWidth, EpsonTransport connection) {
        super(config);
        this.paperWidth = paperWidth;
        this.connection = connection;
    }

    @Override
    public final void initialize() {
        // Connects without the timeout that the image driver uses.
        connection.connect();
    }

    @Override
    public final void endJob() {
        connection.disconnect();
    }

    @Override
    public final void cancel() {
        try {
            connection.connect();
            connection.write(new byte[]{});
        } catch (PrinterDriverException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException t) {
            throw new PrinterDriverCommunicationException(t.getMessage());
        } finally {
            // Runs even on failure, so the connection is closed and logoPending is cleared.
            connection.disconnect();
            logoPending = false;
        }
    }

    @Override
    public final void setCopies(int copies) {
        // The copies value is used as the connect and probe timeout.
        setTimeout(copies);
    }

    @Override
    public final void setTimeout(int timeout) {
        connection.connectWithTimeout(timeout, false);
        connection.disconnect();
        if (connection instanceof ProbingPrinterConnection) {
            // Evaluation short-circuits, so the driver throws only when all three model probes
            // fail.
            if (probeConnection(1000, timeout) && probeConnection(1300, timeout) && probeConnection(1200, timeout)) {
                throw new PrinterDriverException("Not printer!");
            }
        }
    }

    @Override
    public final void printContent() throws IOException {
        if (config.printHeader) {
            // send padding
            try {
                checkLogoStatus();
                // buildPaddingBytes returns the shared PADDING array, two line feeds.
                connection.write(buildPaddingBytes());
            } catch (IOException e) {
                throw new IOException(e.getMessage() + " (PADDING, IMAGE)");
            }
            // send text data
            try {
                final Bitmap billBitmap = new BitmapRenderer(paperWidth).render(printItems);
                checkLogoStatus();

                // Each part of the split bitmap becomes its own write, with no padding before the
                // first part.
                final List<Bitmap> printoutParts = BitmapPrintUtils.splitBitmap(billBitmap, 2000);
                final List<byte[]> printoutBytesParts = new ArrayList<>();
                for (Bitmap printoutPart : printoutParts) {
                    final byte[] printoutBytes = BitmapPrintUtils.getPrintoutBytes(printoutPart);
                    printoutBytesParts.add(printoutBytes);
                }

                for (byte[] bytes : printoutBytesParts) {
                    connection.write(bytes);
                }

                checkLogoStatus();
                // Adds two line feeds after the last bitmap part, only in the header path.
                connection.write(EpsonCommands.PADDING);

            } catch (IOException e) {
                throw new IOException(e.getMessage() + " (PRINTOUT)");
            }
        } else {
            // send padding
            try {
                connection.write(buildPaddingBytes());
            } catch (IOException e) {
                throw new IOException(e.getMessage() + " (PADDING, IMAGE)");
            }
            try {
                connection.write(buildTextBytes());
            } catch (IOException e) {
                throw new IOException(e.getMessage() + " (PRINTOUT)");
            }
        }

        // send end of printout block
        try {
            // Runs on both paths after content succeeds; an exception from content skips it.
            connection.write(buildFinalCommands());
        } catch (IOException e) {
        }
    }

    @Override
    public final Byte readStatusByte(int retries, List<Byte> bytes) {
        // Each empty response uses up one retry, with no delay; after the last one, null marks the
        // printer as unreachable.
        final List<Byte> result = connection.readResponse(bytes);
        if (result.size() == 0) {
            if (retries > 0) {
                return readStatusByte(retries - 1, bytes);
            } else {
                // failing if no response from printer
                return null;
            }
        } else {
            return result.get(0);
        }
    }

    /**
     * Builds bytes to print a text document
     */
    public final byte[] buildTextBytes() {
        final List<Byte> printContent = FluentCollections.on(new EpsonPrinterConverter(config.autoCut, new EpsonTextFormatter(paperWidth)).convertDocument(printItems)) //
                .flatMap(lineBytes -> lineBytes) //
                .toList();
        final byte[] printoutBytes = new byte[printContent.size()];
        for (int i = 0; i < printContent.size(); i++) {
            printoutBytes[i] = printContent.get(i);
        }
        return printoutBytes;
    }

    /**
     * Builds bytes of beginning padding
     */
    public final byte[] buildPaddingBytes() {
        return EpsonCommands.PADDING;
    }


    /**
     * Example: leftMargin 2 and topMargin 1 add two DK_SIGNAL_1 sequences and one DK_SIGNAL_2
     * sequence. They sleep 1000 ms while building, yet everything is sent in a single write.
     */
    public final byte[] buildFinalCommands() throws IOException {
        final ByteArrayOutputStream commands = new ByteArrayOutputStream();
        // padding before the cut
        commands.write(EpsonCommands.PADDING);
        commands.write(EpsonCommands.PADDING);
        commands.write(EpsonCommands.PADDING);

        final ByteArrayOutputStream cut = new ByteArrayOutputStream();
        // A printMode with no case adds no cut bytes.
        switch (config.printMode) {
            case STANDARD:
                cut.write(EpsonCommands.STANDARD_CUT);
                break;
            case PARTIAL:
                cut.write(EpsonCommands.PARTIAL_CUT);
                break;
            case FULL:
                cut.write(EpsonCommands.FULL_CUT);
                break;
        }
        commands.write(cut.toByteArray());
        // buzzer sound
        commands.write(EpsonCommands.BUZZER);

        for (int i = 0; i < config.leftMargin; i++) {
            commands.write(EpsonCommands.DK_SIGNAL_1);
            if (i < config.leftMargin - 1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        for (int i = 0; i < config.topMargin; i++) {
            commands.write(EpsonCommands.DK_SIGNAL_2);
            if (i < config.topMargin - 1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        return commands.toByteArray();
    }

    /**
     * Returns true if probing the connection with the given model fails
     */
    public final boolean probeConnection(int model, int timeout) {
        // Callers check for ProbingPrinterConnection before calling this, so the cast holds.
        final EpsonTransport connection = this.connection;
        try {
            ((ProbingPrinterConnection) connection).probe(model, timeout);
        } catch (Exception t) {
            // not passed
            return true;
        } finally {
            try {
                // Disconnect errors are ignored, so only the probe decides the result.
                connection.disconnect();
            } catch (Exception t) {
            }
        }
        return false;
    }

}
