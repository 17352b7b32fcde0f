/*
 * Drives a USB printer link. It finds a device whose vendor and product ids match deviceInfo.row
 * and deviceInfo.column, and shares its UsbSession with other users through a cache keyed by
 * deviceInfo. It opens the port and starts a background ReadThread that polls incoming bytes into
 * a queue. Callers read with readByte and put bytes back with pushBytes; both throw while no
 * session exists, so openConnection, reset or writeBytes must run first. Session state is guarded
 * by lock, which the reader thread also takes when appending bytes. The reader thread reopens the
 * link through closeConnection when the port is found closed or a read fails.
 */
package usbprinter;

import app.core.StreamUtils;

import driver.DriverListener;

import app.convert.GridPosition;

import app.functional.Stream;

import app.transport.PollingPrinterConnection;

import app.usb.UsbAcmDriver;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.eldevex.peripherals.domain.exception.NoUsbDeviceException;
import com.eldevex.printer.domain.exception.PrinterDriverCommunicationException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedList;

public class UsbPrinterDriver implements PollingPrinterConnection {

  /**
   * Guards session and each session's receivedQueue; the reader thread synchronizes on the same
   * object.
   */
  public final Object lock = new Object();

  public final Context context;
  public final UsbManager usbManager;
  public final GridPosition deviceInfo;
  public final DriverListener connectionCache;

  /**
   * Null until a device is found, and again after disconnect.
   */
  public UsbSession session;

  public UsbPrinterDriver(Context context, GridPosition deviceInfo, DriverListener connectionCache) {
    this.context = context;
    this.deviceInfo = deviceInfo;
    this.connectionCache = connectionCache;
    // Picks up a session already cached under this deviceInfo, so its port and reader thread are
    // reused instead of searching USB again.
    session = (UsbSession) ((HashMap) connectionCache.connections).get(deviceInfo);
    usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
  }

  public interface UsbEventListener {
    void onEvent();
  }

  /**
   * Runs under the driver lock. A failure while closing the port is ignored so the reopen still
   * happens. The reopen passes false, so keepReading keeps its current value.
   */
  public static void closeConnection(UsbPrinterDriver driver) {
    synchronized (driver.lock) {
      if (driver.session != null) {
        final var connection = driver.session.port;
        try {
          connection.close();
        } catch (Exception e) {
        }
      }
      driver.openConnection(Boolean.FALSE);
    }
  }

  /**
   * Switches the reader to slow polling: with keepReading false and the activity time set to now,
   * it sleeps 5 ms for about a second and then 200 ms per pass.
   */
  public final void clear() {
    if(session != null){
      session.keepReading = false;
      session.lastActivityTime = System.currentTimeMillis();
    }
  }

  /**
   * mode and disableDrawer are not used; the call only reopens the link.
   */
  public void setMode(final int mode, final boolean disableDrawer) {
    reset();
  }

  /**
   * Passes true, so a successful open also sets keepReading and the reader polls every 5 ms.
   */
  public final void reset() {
    openConnection(true);
  }

