/*
 * Drives a Novitus printer over a NovitusTransport by framing text commands with
 * NovitusCommandBuilder and exchanging them through the transport. The print paths share a
 * preamble: read and discard any pending reply, run the error request, send the "0$e" frame, then
 * send the converted document frames and read the reply. Replies are polled by readResponse, split
 * into lines by readPrinterLines and checked for a positive error code, while checkEnq polls a
 * one-byte status. printPrintouts and setCopies close the connection themselves; startJob,
 * printJob and endJob must be called in that order, and only endJob closes.
 */
package talrovo;

import printer2.AbstractPrinterDriver;
import app.checksum.TorverenConstants;
import util.BitUtils;
import app.functional.DateUtils;
import app.functional.Stream;
import app.printer.novitus.NovitusCommandBuilder;
import app.printer.novitus.NovitusPrintConverter;
import printout.PrintJob;
import printout.PrintJobType;
import app.printer.PrinterConfig;
import sales.SaleItemTotal;
import app.printer.novitus2.NovitusLocalSocketTransport;
import app.printer.novitus2.NovitusTransport;

import android.util.Log;

import com.eldevex.kds.data.service.PrinterDriverFactoryMarkerB;
import com.eldevex.printer.data.drivers.impl.novitus.standard.provider.exception.NovitusTimeoutException;
import com.eldevex.printer.data.printing.converters.AbstractPrinterTextConverter;
import com.eldevex.printer.domain.exception.NovitusWrongResponseException;
import com.eldevex.printer.domain.exception.PrinterConnectionErrorAfterFiscalizationRequestException;
import com.eldevex.printer.domain.exception.PrinterDriverCommunicationException;
import com.eldevex.printer.domain.exception.PrinterDriverException;
import com.eldevex.printer.domain.exception.PrinterDriverTimeoutException;
import com.eldevex.printer.domain.exception.UnableToReadPrinterErrorException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

//region NovitusPrinterDriver
public final class NovitusPrinterDriver extends AbstractPrinterDriver {

    /**
     * Static and reassigned in handleErrorRequest, so every driver instance shares this value.
     */
    private static String TAG = "NovitusPrinterDriver";
    public static boolean TEST;
    public final NovitusTransport connection;
    public final NovitusCommandBuilder codec;
    public final int lineWidth;

    public final PrinterDriverFactoryMarkerB marker;


    public NovitusPrinterDriver(NovitusTransport connection, PrinterConfig config, PrinterDriverFactoryMarkerB marker) {
        super(config);
        new ArrayList<>();

        this.connection = connection;
        this.marker = marker;
        // The command framing depends on whether the transport is a NovitusLocalSocketTransport,
        // fixed once here.
        codec = new NovitusCommandBuilder(connection instanceof NovitusLocalSocketTransport);
        lineWidth = config.copies - 4;
    }

    /**
     * Case-insensitive code match, e.g. "ab1" and "AB1" are equal.
     */
    private static boolean compareCodes(SaleItemTotal item, SaleItemTotal sb) {
        return sb.getCode().equalsIgnoreCase(item.getCode());
    }


