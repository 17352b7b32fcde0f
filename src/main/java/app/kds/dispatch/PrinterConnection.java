/*
 * Drives a USB printer as a frame transport in which byte 3 ends each frame. Writes from write and
 * send pass through sendWithRetry, which may reset the connection and try once more; filter writes
 * a batch of commands and then drains the read side into frames; snapshot and readUntilEtx poll
 * readByte until an end byte arrives or the time limit runs out.
 */
package app.kds.dispatch;

import app.convert.GridPosition;
import app.functional.Stream;
import driver.DriverListener;
import app.transport.FrameTransport;

import android.content.Context;

import com.eldevex.printer.domain.exception.TorverenSendConnectionException;
import com.eldevex.printer.domain.exception.PrinterDriverTimeoutException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import usbprinter.UsbPrinterDriver;

public final class PrinterConnection extends UsbPrinterDriver implements FrameTransport {

    @Override
    public final List filter(ArrayList commands) {
        Stream.on(commands).forEach(command -> writeBytes((byte[]) command));
        LinkedList frames = new LinkedList();
        List frame = new LinkedList();
        for (Byte value = readByte(); value != null; value = readByte()) {
            frame.add(value);
            // 3 (ETX) ends a frame
            if (value.byteValue() == 3) {
                frames.add(frame);
                frame = new LinkedList();
            }
        }
        return frames;
    }

    @Override
    public final void write(byte[] frame) {
        sendWithRetry(() -> writeBytes(frame), true);
    }

    @Override
    public final List<Byte> snapshot() {
        // Waits up to 2000 ms for the first end byte.
        return readUntilEtx(2000);
    }

    /**
     * Retries once, and only after an IOException whose message contains "Error writing". The
     * connection is disconnected before every decision. A second failure, or any other message,
     * becomes TorverenSendConnectionException. A null message throws NullPointerException instead.
     */
    public final void sendWithRetry(UsbPrinterDriver.UsbEventListener listener, boolean retry) {
        try {
            // onEvent does not declare IOException, this lets the catch below compile
            if (false) {
                throw (IOException) null;
            }
            listener.onEvent();
        } catch (IOException e) {
            disconnect();
            String message = e.getMessage();
            Objects.requireNonNull(message);
            if (message.contains("Error writing") && retry) {
                // The recursive call passes retry false, so there are at most two attempts.
                reset();
                sendWithRetry(listener, false);
            } else {
                throw new TorverenSendConnectionException(e.getMessage());
            }
        }
    }

    /**
     * The time limit is checked only while no byte is available, so bytes that keep arriving
     * without an end byte extend the read past it. After an end byte, a further 10 ms read appends
     * any next frame already coming in; its timeout is swallowed, so the first frame is still
     * returned.
     */
    public final LinkedList readUntilEtx(int timeoutMillis) {
        LinkedList bytes = new LinkedList();
        long started = System.currentTimeMillis();
        while (true) {
            Byte value = readByte();
            if (value != null) {
                bytes.add(value);
                if (value.byteValue() == 3) {
                    LinkedList rest = null;
                    try {
                        rest = readUntilEtx(10);
                    } catch (PrinterDriverTimeoutException e) {
                    }
                    if (rest != null) {
                        bytes.addAll(rest);
                    }
                    return bytes;
                }
                continue;
            }
            // Uses <=, so with nothing arriving and a 2000 ms limit the loop sleeps roughly 200
            // times before giving up.
            if (System.currentTimeMillis() - started <= timeoutMillis) {
                try {
                    // Polls every 10 ms. An interrupt keeps the interrupt flag set and ends the read as a timeout.
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    pushBytes(bytes);
                    throw new PrinterDriverTimeoutException();
                }
                continue;
            }
            // Bytes gathered so far are handed to pushBytes before the timeout is thrown, rather
            // than being returned.
            pushBytes(bytes);
            throw new PrinterDriverTimeoutException();
        }
    }

    @Override
    public final boolean isReady() {
        // Readiness is never checked against the device; callers always see true.
        return true;
    }

    /**
     * send and write both write the frame through sendWithRetry.
     */
    @Override
    public final void send(byte[] frame) {
        sendWithRetry(() -> writeBytes(frame), true);
    }

    public PrinterConnection(Context context, GridPosition gridPosition, DriverListener driverListener) {
        super(context, gridPosition, driverListener);
    }
}
