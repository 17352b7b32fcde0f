/*
 * Connects to a network printer through a MacAddressSocket built from host, service name, port and
 * listener, and offers it as a PrinterConnection, an Epson transport and a source of its IP
 * address. connectWithTimeout replaces any earlier socket and may overwrite host with an address
 * the socket reports, which getIpAddress then returns. write sends raw bytes, and readResponse
 * pairs a write with one short read for request and answer exchanges.
 */
package app.printer2;

import com.eldevex.printer.domain.exception.PrinterDriverCommunicationException;
import com.eldevex.printer.domain.exception.PrinterDriverException;
import com.eldevex.printer.domain.exception.PrinterDriverTimeoutException;

import connection.ConnectionListener;

import epson.EpsonTransport;

import network.MacAddressSocket;
import printer2.HasIpAddress;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedList;
import java.util.List;

public final class NetworkPrinterConnection implements PrinterConnection, EpsonTransport, HasIpAddress {

  public MacAddressSocket connection;
  public String host;
  public final String serviceName;
  public final int port;
  public final ConnectionListener config;

  public NetworkPrinterConnection(final String host, final String serviceName, final int port, final ConnectionListener config) {
    this.host = host;
    this.serviceName = serviceName;
    this.port = port;
    this.config = config;
  }
  @Override
  public void disconnect() {
    // With no socket there is nothing to close; a failed close is printed and rethrown as a
    // communication exception.
    if(connection == null) return;
    try {
      this.connection.close();
    } catch (IOException e) {
      e.printStackTrace();
      throw new PrinterDriverCommunicationException(e.getMessage());
    }
  }

  @Override
  public void connect() {
    connectWithTimeout(2000, true);
  }

  @Override
  public void connectWithTimeout(int timeout, boolean sendEscs) {
    // SocketTimeoutException is caught before its parent IOException; any other exception,
    // including an interrupted sleep or the communication exception disconnect can throw, is
    // rethrown as PrinterDriverException with the same message.
    try {
      // An existing socket is closed first, and the thread waits one second before a new socket is
      // built with the current host.
      if(connection != null) {
        disconnect();
        Thread.sleep(1000);
      }
      connection = new MacAddressSocket(this.host, this.serviceName, this.port, this.config, sendEscs);

      final String refreshedAddress = connection.connect2(timeout, true, true, true);

      // A non-null return replaces host, so getIpAddress and later reconnects use the refreshed
      // address.
      if(refreshedAddress != null) {
        this.host = refreshedAddress;
      }
    } catch (SocketTimeoutException e) {
      throw new PrinterDriverTimeoutException();
    } catch (IOException e) {
      throw new PrinterDriverCommunicationException(e.getMessage());
    } catch(Exception e){
      throw new PrinterDriverException(e.getMessage());
    }
  }

  @Override
  public void writeList(final List<Byte> data) throws IOException {
    final byte[] bytes = new byte[data.size()];
    for (int i = 0; i < data.size(); i++) {
      bytes[i] = data.get(i);
    }
    this.write(bytes);
  }

  @Override
  public String getIpAddress() {
    return this.host;
  }

  @Override
  public void write(byte[] data) throws IOException {
    // A new DataOutputStream wraps the socket's stream on each call; IOExceptions propagate to the
    // caller as they are.
    final DataOutputStream outputStream = new DataOutputStream(this.connection.getOutputStream());
    outputStream.write(data);
    outputStream.flush();
  }

  /**
   * Sends the command, then collects what the printer answers within 500 ms; an empty list means
   * no answer.
   */
  @Override
  public List<Byte> readResponse(final List<Byte> command) {
    final List<Byte> response = new LinkedList<>();
    try {
      this.writeList(command);
      this.connection.setSoTimeout(500);
      final InputStream inputStream = this.connection.getInputStream();
      final byte[] buffer = new byte[64];
      // Only one read of at most 64 bytes is made, so a longer answer is cut to whatever that read
      // returns; a return of -1 at end of stream also leaves the list empty.
      int count = inputStream.read(buffer);
      for (int i = 0; i < count; i++) {
        response.add(buffer[i]);
      }
    } catch (SocketTimeoutException e) {
      // no answer
    } catch (IOException e) {
      throw new PrinterDriverCommunicationException(e.getMessage());
    }
    return response;
  }
}
