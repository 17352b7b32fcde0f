/*
 * Prints to an Epson printer through an EpsonTransport. With printHeader set, the document is
 * rendered to a bitmap, split into parts and sent part by part; otherwise it is converted to text
 * command bytes. Each printout ends with a cut sequence that is retried with reconnects, followed
 * by repeated signal bytes; failures in this last step do not fail the job. setCopies and
 * setTimeout check the connection, and where the transport can probe, the device is rejected only
 * when three model probes all fail.
 */
package com.eldevex.printer.data.drivers.impl.epson;

import util.BitUtils;
import app.functional.FluentCollections;
import app.printer.PrinterConfig;

import render.BitmapRenderer;
import epson.EpsonTransport;
import epson.ProbingPrinterConnection;

import com.eldevex.printer.data.printing.converters.BitmapPrintUtils;
import com.eldevex.printer.domain.exception.PrinterDriverCommunicationException;
import com.eldevex.printer.domain.exception.PrinterDriverException;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Driver for printing to epson printers
 */
public final class EpsonImagePrinterDriver extends EpsonBaseDriver {

    /**
     * This driver owns the connection: it connects in initialize and disconnects in endJob.
     */
    public final EpsonTransport connection;
    public final int paperWidth;

    public EpsonImagePrinterDriver(PrinterConfig config, int paperWidth, EpsonTransport connection) {
        super(config);
        this.paperWidth = paperWidth;
        this.connection = connection;
    }

    @Override
    public final void initialize() {
        // Connects with a 10000 ms timeout before any job is sent.
        connection.connectWithTimeout(10000, true);
    }

    @Override
    public final void endJob() {
        connection.disconnect();
    }

    @Override
    public final void cancel() {
        try {
            // cancel reconnects, so it works even after endJob has closed the connection.
            connection.connect();
            connection.write(new byte[]{});
        } catch (PrinterDriverException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException t) {
            throw new PrinterDriverCommunicationException(t.getMessage());
        } finally {
            // Runs even when the write fails, so the connection is closed and logoPending is
            // cleared.
            connection.disconnect();
            logoPending = false;
        }
    }

    @Override
    public final void setCopies(int copies) {
        // The copies value is passed on as the verification timeout.
        verifyPrinterModel(copies);
    }

    @Override
    public final void setTimeout(int timeout) {
        // A reachable printer skips verification; otherwise the model check runs with a 1000 ms
        // timeout.
        if (isPrinterReachable(connection)) {
            return;
        }
        verifyPrinterModel(1000);
    }

    @Override
    public final void printContent() throws IOException {
        if (config.printHeader) {
            // send logo data
            checkLogoStatus();
            try {
                // The suffixes in the rethrown messages show which stage failed; only the message
                // is kept, not the cause.
                connection.write(buildLogoBytes());
            } catch (IOException e) {
                throw new IOException(e.getMessage() + " (IMAGE)");
            }
            // send text data
            try {
                final Bitmap billBitmap = new BitmapRenderer(paperWidth).render(printItems);
                checkLogoStatus();
                boolean firstPrintoutPart = true;
                // The rendered bill goes to BitmapPrintUtils.splitBitmap with 2000; each part
                // becomes its own write.
                final List<Bitmap> printoutParts = BitmapPrintUtils.splitBitmap(billBitmap, 2000);
                final List<byte[]> printoutBytesParts = new ArrayList<>();
                for (Bitmap printoutPart : printoutParts) {
                    if (firstPrintoutPart) {
                        // Only the first part starts with two line feeds, so the padding is sent
                        // once per printout.
                        final byte[] printoutBytes = BitUtils.sum(EpsonCommands.PADDING, BitmapPrintUtils.getPrintoutBytes(printoutPart));
                        printoutBytesParts.add(printoutBytes);
                        firstPrintoutPart = false;
                    } else {
                        final byte[] printoutBytes = BitmapPrintUtils.getPrintoutBytes(printoutPart);
                        printoutBytesParts.add(printoutBytes);
                    }
                }
                for (byte[] bytes : printoutBytesParts) {
                    connection.write(bytes);
                }
            } catch (IOException e) {
                throw new IOException(e.getMessage() + " (PRINTOUT)");
            }

            checkLogoStatus();
            try {
                // Errors from the cut and the signals are swallowed, so the printout still counts
                // as printed.
                sendCutWithRetry();
                sendDkSignals();
            } catch (IOException e) {
            }
        } else {
            // send padding
            try {
                connection.write(EpsonCommands.PADDING);
            } catch (IOException e) {
                throw new IOException(e.getMessage() + " (PADDING 1)");
            }
            // send logo data
            try {
                connection.write(buildLogoBytes());
            } catch (IOException e) {
                throw new IOException(e.getMessage() + " (IMAGE)");
            }
            try {
                // The text path has no bitmap rendering; the converter's bytes are sent in one
                // write.
                connection.write(buildTextBytes());
            } catch (IOException e) {
                throw new IOException(e.getMessage() + " (PRINTOUT)");
            }
            try {
                sendCutWithRetry();
                sendDkSignals();
            } catch (IOException e) {
            }
        }
    }

