/*
 * Drives a printer over a Bluetooth RFCOMM socket. It finds a paired device by name, opens and
 * connects a socket, writes bytes and reads framed replies. Each blocking step is guarded by a
 * watchdog: scheduleTimeout posts timeoutTask on a handler whose thread is shared by all
 * instances, and the task raises the volatile timedOut flag. The calling thread checks that flag
 * and turns failures into timeout exceptions. connect must succeed before send, write or
 * readResponse, because those use the input and output streams that connect stores on the
 * connection.
 */
package printer.bluetooth;

import driver.PrinterDriver;

import app.functional.StringUtils;

import app.bluetooth.BluetoothHolder;

import rfcomm.RfcommSocketConnection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.eldevex.common.exception.DiscoveryInProgressException;
import com.eldevex.printer.domain.exception.BluetoothDeviceNotFoundException;
import com.eldevex.printer.domain.exception.BluetoothDisabledException;
import com.eldevex.printer.domain.exception.BluetoothNotFoundException;
import com.eldevex.printer.domain.exception.TorverenConnectionException;
import com.eldevex.printer.domain.exception.TorverenReadConnectionException;
import com.eldevex.printer.domain.exception.TorverenSendConnectionException;
import com.eldevex.printer.domain.exception.PrinterDriverTimeoutException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BluetoothPrinterDriver extends PrinterDriver {

    private static final UUID printerUUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    /**
     * Shared by every instance, so all drivers post their timeouts to one looper thread.
     */
    private static HandlerThread handlerThread = null;
    public final String deviceName;
    public BluetoothDevice device;
    public BluetoothAdapter adapter;
    public RfcommSocketConnection connection;
    public final Object lock = new Object();
    /**
     * Watchdog delay in milliseconds, used by scheduleTimeout; readResponse resets it to 5000 on
     * each call.
     */
    public int timeoutMs = 5000;
    /**
     * Written on the handler thread by timeoutTask and read and cleared on the caller's thread,
     * which is why it is volatile. Each check that finds it set clears it before throwing, so one
     * expiry is reported once.
     */
    public volatile Boolean timedOut = false;
    public final Handler handler;

    public final Runnable timeoutTask;

    public BluetoothPrinterDriver(String deviceName) {
        super(0);
        // The task only raises the flag and does not interrupt a blocked call, so the timeout
        // surfaces at the caller's next flag check.
        timeoutTask = () -> this.timedOut = true;
        this.deviceName = deviceName;

        // The class lock stops two drivers built at once from creating or starting a second
        // thread; the isAlive check is needed because starting a running thread throws
        // IllegalThreadStateException.
        synchronized (BluetoothPrinterDriver.class) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread("TorverenBltTimeoutThread");
            }
            if (!handlerThread.isAlive()) {
                handlerThread.start();
            }
        }
        // getLooper waits until the started thread has prepared its looper, so the handler is
        // usable once the constructor returns.
        Looper myLooper = handlerThread.getLooper();
        this.handler = new Handler(myLooper);
    }

    public final void throwIfTimedOut() {
        if (timedOut) {
            timedOut = false;
            throw new PrinterDriverTimeoutException();
        }
    }

    /**
     * Nulling the field makes the next connect open a new socket rather than reuse the closed one.
     */
    public final void closeConnection() {
        synchronized (this.lock) {

            if (this.connection != null) {
                this.connection.close();
            }
            this.connection = null;
        }
    }

    @Override
    public void disconnect() {
        closeConnection();
    }

    /**
     * First asks for an RFCOMM socket on channel 1 through reflection. Any exception there, such
     * as a missing method or a failed invocation, falls through to an insecure socket bound to
     * printerUUID. Subclasses override this to reuse sockets.
     */
    public RfcommSocketConnection openSocket(BluetoothDevice device) throws IOException {
        try {
            BluetoothSocket socket = (BluetoothSocket) BluetoothDevice.class.getMethod("createRfcommSocket", int.class)
                    .invoke(device, 1);
            return new RfcommSocketConnection(socket);
        } catch (Exception e) {
            e.toString();
        }

        BluetoothSocket socket = device.createInsecureRfcommSocketToServiceRecord(printerUUID);
        return new RfcommSocketConnection(socket);
    }

    /**
     * Resets device, then keeps the paired device whose name equals deviceName; with several
     * matches the last one iterated wins. adapter is stored before the checks, so it stays set
     * even when the method later throws because Bluetooth is disabled or no device matches.
     */
    public final synchronized void findBondedDevice() {
        this.device = null;

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        this.adapter = adapter;

        if (adapter == null) {
            throw new BluetoothNotFoundException();
        }
        if (!adapter.isEnabled()) {
            throw new BluetoothDisabledException();
        }

        Set<BluetoothDevice> paired = this.adapter.getBondedDevices();
        if (paired != null && !paired.isEmpty()) {
            for (BluetoothDevice device : paired) {
                if (this.deviceName.equals(device.getName())) {
                    this.device = device;
                }
            }
        }
        if (device == null) {
            throw new BluetoothDeviceNotFoundException();
        }
    }

    @Override
    public final synchronized void connect(int mode, boolean flag) {
        try {
            if (this.adapter == null) {
                findBondedDevice();
            }
            if (this.adapter == null) {
                throw new BluetoothNotFoundException();
            }
            if (this.device == null) {
                findBondedDevice();
            }

            // The watchdog is armed before the blocking connect; the success path and each inner
            // failure path cancel it.
            scheduleTimeout();

            try {
                BluetoothAdapter sharedAdapter = BluetoothHolder.getInstance().adapter;
                if (sharedAdapter != null) {
                    // Discovery is cancelled first because an active discovery scan slows down
                    // Bluetooth connections.
                    sharedAdapter.cancelDiscovery();
                }
            } catch (DiscoveryInProgressException e) {
                throw new TorverenConnectionException(e.getMessage());
            }

            // An existing connection that still holds a socket is reused; only a missing one is
            // reopened.
            if (this.connection == null || this.connection.socket == null) {
                try {
                    this.connection = openSocket(this.device);
                } catch (IOException e) {
                    cancelTimeout();
                    throw new TorverenConnectionException(e.getMessage());
                }
            }

            // Streams are fetched only after connect succeeds; an already connected socket keeps
            // the streams stored earlier.
            if (!this.connection.socket.isConnected()) {
                try {
                    this.connection.socket.connect();
                    RfcommSocketConnection current = this.connection;
                    current.input = current.socket.getInputStream();
                    current.output = current.socket.getOutputStream();
                } catch (IOException e) {
                    cancelTimeout();
                    // The socket is closed before the error is classified. If the watchdog fired,
                    // a timeout is reported whatever the message says. Otherwise a message
                    // containing "timeout" also maps to a timeout, and anything else becomes a
                    // connection exception.
                    closeConnection();
                    if (timedOut) {
                        timedOut = false;
                        throw new PrinterDriverTimeoutException();
                    }
                    if (e.getMessage().contains("timeout")) {
                        throw new PrinterDriverTimeoutException();
                    }
                    throw new TorverenConnectionException(e.getMessage());
                }
            }

            cancelTimeout();
        } catch (Exception e) {
            throwIfTimedOut();
            throw e;
        }
    }

    /**
     * Refuses to start while an earlier timeout is still unreported. It then arms the watchdog,
     * drains unread input and writes and flushes data. Broken-pipe failures may be retried once
     * after reconnecting.
     */
    public final synchronized void writeBytes(byte[] data, boolean retryOnBrokenPipe) {
        try {
            if (this.timedOut) {
                this.timedOut = false;
                throw new PrinterDriverTimeoutException();
            }

            scheduleTimeout();

            try {
                // Discards bytes left over from earlier replies, so a later readResponse sees only
                // the reply to this write.
                while (this.connection.input.available() != 0) {
                    this.connection.input.read();
                }
            } catch (IOException e) {
                cancelTimeout();
                closeConnection();
                throw new TorverenReadConnectionException(e.getMessage());
            }

            try {
                this.connection.output.write(data);
                this.connection.output.flush();
                cancelTimeout();
            } catch (IOException e) {
                throwIfTimedOut();
                cancelTimeout();
                String brokenPipe = "broken pipe";
                // Retries once. The recursive call passes false, so a second broken pipe throws
                // TorverenSendConnectionException.
                if (StringUtils.containsIgnoreCase(e.getMessage(), brokenPipe) && retryOnBrokenPipe) {
                    // The old connection is closed and nulled first, so the stale socket is
                    // dropped before reconnect runs.
                    closeConnection();
                    reconnect();
                    writeBytes(data, false);
                    return;
                }
                e.printStackTrace();
                throw new TorverenSendConnectionException(e.getMessage());
            }
        } catch (Exception e) {
            throwIfTimedOut();
            throw e;
        }
    }

    /**
     * Cancelling first leaves at most one pending task, and clearing the flag stops an earlier
     * expiry from counting. With timeoutMs at 5000, the flag rises 5 s after this call unless
     * cancelTimeout runs first.
     */
    public final void scheduleTimeout() {
        cancelTimeout();
        this.timedOut = false;
        this.handler.postDelayed(this.timeoutTask, this.timeoutMs);
    }

    public final void cancelTimeout() {
        this.handler.removeCallbacks(this.timeoutTask);
    }

    @Override
    public final synchronized void send(byte[] data) {
        writeBytes(data, true);
    }

    @Override
    public final List<Byte> readResponse() {
        // Polls every 10 ms until a byte is available and skips zero bytes. The watchdog is armed
        // once, so the 5000 ms limit covers the whole reply, not each byte. For example, input 2,
        // 0, 65, 3 followed by silence returns [2, 65, 3].
        List<Byte> intList = new ArrayList();
        this.timeoutMs = 5000;

        if (this.timedOut) {
            this.timedOut = false;
            throw new PrinterDriverTimeoutException();
        }

        scheduleTimeout();

        try {
            while (true) {
                throwIfTimedOut();
                while (this.connection.input.available() == 0) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException interruptedException) {
                        Thread.currentThread().interrupt();
                        throw new TorverenReadConnectionException(interruptedException.getMessage());
                    }
                    throwIfTimedOut();
                }
                int read = this.connection.input.read();
                // Zero bytes are dropped and never added to the result.
                if (read == 0) {
                    continue;
                }
                intList.add((byte) read);
                // 3 marks the end of a frame unless more bytes follow shortly
                if (read == 3) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException interruptedException) { }
                    // If more bytes arrived during the 10 ms pause, the 3 was part of the data and
                    // reading goes on.
                    if (this.connection.input.available() == 0) {
                        break;
                    }
                }
            }
            return intList;
        } catch (IOException e) {
            cancelTimeout();
            closeConnection();
            throw new TorverenReadConnectionException(e.getMessage());
        } finally {
            // Runs on every exit, including a normal return and a thrown timeout, so no stale task
            // can raise the flag later.
            cancelTimeout();
        }
    }

    public void release() {
        closeConnection();
    }

    @Override
    public final void write(byte[] data) {
        writeBytes(data, true);
    }
}
