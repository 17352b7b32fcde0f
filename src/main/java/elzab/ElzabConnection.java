package elzab;

import app.printing.receipt2.PrinterRequest;
import app.printing.receipt2.PrinterResponse;

import java.io.IOException;

/**
 * A link to an Elzab printer (LAN, Bluetooth or USB): ElzabPrinter opens it, sends requests and
 * reads the answer with the request's id.
 */
public interface ElzabConnection {

    void connect() throws IOException;

    void disconnect();

    void openConnection(int timeoutMs, boolean flag);

    void sendRequest(PrinterRequest request);

    PrinterResponse receive(int responseId);
}
