/*
 * Drives a printer over a PrinterConnection by sending framed MazoviaEncoder commands and polling
 * the printer's status after each one. The connection set-up methods first dispose and clear any
 * pending scheduled disconnect, then connect. setCopies and setTimeout schedule a new disconnect
 * afterwards, and endJob closes the link. startJob sends a one-time init frame guarded by the
 * initialized flag; printJob turns receipt lines into frames through ReceiptConverter and sends
 * them one by one. Each sendBytes waits on an ENQ status poll that can fall through to a
 * last-error query, and failures surface as unchecked PrinterDriverException and related
 * exceptions.
 */
package app.printer3;

import app.printer.bluetooth.PrinterConnection;
import app.printer.PrinterConfig;
import printer2.AbstractPrinterDriver;
import printout.PrintJob;
import io.reactivex.observers.DisposableObserver;
import sales.SaleItemTotal;

import android.util.Log;

import com.eldevex.printer.domain.exception.EmarWrongResponseException;
import com.eldevex.printer.domain.exception.PrinterDriverCommunicationException;
import com.eldevex.printer.domain.exception.PrinterDriverException;
import com.eldevex.printer.domain.exception.PrinterDriverTimeoutException;
import com.eldevex.printer.domain.exception.PrinterNotRespondException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public final class EmarPrinterDriver extends AbstractPrinterDriver {
   public final PrinterConnection transport;
   /**
    * Set only after the init frame has been written; a failed write leaves it false, so the next
    * sendInit tries again.
    */
   public boolean initialized = false;

   public EmarPrinterDriver(PrinterConnection aTransport, PrinterConfig printerConfig) {
      super(printerConfig);
      transport = aTransport;
   }

   /**
    * Does nothing when isPrinterReachable reports the transport reachable. Otherwise it reconnects
    * with 1000 and false passed to connect, then schedules a disconnect; an IOException becomes
    * PrinterDriverException.
    */
   @Override
   public void setTimeout(int timeout) {
      if(isPrinterReachable(transport)) return;
      try {
         DisposableObserver<Long> connection = transport.disconnectSubscription;
         if (connection != null) {
            connection.dispose();
            transport.disconnectSubscription = null;
         }
         transport.connect(1000, false);
         transport.scheduleDisconnect();
      } catch (IOException e) {
         throw new PrinterDriverException(e);
      }
   }

   /**
    * Clears any pending scheduled disconnect before connecting with 3000 and true. No disconnect
    * is scheduled here, and an IOException from connect propagates unwrapped.
    */
   @Override
   public void initialize() throws IOException {
      DisposableObserver<Long> connection = transport.disconnectSubscription;
      if (connection != null) {
         connection.dispose();
         transport.disconnectSubscription = null;
      }
      transport.connect(3000, true);
   }

   /**
    * Returns the integer after the first "P1#" in er, read from four characters past the marker's
    * start up to the next "<ESC>" text or the end of the string. For example, "P1#a5<ESC>" gives
    * start 4 and end 5 and returns 5. Null, empty or marker-less input gives null, and so does
    * non-numeric or empty code text, the latter two after printing the NumberFormatException.
    */
   public static Integer getErrorCode(String er) {
      if (er != null && er.length() > 0) {
         int errorFoundAt = er.indexOf("P1#");
         if (errorFoundAt != -1) {
            // the code starts 4 characters after the marker
            int start = errorFoundAt + 4;
            if (start > er.length()) {
               return null;
            }
            int end = er.indexOf("<ESC>", start);
            if (end == -1) {
               end = er.length();
            }

            String statusStr = er.substring(start, end);

            try {
               return Integer.parseInt(statusStr);
            } catch (NumberFormatException err) {
               err.printStackTrace();
               return null;
            }
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   private static boolean isSameCode(SaleItemTotal first, SaleItemTotal second) {
      return second.getCode().equalsIgnoreCase(first.getCode());
   }

   /**
    * Pauses 200 ms before the init frame; an interrupted sleep is swallowed and init still runs.
    */
   @Override
   public void startJob() {
      try {
         Thread.sleep(200L);
      } catch (Exception ignored) {

      }
      sendInit();
   }

   /**
    * Writes the "1#e" frame at most once while initialized stays true. It goes out through write2
    * directly, so unlike sendBytes no ENQ poll follows it.
    */
   public void sendInit() {
      if (!initialized) {
         String command = String.valueOf(1);
         MazoviaEncoder.CommandBuilder initBuilder = new MazoviaEncoder.CommandBuilder();
         initBuilder.conf = command;
         initBuilder.command = "#e";
         MazoviaEncoder init = initBuilder.build();

         try {
            transport.write2(init.bytes);
         } catch (IOException e1) {
            throw new PrinterDriverException(e1);
         }

         initialized = true;
      }
   }

   /**
    * Reconnects with copies passed as connect's first argument, then sends init if still needed.
    * It sends the "0;0;0$e" frame with its ENQ poll, queries the last error, and finally schedules
    * a disconnect.
    */
   @Override
   public void setCopies(int copies) {
      try {
         DisposableObserver<Long> connection = transport.disconnectSubscription;
         if (connection != null) {
            connection.dispose();
            transport.disconnectSubscription = null;
         }
         transport.connect(copies, false);
         sendInit();
         MazoviaEncoder.CommandBuilder encoder = new MazoviaEncoder.CommandBuilder();
         encoder.conf = "0;0;0";
         encoder.command = "$e";
         sendBytes(encoder.build().bytes);
         checkLastError();
         transport.scheduleDisconnect();
      } catch (IOException ex2) {
         // Only an IOException reaches this handler, which disconnects before wrapping it.
         // Failures inside sendInit, sendBytes and checkLastError arrive already wrapped as
         // unchecked exceptions and skip this disconnect.
         try {
            transport.disconnect();
         } catch (Exception ex) {
            ex.printStackTrace();
         }
         throw new PrinterDriverException(ex2);
      }
   }

   /**
    * Converts all lines into frames with a 38-character ReceiptConverter before sending anything,
    * then sends the frames in order, each followed by its own ENQ poll.
    */
   @Override
   public void printJob(PrintJob transaction, List lines) {
      ReceiptConverter rc = new ReceiptConverter(38);
      List<byte[]> util = rc.convertDocument(lines);

      for (byte[] line : util) {
         sendBytes(line);
      }
   }

   /**
    * Every frame is followed by an ENQ poll with a budget of 10; an IOException or an interruption
    * during the poll becomes PrinterDriverException.
    */
   public void sendBytes(byte[] data) {
      try {
         transport.write2(data);
         try {
            checkEnq(10);
         } catch (InterruptedException ex) {
            throw new PrinterDriverException("Fatal error (interrupted)");
         }
      } catch (IOException e) {
         throw new PrinterDriverException(e);
      }
   }

   /**
    * Flushes, sends a single ENQ byte (5) and reads one status byte. A read timeout, or a byte
    * outside 97 to 110, sleeps 100 ms and retries with sleepTime one lower. A failure seen once
    * sleepTime is below zero throws, so a start of 10 allows at most 12 reads. A timeout then
    * raises PrinterDriverTimeoutException, and an out-of-range byte raises
    * PrinterDriverCommunicationException. An in-range byte for which isBitPositive(..., 2) is
    * false triggers checkLastError.
    */
   public void checkEnq(int sleepTime) throws IOException, InterruptedException {
      byte enqResponse = 0;

      transport.flush2();
      try {
         ArrayList<Byte> out = new ArrayList<>();
         // ENQ
         out.add((byte) 5);
         enqResponse = transport.readByte(EmarUtils.toByteArray(out));
      } catch (SocketTimeoutException e) {
         if(sleepTime < 0){
            throw new PrinterDriverTimeoutException();
         }
         try {
            Thread.sleep(100L);
         } catch (Exception ignored) {

         }
         checkEnq(--sleepTime);
         // Without this return, the 0 still held in enqResponse would fall into the out-of-range
         // branch and start a second retry chain.
         return;
      }

      if (enqResponse > 96 && enqResponse < 111) {
         if (!EmarUtils.isBitPositive(enqResponse, 2)) {
            checkLastError();
         }
      } else {
         if(sleepTime < 0){
            throw new PrinterDriverCommunicationException("can't read ENQ response after 10 attempts");
         }
         Log.d("TAG", "ENQresponse not in range checkENQafterRequest sleep 100");
         try {
            Thread.sleep(100L);
         } catch (Exception ignored) {

         }
         checkEnq(--sleepTime);
      }
   }

   /**
    * Sends the "#n" frame up to 8 times, sleeping 100 ms after each empty reply, and throws
    * PrinterNotRespondException if all 8 replies are empty. The first non-empty reply decides the
    * outcome: a code above zero from getErrorCode throws EmarWrongResponseException. No error
    * text, a code of 0 or an unparsable code returns normally.
    */
   public void checkLastError() {
      byte[] lastError;

      MazoviaEncoder.CommandBuilder lastErrorRequest = new MazoviaEncoder.CommandBuilder();
      lastErrorRequest.command = "#n";
      lastError = lastErrorRequest.build().bytes;

      for(int attempt = 0; attempt < 8; attempt++){
         List<Byte> response = null;
         try {
            response = transport.sendAndReceive(lastError);
         } catch (IOException e) {
            throw new PrinterDriverException(e);
         }

         if(response.size() > 0){
            if(response.size()>0){
               String rawResponse = EmarUtils.getResponseMessage(response);

               String responseMessage = EmarUtils.findErrorResponse(rawResponse);
               if(responseMessage != null){
                  Integer code = getErrorCode(responseMessage);
                  if (code != null && code > 0) {
                     throw new EmarWrongResponseException("wrong response: " + code);
                  }
               }
            }else{
               throw new PrinterDriverCommunicationException("can't read last error");
            }

            return;
         } else {
            try {
               Thread.sleep(100L);
            } catch (Exception ignored) {

            }
         }
      }
      throw new PrinterNotRespondException();
   }

   /**
    * Closes the connection; any exception while disconnecting is printed and not rethrown.
    */
   @Override
   public void endJob() {
      try {
         transport.disconnect();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
