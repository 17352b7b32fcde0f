package com.eldevex.printer.data.drivers.impl.epson;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import app.print.line.BillLine2;
import app.print.line.DividerLine;
import app.print.line.TextLine;
import app.print.line.TwoColumnLine;
import app.printer.PaperCutType;
import app.printer.PrinterConfig;
import app.printer2.NetworkPrinterConnection;

import model4.EmptyValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import printout.PrintJob;
import printout.PrintJobType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Prints a kitchen ticket through the LAN ESC/POS driver the printer factory builds for Epson
 * printers to a TCP sink on loopback, as a LAN printer on port 9100 would receive it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EpsonLanPrintTest {

    @Test
    public void printsTicketTextAndCutToLanPrinter() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try (ServerSocket printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // the sink collects everything until the driver closes its connection
            Future<byte[]> received = executor.submit(() -> {
                try (Socket socket = printer.accept(); InputStream in = socket.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, count);
                    }
                    return bytes.toByteArray();
                }
            });

            // text printout (no canvas mode), no status checks, full cut
            PrinterConfig config = new PrinterConfig("printer-1", new EmptyValue(), 48, false, 0, 0, true,
                    PaperCutType.FULL, 255, false, false);
            NetworkPrinterConnection connection = new NetworkPrinterConnection("127.0.0.1", null, printer.getLocalPort(), null);
            EpsonImagePrinterDriver driver = new EpsonImagePrinterDriver(config, 48, connection);

            ArrayList<BillLine2> ticket = new ArrayList<>();
            TextLine table = new TextLine("Table 7");
            table.isBold = true;
            ticket.add(table);
            ticket.add(new DividerLine());
            ticket.add(new TwoColumnLine("Pizza Margherita", "2 x"));
            ticket.add(new TextLine("  no onions"));
            driver.printPrintouts(ticket, new PrintJob(PrintJobType.KDS_ORDER_PRINTOUT));

            byte[] bytes = received.get(20, TimeUnit.SECONDS);
            String text = new String(bytes, Charset.forName("windows-1250"));
            assertTrue(text, text.contains("Table 7"));
            assertTrue(text, text.contains("Pizza Margherita"));
            assertTrue(text, text.contains("no onions"));
            assertTrue(text, text.contains("------------------------------------------------"));
            // the printout ends with the paper cut (ESC i)
            assertTrue(bytes.length > 2);
            assertArrayEquals(EpsonCommands.FULL_CUT, Arrays.copyOfRange(bytes, bytes.length - 2, bytes.length));
        } finally {
            executor.shutdownNow();
        }
    }
}
