/*
 * Drives a Bluetooth printer over an RFCOMM socket found by matching a bonded device's name. The
 * constructor resolves the device and its first advertised UUID, and attaches a handler to one
 * timeout thread shared by every instance. connect waits, tries a chain of socket-creation methods
 * until one connects, then keeps the socket's streams. sendAndReceive writes a request and reads
 * bytes up to byte 3. A 50 s callback closes the streams if the read hangs, and the resulting
 * IOException is reported as PrinterDriverTimeoutException. write2, flush2 and readByte do nothing
 * here.
 */
package app.printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelUuid;
import android.util.Log;

import app.bluetooth.BluetoothHolder;

import com.eldevex.printer.domain.exception.BluetoothDeviceNotFoundException;
import com.eldevex.printer.domain.exception.BluetoothDisabledException;
import com.eldevex.printer.domain.exception.BluetoothNotFoundException;
import com.eldevex.printer.domain.exception.PrinterDriverException;
import com.eldevex.printer.domain.exception.PrinterDriverTimeoutException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;


@Deprecated
public final class PrinterJob extends PrinterConnection {
    /**
     * Fixed UUID used by the reflective and fallback attempts in connect, in place of the device's
     * own uuid.
     */
    private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String TAG = "s5.a";
    /**
     * Shared by all instances and started once under the class lock, so creating a PrinterJob
     * does not leave a thread behind.
     */
    private static HandlerThread timeoutThread = null;
    public final BluetoothAdapter adapter;
    public final String address;
    /**
     * The bonded device whose name equals address; the constructor throws if there is none, so it
     * is non-null afterwards.
     */
    public BluetoothDevice device;
    /**
     * Posts timeoutRunnable onto the shared timeout thread's looper, so the timeout fires even
     * while the caller is blocked in a read.
     */
    public final Handler handler;
    public InputStream inputStream;
    public final Object lock = new Object();
    public OutputStream outputStream;
    public final UUID uuid;
    /**
     * Set only by timeoutRunnable; connect and sendAndReceive check it to turn an IOException into
     * a timeout error, then reset it to false.
     */
    public volatile Boolean timedOut;
    /**
     * Closing the streams makes a read blocked in sendAndReceive fail with IOException, which then
     * surfaces as a timeout.
     */
    public final Runnable timeoutRunnable;

    /**
     * The address is matched against device names, not hardware addresses. This throws
     * BluetoothNotFoundException with no adapter, BluetoothDisabledException when the adapter is
     * off, and BluetoothDeviceNotFoundException when no bonded device matches or it reports no
     * UUIDs.
     */
    public PrinterJob(String address) {
        this.inputStream = null;
        this.outputStream = null;
        this.timedOut = false;
        this.timeoutRunnable = () -> {
            this.timedOut = true;
            closeStreams();
        };
        this.address = address;

        synchronized (this) {
            this.device = null;
            this.adapter = BluetoothAdapter.getDefaultAdapter();
            if (this.adapter == null) {
                throw new BluetoothNotFoundException();
            } else if (!this.adapter.isEnabled()) {
                throw new BluetoothDisabledException();
            } else {

                Set<BluetoothDevice> pairedDevices = this.adapter.getBondedDevices();
                if (pairedDevices != null && pairedDevices.size() > 0) {
                    for (BluetoothDevice device : pairedDevices) {
                        // The loop keeps running after a match, so if several bonded devices share
                        // the name, the last one wins.
                        if (this.address.equals(device.getName())) {
                            this.device = device;
                        }
                        int deviceType = device.getType();
                        if (deviceType == BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
                            Log.d("BL DEVICE", device.getName() + "  DEVICE_TYPE_UNKNOWN");
                        } else if (deviceType == BluetoothDevice.DEVICE_TYPE_CLASSIC) {
                            Log.d("BL DEVICE", device.getName() + "  DEVICE_TYPE_CLASSIC");
                        } else if (deviceType == BluetoothDevice.DEVICE_TYPE_LE) {
                            Log.d("BL DEVICE", device.getName() + "  DEVICE_TYPE_LE");
                        } else if (deviceType == BluetoothDevice.DEVICE_TYPE_DUAL) {
                            Log.d("BL DEVICE", device.getName() + "  DEVICE_TYPE_DUAL");
                        }
                    }
                }

                BluetoothDevice bluetoothDevice = this.device;
                if (bluetoothDevice == null) {
                    throw new BluetoothDeviceNotFoundException();
                } else {
                    // Starts an SDP query but does not wait for it; getUuids returns whatever
                    // UUIDs the device already has cached.
                    bluetoothDevice.fetchUuidsWithSdp();
                    ParcelUuid[] uuids = this.device.getUuids();
                    if (uuids == null) {
                        throw new BluetoothDeviceNotFoundException();
                    } else {
                        // Only the first advertised UUID is kept, and connect's first attempts use
                        // it.
                        this.uuid = uuids[0].getUuid();
                    }
                }
            }
        }
        // Shared thread that runs the timeout callback posted by sendAndReceive.
        synchronized (PrinterJob.class) {
            if (timeoutThread == null) {
                timeoutThread = new HandlerThread("ThermalBltTimeoutThread");
                timeoutThread.start();
            }
        }
        // Runs after the class lock is released; timeoutThread is non-null by then because it is
        // only ever assigned, never cleared.
        this.handler = new Handler(timeoutThread.getLooper());
    }

