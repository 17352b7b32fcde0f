/*
 * Common contract for printer links: connect, optionally with a timeout, write bytes, then
 * disconnect.
 */
package app.printer2;

import java.io.IOException;
import java.util.List;

public interface PrinterConnection {

  void disconnect();

  void connect();

  void connectWithTimeout(int timeout, boolean triggerError);

  void writeList(List<Byte> data) throws IOException;

  void write(byte[] data) throws IOException;
}
