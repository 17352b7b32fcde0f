package torveren;

import static org.junit.Assert.assertEquals;

import app.printing.receipt2.PrinterResponse;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The LAN link of the Elzab printers (ELZAB_STX/ELZAB_POS on LAN) to a printer on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SocketTorverenDriverTest {

    @Test
    public void aReplySplitOverTwoReadsIsReadWhole() throws Exception {
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            SocketTorverenDriver link = new SocketTorverenDriver("127.0.0.1", null, printer.getLocalPort(), null);
            link.connect();
            try (Socket socket = printer.accept()) {
                OutputStream out = socket.getOutputStream();
                // The answer to request 12, an error 5, in two TCP segments.
                out.write("\u000212\t".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread.sleep(300);
                out.write("?5\u0003".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                PrinterResponse response = link.receive(12);
                assertEquals(Integer.valueOf(5), response.errorCode);
            } finally {
                link.disconnect();
            }
        }
    }
}