    /**
     * Null-tolerant close for the fallback chain; close errors are logged and swallowed so the
     * next attempt can still run.
     */
    private static void closeSocket(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "Error closing socket", e);
        }
    }

    /**
     * Both arguments are ignored. This throws PrinterDriverException when every attempt fails,
     * InterruptedIOException if the initial wait is interrupted, and PrinterDriverTimeoutException
     * if the timeout callback fired meanwhile.
     */
    @Override
    public void connect(int maxAttempt, boolean keepAlive) throws IOException {
        BluetoothDevice mmDevice = this.device;

        try {
            UUID mmUUID = this.uuid;
            int ctr = 0;
            if (this.adapter == null) {
                throw new BluetoothNotFoundException();
            }
            // Discovery is cancelled before connecting, through the adapter held by
            // BluetoothHolder rather than this instance's own adapter.
            BluetoothAdapter adapter = BluetoothHolder.getInstance().adapter;
            if (adapter != null) {
                adapter.cancelDiscovery();
            }

            String TAG = "B";
            try {
                // Blocks the caller for 10 seconds before the first attempt. An interrupt
                // restores the interrupt status and aborts the connect.
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }

            BluetoothSocket mmSocket = null;
            // The loop body runs once: success sets ctr to 10 and failure sets it to 1, and either
            // ends the loop since ctr < 1 then fails.
            boolean success = false;
            // Tries several ways of opening an RFCOMM socket until one connects
            while (ctr < 1) {
                try {
                    // First attempt: a secure RFCOMM socket for the device's own UUID. Each later
                    // attempt runs only if every earlier one failed.
                    mmSocket = mmDevice.createRfcommSocketToServiceRecord(mmUUID);
                    mmSocket.connect();
                    success = true;
                    Log.e(TAG, "Connected");
                } catch (Exception e) {
                    Log.e(TAG, "Error creating socket");
                    closeSocket(mmSocket);
                }

                if (!success) {
                    try {
                        mmSocket = mmDevice.createInsecureRfcommSocketToServiceRecord(mmUUID);
                        mmSocket.connect();
                        success = true;
                        Log.e(TAG, "Connected");
                    } catch (Exception e) {
                        Log.e(TAG, "Error creating socket");
                        closeSocket(mmSocket);
                    }

                    if (!success) {
                        try {
                            try {
                                // Third attempt: the insecure factory looked up by reflection with
                                // the fixed UUID. If the lookup itself fails, a secure socket for
                                // the same UUID is used.
                                mmSocket = (BluetoothSocket) mmDevice.getClass().getMethod("createInsecureRfcommSocketToServiceRecord", new Class[]{UUID.class}).invoke(mmDevice, MY_UUID);
                            } catch (Exception e4) {
                                Log.e(PrinterJob.TAG, "Could not create Insecure RFComm Connection", e4);
                                mmSocket = mmDevice.createRfcommSocketToServiceRecord(MY_UUID);
                            }
                            mmSocket.connect();
                            success = true;
                            Log.e(TAG, "Connected");
                        } catch (Exception e2) {
                            Log.e(TAG, "Error creating socket");
                            closeSocket(mmSocket);
                        }
                        if (!success) {
                            try {

                                // Fourth attempt: an insecure socket on RFCOMM channel 1, created
                                // through a hidden method by reflection.
                                Method m = mmDevice.getClass().getMethod( "createInsecureRfcommSocket", new Class[]{int.class});
                                m.setAccessible(true);
                                mmSocket = (BluetoothSocket) m.invoke(mmDevice, 1);
                                mmSocket.connect();
                                success = true;
                                Log.e(TAG, "Connected");
                            } catch (Exception e) {
                                Log.e(TAG, "Error creating socket");
                                closeSocket(mmSocket);
                            }

                            if (!success) {
                                try {
                                    Method m = mmDevice.getClass().getMethod("createInsecureRfcommSocket", new Class[]{UUID.class});
                                    m.setAccessible(true);
                                    mmSocket = (BluetoothSocket) m.invoke(mmDevice, mmUUID);
                                    mmSocket.connect();
                                    success = true;
                                    Log.e(TAG, "Connected");
                                } catch (Exception e) {
                                    Log.e(TAG, "Error creating socket");
                                }


                                if (!success) {

                                    try {
                                        // Secure socket on channel 1 through reflection, tried
                                        // after both insecure reflective forms fail.
                                        mmSocket = (BluetoothSocket) mmDevice.getClass().getMethod("createRfcommSocket", new Class[]{int.class}).invoke(mmDevice, 1);
                                        mmSocket.connect();
                                        success = true;
                                        Log.e(TAG, "Connected");
                                    } catch (Exception e) {
                                        Log.e(TAG, "Error creating socket");
                                        closeSocket(mmSocket);
                                    }
                                    if (!success) {
                                        try {
                                            mmSocket = (BluetoothSocket) mmDevice.getClass().getMethod("createRfcommSocket", new Class[]{int.class}).invoke(mmDevice, mmUUID);
                                            mmSocket.connect();
                                            success = true;
                                            Log.e(TAG, "Connected");
                                        } catch (Exception e3) {
                                            Log.e(TAG, "Error creating socket");
                                        }

                                        if (!success) {
                                            try {
                                                // Last attempt: the same insecure factory with the
                                                // fixed UUID as the third attempt, this time without
                                                // the secure fallback.
                                                mmSocket = (BluetoothSocket) mmDevice.getClass().getMethod("createInsecureRfcommSocketToServiceRecord", new Class[]{UUID.class}).invoke(mmDevice, MY_UUID);
                                                mmSocket.connect();
                                                success = true;
                                                Log.e(TAG, "Connected");
                                            } catch (Exception e3) {
                                                Log.e(TAG, "Error creating socket");
                                                closeSocket(mmSocket);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (success) {
                    ctr = 10;
                } else {
                    ctr = ctr + 1;
                }
            }
            if (!success) {
                // Reached only when every attempt in the chain failed.
                throw new PrinterDriverException("!isC");
            }
            // Only the streams are kept; disconnect closes these, and the socket object itself is
            // not stored.
            this.inputStream = mmSocket.getInputStream();
            this.outputStream = mmSocket.getOutputStream();
        } catch (IOException | PrinterDriverException e6) {
            // If the timeout callback has closed the streams, the failure is reported as a timeout
            // and the flag is cleared for the next call.
            if (this.timedOut.booleanValue()) {
                this.timedOut = false;
                throw new PrinterDriverTimeoutException();
            }
            throw e6;
        }
    }

    /**
     * A no-op here; output only goes through sendAndReceive.
     */
    @Override
    public void write2(byte[] bytes) {
    }

    @Override
    public void flush2() {
    }

    /**
     * Ignores the buffer, performs no I/O and always returns 0.
     */
    @Override
    public byte readByte(byte[] buffer) {
        return (byte) 0;
    }

    /**
     * Closes only the streams; after this, connect must run again before sendAndReceive can use
     * them.
     */
    @Override
    public void disconnect() {
        closeStreams();
    }

    /**
     * Synchronized on the instance, while closeStreams locks lock, so the timeout callback can
     * close the streams while this method is blocked in a read.
     */
    @Override
    public synchronized List<Byte> sendAndReceive(byte[] toPrint) throws IOException {
        try {

            // Cleared first so that a timeout left from an earlier call is not blamed on this one.
            this.timedOut = false;
            InputStream in = this.inputStream;
            OutputStream out = this.outputStream;
            // Arms the 50000 ms (50 s) timeout; every path out of this method removes it again, so
            // it cannot fire after the call returns.
            this.handler.postDelayed(this.timeoutRunnable, 50000L);

            try {
                out.write(toPrint);
                out.flush();
            } catch (IOException e) {
                this.handler.removeCallbacks(this.timeoutRunnable);
                e.printStackTrace();
                throw e;
            }

            ArrayList<Byte> list = new ArrayList<>();
            try {
                while (true) {
                    // Blocks one byte at a time. End of stream throws EOFException, and that
                    // IOException is handled by the timeout check below.
                    int b = in.read();
                    if (b == -1) {
                        throw new EOFException();
                    }
                    // Zero bytes are dropped and never appear in the result.
                    if (b == 0) {
                        continue;
                    }
                    // Values 128 to 255 become negative bytes. The terminating 3 is kept, so the
                    // stream 2, 0, 65, 3 yields [2, 65, 3].
                    list.add(Byte.valueOf((byte) b));
                    // 3 (ETX) ends the response
                    if (b == 3) {
                        break;
                    }
                }
            } catch (IOException e2) {
                this.handler.removeCallbacks(this.timeoutRunnable);
                throw e2;
            }
            this.handler.removeCallbacks(this.timeoutRunnable);
            return list;
        } catch (IOException e3) {
            // A read that failed because timeoutRunnable closed the streams is reported as
            // PrinterDriverTimeoutException, not as the raw IOException.
            if (this.timedOut.booleanValue()) {
                this.timedOut = false;
                throw new PrinterDriverTimeoutException();
            }
            throw e3;
        }
    }

    /**
     * Called from disconnect and from the timeout thread, so both streams are closed and nulled
     * under lock. Each close has its own try, so a failure on the output stream still lets the
     * input stream close.
     */
    public void closeStreams() {
        synchronized (this.lock) {
            try {
                if (this.outputStream != null) {
                    this.outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.outputStream = null;
            try {
                if (this.inputStream != null) {
                    this.inputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            this.inputStream = null;
        }
    }
}