  @Override
  public final void disconnect() {
    // The field is cleared before the session is closed, so code holding the lock never sees a
    // half-closed session. The cached entry is also closed and removed, so the next openConnection
    // searches USB again. Exceptions are printed, not rethrown.
    try {
      synchronized (lock) {
        if (session != null) {
          UsbSession s = session;
          session = null;
          s.close();
        }
        HashMap connections = (HashMap) connectionCache.connections;
        AutoCloseable cached = (AutoCloseable) connections.get(deviceInfo);
        if (cached != null) {
          try {
            StreamUtils.close(cached);
          } catch (Exception e) {
            e.printStackTrace();
          }
          connections.remove(deviceInfo);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns a new, unopened session for the first matching device, or null if none matches.
   */
  public final UsbSession findUsbDevice() {
    for (UsbDevice device : usbManager.getDeviceList().values()) {
      if (device.getVendorId() == deviceInfo.row && device.getProductId() == deviceInfo.column) {
        return new UsbSession(new UsbAcmDriver(context, device, usbManager));
      }
    }
    return null;
  }

  public final void openConnection(Boolean flushBuffer) {
    synchronized (lock) {
      // A link counts as connected only if the port is open and a reader thread exists and is
      // alive.
      boolean connected = session != null && session.port.opened && session.readerThread != null && session.readerThread.isAlive();
      if (!connected) {
        session = (UsbSession) ((HashMap) connectionCache.connections).get(deviceInfo);
        if (session == null) {
          UsbSession found = findUsbDevice();
          session = found;
          // Store the found session in the shared cache, closing whatever was registered before
          HashMap connections = (HashMap) connectionCache.connections;
          AutoCloseable previous = (AutoCloseable) connections.get(deviceInfo);
          // When no device is found, both values are null and the cache is left unchanged.
          if (previous != found) {
            if (previous != null) {
              try {
                StreamUtils.close(previous);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            connections.put(deviceInfo, found);
          }
          if (session == null) {
            // Thrown only after the cache step, so an absent device never replaces a cached
            // session.
            throw new NoUsbDeviceException();
          }
        }

        // Checked again because a session taken from the cache may already be open with a running
        // reader.
        connected = session.port.opened && session.readerThread != null && session.readerThread.isAlive();
        if (!connected) {
          try {
            session.port.open();
          } catch (IOException e) {
            // Drops the session and its cache entry, so the next attempt starts from a fresh
            // search.
            disconnect();
            throw new PrinterDriverCommunicationException(e.getMessage());
          }
        }
      }

      if (flushBuffer) {
        session.keepReading = true;
      }
      // A reader is started only when the field is null, which holds for a new session or one
      // whose close ran.
      if (session.readerThread == null) {
        session.readerThread = session.new ReadThread();
        session.readerThread.start();
      }
    }
  }

  /**
   * Returns the oldest received byte, because the reader appends at the tail and pop takes the
   * head. Returns null when nothing is queued.
   */
  public final Byte readByte() {
    synchronized (lock) {
      if (session == null) {
        throw new PrinterDriverCommunicationException("Błąd odczytu danych (receivedQueue==null)");
      }
      if (!session.receivedQueue.isEmpty()) {
        return session.receivedQueue.pop();
      }
    }
    return null;
  }

  public final void pushBytes(LinkedList bytes) {
    synchronized (lock) {
      if (session == null) {
        throw new PrinterDriverCommunicationException("Błąd odczytu danych (receivedQueue==null)");
      }
      // Puts the bytes back at the head in their original order. For example, [1,2,3] is reversed
      // to [3,2,1], and pushing each leaves 1,2,3 ahead of any older bytes.
      Stream.on(bytes).reverse().forEach(value -> session.receivedQueue.push((Byte) value));
    }
  }

  public final void writeBytes(byte[] buffer) {
    synchronized (lock) {
      if (session == null) {
        // reset throws when no device is found or the port cannot be opened, which ends the retry.
        reset();
        writeBytes(buffer);
        return;
      }

      final var connection = session.port;
      boolean connected = connection.opened;
      if (!connected) {
        reset();
        writeBytes(buffer);
        return;
      }
      // Writes with a timeout argument of 500 while still holding the lock.
      connection.write(buffer, 500);
    }
  }

  /**
   * Holds one port, its reader thread, the polling state and the received bytes. It is an inner
   * class so the reader can reach the driver's lock and closeConnection.
   */
  public final class UsbSession implements AutoCloseable {

    public final UsbAcmDriver port;
    public ReadThread readerThread = null;
    /**
     * With -1 and keepReading false, the reader polls slowly from the start.
     */
    public long lastActivityTime = -1L;
    public boolean keepReading = false;
    /**
     * An ArrayDeque is not thread-safe, so every access goes through the driver's lock.
     */
    public final ArrayDeque<Byte> receivedQueue = new ArrayDeque<>();

    public UsbSession(UsbAcmDriver port) {
      this.port = port;
    }

    @Override
    public final void close() {
      final var connection = port;
      // Stop reading
      final var thread = readerThread;
      // Cleared before the interrupt so that openConnection can start a fresh reader for this
      // session.
      readerThread = null;
      if (thread != null) {
        thread.interrupt();
      }
      try {
        connection.close();
      } catch (Exception e) {
      }
    }

    public final class ReadThread extends Thread {

      @Override
      public final void run() {
        for (;;) {
          try {
            if (isInterrupted()) {
              return;
            }

            final var connection = port;
            // A closed port is reopened through the driver, and no read is attempted on it.
            if (!connection.opened) {
              if (isInterrupted()) {
                return;
              }
              UsbPrinterDriver.closeConnection(UsbPrinterDriver.this);
              continue;
            }

            try {
              final LinkedList<Byte> bytesFromUsb = new LinkedList<>();
              // Reads with a timeout argument of 50 into a local list. Only non-empty results take
              // the lock.
              connection.read(bytesFromUsb, 50);
              if (!bytesFromUsb.isEmpty()) {
                synchronized (lock) {
                  receivedQueue.addAll(bytesFromUsb);
                }
              }

              if (isInterrupted()) {
                return;
              }
              // Poll slowly once the driver has been idle for more than a second
              if (keepReading || System.currentTimeMillis() - lastActivityTime <= 1000L) {
                Thread.sleep(5L);
              } else {
                Thread.sleep(200L);
              }
            } catch (Exception e) {
              e.printStackTrace();
              // An interrupt during sleep ends the thread. Any other failure triggers a reconnect.
              if (e instanceof InterruptedException) {
                return;
              }
              e.getMessage();
              UsbPrinterDriver.closeConnection(UsbPrinterDriver.this);
            }
          } catch (Exception e) {
            // Catches failures from closeConnection, such as a missing device, so the loop keeps
            // running and retries on its next pass.
            e.printStackTrace();
            if (e instanceof InterruptedException) {
              return;
            }
          }
        }
      }
    }
  }
}