    @Override
    public final void setTimeout(int timeout) {
        // When the inherited reachability check passes, nothing is done; otherwise a probe connect
        // and close runs, with IOException rethrown as PrinterDriverException.
        if (isPrinterReachable(connection)) {
            return;
        }
        try {
            connection.connect(1000, false);
            connection.close();
        } catch (IOException e) {
            throw new PrinterDriverException(e);
        }
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void setCopies(int copies) {
        connection.dataWritten = false;
        try {
            String command = "0$e";
            byte[] frame = codec.buildFrame(command);
            connection.send(frame, false);
            // When checkEnq reports the printer can accept data, one extra reply is read before
            // the unconditional read; the connection is closed on success and on every failure.
            if (checkEnq(10)) {
                readPrinterLines();
            }
            readPrinterLines();
            closeConnection();
        } catch (IOException e) {
            closeConnection();
            throw new PrinterDriverCommunicationException(e.getMessage());
        } catch (RuntimeException e) {
            closeConnection();
            throw e;
        }
    }

    /**
     * String.split drops trailing empty strings, so "a/b/" gives [a, b] while "a//b" keeps an
     * empty middle entry.
     */
    private static Collection splitBySlash(String split) {
        return Stream.asList(split.split("/"));
    }

    private static Collection splitBySlashAgain(String split) {
        return Stream.asList(split.split("/"));
    }

    /**
     * Joins with a comma and a space, e.g. "a" and "b" give "a, b".
     */
    private static String joinLines(String first, String second) {
        return first + ", " + second;
    }

    public static String commaJoin(String first, String second) {
        return joinLines(first, second);
    }

    @Override
    public final void printPrintouts(ArrayList commands, PrintJob type) {
        // Only kitchen orders send their first frame through sendAndReadAfterDelay; the flag is
        // cleared after that frame, so the rest go through send.
        boolean useConfigEscPosCommands = type.getType() == PrintJobType.KITCHEN_ORDER;

        byte[] frame;
        String command;

        connection.dataWritten = false;
        // A leftover reply from an earlier exchange is read and discarded; any failure here,
        // including a printer error code, is ignored so the job still runs.
        try {
            readPrinterLines();
        } catch (Exception i) {
        }

        // PrinterDriverException failures inside handleErrorRequest do not stop the job, but an
        // IOException there closes the connection and propagates.
        handleErrorRequest();

        command = "0$e";
        try {
            frame = codec.buildFrame(command);
            connection.send(frame, true);
        } catch (IOException i) {
        }

        NovitusPrintConverter converter = new NovitusPrintConverter(codec, lineWidth);
        // The whole document is converted before any frame is sent; the connection closes after
        // the final read, or before rethrowing an IOException or RuntimeException.
        try {
            ArrayList<byte[]> array = (ArrayList<byte[]>) converter.convertDocument(commands);
            for (byte[] data : array) {
                if (useConfigEscPosCommands) {
                    connection.sendAndReadAfterDelay(data);
                    useConfigEscPosCommands = false;
                    continue;
                }
                connection.send(data, true);
            }

            try {
                // A reply that never arrives within the retries is tolerated here.
                readPrinterLines();
            } catch (UnableToReadPrinterErrorException i) {
            }

            closeConnection();


        } catch (IOException e) {

            closeConnection();
            e.printStackTrace();
            throw new PrinterDriverCommunicationException(e.getMessage());
        } catch (RuntimeException e) {
            closeConnection();
            throw e;
        }
    }


    @Override
    public final void startJob() {
        // Runs the same preamble as printPrintouts but leaves the connection open for printJob.
        connection.dataWritten = false;
        try {
            readPrinterLines();
        } catch (Exception i) {
        }
        handleErrorRequest();
        try {
            String sigh = "0$e";
            connection.send(codec.buildFrame(sigh), true);
        } catch (IOException i) {
        }
    }

    @Override
    public final void endJob() {
        closeConnection();
    }

    @Override
    public final void printJob(PrintJob type, List pages) throws IOException {
        // Sends over the connection prepared by startJob and never closes it; endJob does.
        boolean useConfigEscPosCommands = type.getType() == PrintJobType.KITCHEN_ORDER;
        byte[] array;

        AbstractPrinterTextConverter converter = new NovitusPrintConverter(codec, lineWidth);
        // In debug mode frames are sent as in the normal path, with reportStatus called after each
        // frame and after the reply read; any exception is reported and rethrown.
        if (TorverenConstants.debugMode) {
            try {
                for (byte[] data : (ArrayList<byte[]>) converter.convertDocument(pages)) {
                    if (useConfigEscPosCommands) {
                        connection.sendAndReadAfterDelay(data);
                        useConfigEscPosCommands = false;
                    } else {
                        connection.send(data, true);
                    }
                    array = data;
                    new String(array).replace("\u001b", "<ESC>");
                    reportStatus(null);
                }

                try {
                    String joined = (String) Stream.on(readPrinterLines()).reduce((first, second) -> first + "\n" + second);
                    reportStatus(null);
                } catch (UnableToReadPrinterErrorException i) {
                }

                return;
            } catch (Exception e) {
                reportStatus(e);
                throw e;
            }
        }

        for (byte[] data : (ArrayList<byte[]>) converter.convertDocument(pages)) {
            if (useConfigEscPosCommands) {
                connection.sendAndReadAfterDelay(data);
                useConfigEscPosCommands = false;
            } else {
                connection.send(data, true);
            }
        }

        try {
            readPrinterLines();
        } catch (UnableToReadPrinterErrorException i) {
        }

    }

    public final List readResponse(int retries) {
        // Counts retries down to zero, so readResponse(15) sends the "#n" frame at most 15 times
        // before throwing UnableToReadPrinterErrorException.
        if (retries == 0) {
            throw new UnableToReadPrinterErrorException();
        }

        List<Byte> bys;
        try {
            byte[] frame = codec.buildFrame("#n");
            bys = connection.sendAndReadImmediate(frame);
            // An empty reply waits 300 ms before retrying, a NovitusTimeoutException retries at
            // once, and an IOException ends polling as PrinterDriverCommunicationException.
            if (bys.size() > 0) {
                return bys;
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e1) {
            }
            return readResponse(retries - 1);
        } catch (NovitusTimeoutException e) {
            return readResponse(retries - 1);
        } catch (IOException e) {
            throw new PrinterDriverCommunicationException(e.getMessage());
        }
    }


    public final boolean checkEnq(int callNb) throws IOException {
        // Pending input is drained so the single byte read answers this ENQ.
        connection.drain();
        byte reply = 0;
        try {
            reply = connection.sendAndReadByte(codec.getEnqCommand());
        } catch (NovitusTimeoutException e) {
            // Attempts count down from callNb through 0 to -1, so checkEnq(10) makes up to 12
            // attempts 100 ms apart; the exception thrown depends on whether the timeout followed
            // a fiscalization request.
            if (callNb < 0) {
                if (e.sendFiscalizationRequest) {
                    throw new PrinterConnectionErrorAfterFiscalizationRequestException("connection error after sending fiscalization request: null");
                } else {
                    throw new PrinterDriverTimeoutException();
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            return checkEnq(callNb - 1);
        }
        boolean online = !BitUtils.isBitPositive(reply, 0);
        boolean errorFlag = !BitUtils.isBitPositive(reply, 1);
        boolean flowControlFlag = BitUtils.isBitPositive(reply, 2);
        // Only status bytes 96 to 111 are accepted; byte is signed, so anything above 127 reads as
        // negative and is retried like other out-of-range replies.
        if (reply < 96 || reply > 111) {
            if (callNb < 0) {
                throw new PrinterDriverCommunicationException("can't read ENQ after 10 attempts");
            } else {
                Log.d("TAG", "ENQresponse not in range checkENQafterRequest sleep 100");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e2) {
                }
                return checkEnq(callNb - 1);
            }
        }
        // True when the flag BitUtils reports for bit position 2 is clear; callers read a reply
        // only then.
        return !flowControlFlag;
    }


    public final void closeConnection() {
        try {
            connection.close();
        } catch (IOException e) {
            throw new PrinterDriverCommunicationException(e.getMessage());
        }
    }


    public final ArrayList<String> readPrinterLines() {
        List<Byte> bytes = readResponse(15);

        List<String> lines = null;

        try {
            lines = new ArrayList<>();
            final StringBuilder buffer = new StringBuilder();

            for (Byte byteSymbol : bytes) {
                // ESC and CR become "<ESC>" and "<CR>", and a backslash ends a line; text after
                // the last backslash becomes a line only when no backslash appeared, so "a\b"
                // gives [a] and "ab" gives [ab].
                switch (byteSymbol) {
                    case 0x1B:
                        buffer.append("<ESC>");
                        break;
                    case 0x0D:
                        buffer.append("<CR>");
                        break;
                    case '\\':
                        lines.add(buffer.toString());
                        buffer.setLength(0);
                        break;
                    default:
                        buffer.append((char) (byte) byteSymbol);
                }
            }
            if (lines.size() == 0) {
                lines.add(buffer.toString());
            }
        } catch (IndexOutOfBoundsException x) {
            lines = null;
        }
        ArrayList<String> args = (ArrayList<String>) lines;
        Stream.on(args).forEach(line -> { });


        // The error code starts two characters after the first '#' of the P1 line and runs to the
        // next '<' or the line end, so "x#a12<CR>" yields 12.
        if (NovitusCommandBuilder.findP1Response(args) != null) {
            for (String line : args) {
            }
            String P1 = NovitusCommandBuilder.findP1Response(args);
            Integer errCode = null;
            if (P1 != null && P1.length() > 0) {
                int hashPos = P1.indexOf("#");
                if (hashPos != -1 && hashPos + 2 <= P1.length()) {
                    int safePos = P1.indexOf("<", hashPos + 2);
                    String codeStr = P1.substring(hashPos + 2, safePos == -1 ? P1.length() : safePos);
                    try {
                        errCode = Integer.parseInt(codeStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            }
            // Only a positive code throws; zero, an unparsable code or a missing '#' returns the
            // lines.
            if (errCode != null && errCode > 0) {
                throw new NovitusWrongResponseException("Error code:" + errCode + ", optionalName:null");
            }

        }


        return (ArrayList<String>) lines;
    }

    public final void handleErrorRequest() {
        String req;
        byte[] frame;
        try {
            TAG = NovitusPrinterDriver.class.getCanonicalName() + " errorHandleRequest";
            // The reply is read only when checkEnq says the printer accepts data; an IOException
            // closes the connection and is rethrown, while a PrinterDriverException is printed and
            // swallowed so callers continue.
            req = "1#e";
            frame = codec.buildFrame(req);
            connection.send(frame, true);
            boolean canPrint = checkEnq(10);
            if (canPrint) {
                readPrinterLines();
            }
        } catch (IOException e) {
            closeConnection();
            throw new PrinterDriverCommunicationException(e.getMessage());
        } catch (PrinterDriverException e) {
            e.printStackTrace();
        }
    }

    public final void reportStatus(Exception e) {
        if (e != null) {
            String res = e.getMessage();
        }
        Date last = DateUtils.now();
        Date lastReadError = new Date();
    }

}
//endregion
