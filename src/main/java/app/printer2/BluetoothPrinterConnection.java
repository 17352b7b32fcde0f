/*
 * Sends bytes to a paired Bluetooth printer over an RFCOMM socket, picking the device by the
 * address fixed at construction. connectWithTimeout uses findPairedDevice to look up the default
 * adapter and the bonded device with that address, then creates the socket if needed and connects
 * it. write and writeList push bytes through that socket, and disconnect closes it and clears the
 * field. The adapter, device and socket fields persist between calls, so a successful connect must
 * come before any write.
 */
package app.printer2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.eldevex.printer.domain.exception.BluetoothDeviceNotFoundException;
import com.eldevex.printer.domain.exception.BluetoothDisabledException;
import com.eldevex.printer.domain.exception.BluetoothNotFoundException;
import com.eldevex.printer.domain.exception.PrinterDriverCommunicationException;
import com.eldevex.printer.domain.exception.PrinterDriverTimeoutException;
import com.eldevex.printer.domain.exception.PrinterSendingException;

import app.functional.ByteListMapper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class BluetoothPrinterConnection implements PrinterConnection {

  public BluetoothSocket socket;
  public BluetoothAdapter bluetoothAdapter;
  public BluetoothDevice device;
  public final String address;
  // Serial Port Profile service UUID
  public final UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

  /**
   * With no argument, the connection targets a built-in default address.
   */
  public BluetoothPrinterConnection() {
    this.address = "00:11:22:33:44:55";
  }

  public BluetoothPrinterConnection(final String address) {
    this.address = address;
  }

  @Override
  public void disconnect() {
    // The input stream, output stream and socket are closed in separate try blocks, so a failure
    // on one still lets the others close; nulling the socket afterwards makes the next connect
    // create a fresh one.
    if (socket != null) {
      try {
        socket.getInputStream().close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      try {
        socket.getOutputStream().close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      try {
        socket.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      socket = null;
    }
  }

  @Override
  public void connect() {
    connectWithTimeout(2000, true);
  }

  @Override
  public void connectWithTimeout(int timeout, boolean sendEscs) {
    // findPairedDevice either sets the adapter and device or throws, for example
    // BluetoothDisabledException when the adapter is switched off.
    if (bluetoothAdapter == null) {
      findPairedDevice();
    }
    if (bluetoothAdapter != null) {
      // A lookup that found the adapter but then threw for a missing device leaves the adapter set
      // and the device null, so the lookup is retried here.
      if (device == null) {
        findPairedDevice();
      }
      // An existing socket is reused; a new one is created only after disconnect or a failed
      // connect has cleared the field.
      if (socket == null) {
        try {
          socket = device.createRfcommSocketToServiceRecord(uuid);
        } catch (IOException e) {
          throw new PrinterDriverCommunicationException(e.getMessage());
        }
      }
      if (!socket.isConnected()) {
        try {
          socket.connect();
        } catch (IOException e) {
          // The failed socket is closed and cleared so the next attempt creates a fresh one.
          try {
            socket.close();
          } catch (IOException closeException) {
            closeException.printStackTrace();
          }
          socket = null;
          // The failure is classed by its message: text containing lowercase "timeout" becomes
          // PrinterDriverTimeoutException, and anything else becomes a communication exception
          // carrying the message.
          if(e.getMessage().contains("timeout")){
            throw new PrinterDriverTimeoutException();
          }else {
            throw new PrinterDriverCommunicationException(e.getMessage());
          }
        }
      }
    } else {
      throw new BluetoothNotFoundException();
    }
  }

  @Override
  public void writeList(final List<Byte> data) {
    this.write(ByteListMapper.mapListToArray(data));
  }

  @Override
  public void write(byte[] data) {
    try {
      // The output stream is fetched from the socket on each call and flushed after every write;
      // IO errors come back as PrinterSendingException.
      OutputStream outputStream = socket.getOutputStream();
      outputStream.write(data);
      outputStream.flush();
    } catch (IOException e) {
      throw new PrinterSendingException(e.getMessage());
    }
  }

  /**
   * Synchronized so that concurrent lookups don't interleave their updates of device and
   * bluetoothAdapter. device is reset first, so a failed lookup never leaves a stale device
   * behind. Bonded devices are compared to the address with case-sensitive equals; if several
   * match, the last one wins, and a null or empty set ends in BluetoothDeviceNotFoundException.
   */
  public synchronized void findPairedDevice() {
    device = null;
    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (bluetoothAdapter == null) throw new BluetoothNotFoundException();
    ;
    if (!bluetoothAdapter.isEnabled()) throw new BluetoothDisabledException();
    ;
    Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
    if (pairedDevices != null && pairedDevices.size() > 0) {
      for (BluetoothDevice d : pairedDevices) {
        if (d.getAddress().equals(address)) {
          device = d;
        }
      }
    }
    if (device == null) {
      throw new BluetoothDeviceNotFoundException();
    }
  }
}