    @Override
    public final Byte readStatusByte(int retries, List<Byte> bytes) {
        // Recursion: each empty response uses up one retry, and the next read is made at once with
        // no pause.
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
     * Example for PARTIAL: six line-feed bytes, then 27, 109, then the BUZZER bytes. A printMode
     * with no case adds no cut bytes.
     */
    public final byte[] buildCutCommand() throws IOException {
        final ByteArrayOutputStream commands = new ByteArrayOutputStream();
        // padding before the cut
        commands.write(EpsonCommands.PADDING);
        commands.write(EpsonCommands.PADDING);
        commands.write(EpsonCommands.PADDING);

        final ByteArrayOutputStream cut = new ByteArrayOutputStream();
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
        return commands.toByteArray();
    }

    public final void sendCutWithRetry() {
        // Makes three attempts; the pause and reconnect happen only between attempts, never after
        // the last one.
        final int maxAttempts = Math.max(1, 3);
        for (int attempt = 0; attempt < maxAttempts; attempt++) {
            try {
                connection.write(buildCutCommand());
                // The first successful write ends the method, so the cut is never sent twice.
                return;
            } catch (IOException e) {
                final int attemptNumber = attempt + 1;
                Log.d("EPSON", "Cannot send the end of printout block (attempt " + attemptNumber + "" + maxAttempts + "): " + e.getMessage());
                if (attempt < maxAttempts - 1) {
                    // short pause before the next attempt
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException ignored) {
                    }
                    // lets try to reconnect before another attempt
                    try {
                        // A failed reconnect is only logged; the next write attempt runs anyway.
                        connection.connect();
                    } catch (Exception reconnectFailure) {
                        Log.d("EPSON", "Cannot reconnect before retrying: " + reconnectFailure.getMessage());
                    }
                }
            }
        }
        Log.d("EPSON", "End of printout block was not sent - the printout is not cut");
    }

    /**
     * Builds bytes to print a text document
     */
    public final byte[] buildTextBytes() {
        // The converter returns a byte list per line; these are flattened and copied into one
        // array in line order.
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
     * Builds bytes to print a logo; no logo data is produced
     */
    public final byte[] buildLogoBytes() {
        byte[] commands = {};
        return commands;
    }

    /**
     * Returns true if probing the connection with the given model fails
     */
    public final boolean probeConnection(int model, int timeout) {
        // Callers check for ProbingPrinterConnection before calling this, because the cast below
        // would otherwise throw.
        final EpsonTransport connection = this.connection;
        try {
            ((ProbingPrinterConnection) connection).probe(model, timeout);
        } catch (Exception t) {
            // not passed
            return true;
        } finally {
            try {
                // Disconnects after every probe, pass or fail; errors while disconnecting are
                // ignored.
                connection.disconnect();
            } catch (Exception t) {
            }
        }
        return false;
    }

    /**
     * Verifies if printer supports epson drivers
     */
    public final void verifyPrinterModel(int timeout) {
        // connectWithTimeout is called with false here, while initialize passes true.
        connection.connectWithTimeout(timeout, false);
        connection.disconnect();
        if (connection instanceof ProbingPrinterConnection) {
            // Evaluation short-circuits: the next model is probed only when the earlier one
            // failed, and the method throws only when all three fail.
            if (probeConnection(1000, timeout) && probeConnection(1300, timeout) && probeConnection(1200, timeout)) {
                throw new PrinterDriverException("Not printer!");
            }
        }
    }

    /**
     * Example: leftMargin 3 writes DK_SIGNAL_1 three times, with two 1000 ms pauses and none after
     * the last write. A margin of zero or less writes nothing.
     */
    public final void sendDkSignals() throws IOException {

        for (int i = 0; i < config.leftMargin; i++) {
            connection.write(EpsonCommands.DK_SIGNAL_1);
            if (i < config.leftMargin - 1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        for (int i = 0; i < config.topMargin; i++) {
            connection.write(EpsonCommands.DK_SIGNAL_2);
            if (i < config.topMargin - 1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
