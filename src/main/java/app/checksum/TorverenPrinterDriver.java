/*
 * Drives a fiscal receipt printer over a frame transport. printJob converts a document into
 * command records and groups them in batches of up to 100. Each batch is either sent together,
 * when the connection is ready, or one record at a time through sendWithRetry. sendWithRetry
 * writes a payload, reads the reply and checks it through validateWithRetry and checkResponse. On
 * failure it may poll getPrinterState, ask the printer to repeat its reply through requestReport,
 * and then rethrow the first driver error. Sends share one static lock; because Java monitors are
 * reentrant, state queries made while recovering run inside the same hold.
 */
package app.checksum;

import printer2.AbstractPrinterDriver;



import app.functional.DateUtils;
import app.functional.FluentCollections;
import app.functional.Stream;

import app.printer.PrinterConfig;

import app.product.ProductRecord;

import app.transport.FrameTransport;
import app.transport.PollingPrinterConnection;

import printer.FiscalPrinterCommands;

import printout.PrintJob;
import printout.PrintJobType;

import com.eldevex.kds.data.service.PrinterDriverFactoryMarkerB;
import com.eldevex.printer.data.drivers.impl.torveren.builder.baseText.TorverenFormConverter;
import com.eldevex.printer.data.drivers.impl.torveren.builder.baseText.TorverenHeaderConverter;
import com.eldevex.printer.domain.dto.printerState.torveren.TorverenPrinterError;
import com.eldevex.printer.domain.dto.printerState.torveren.TorverenPrinterStatus;
import com.eldevex.printer.domain.dto.printerState.torveren.TorverenStateNotification;
import com.eldevex.printer.domain.exception.TorverenResponseErrorException;
import com.eldevex.printer.domain.exception.TorverenSendConnectionException;
import com.eldevex.printer.domain.exception.PrinterDriverException;
import com.eldevex.printer.domain.exception.PrinterDriverLackOfResponseException;
import com.eldevex.printer.domain.exception.PrinterDriverTimeoutException;
import com.eldevex.printer.domain.exception.PrinterDriverWrongResponseException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class TorverenPrinterDriver extends AbstractPrinterDriver {

    /**
     * Static, so it orders traffic across every driver instance in the process, not just this one.
     */
    private static final Object lock = new Object();
    public final int lineWidth;
    public final FiscalPrinterCommands commandFactory;
    public final TorverenResponses parser;
    public final FrameTransport connection;

    public static boolean PRINTING_TEST = false;

    /**
     * Preset used by job start and one-by-one printing: on a timeout, poll the printer state, and
     * on failure probe the state before rethrowing.
     */
    public final RetryOptions retryWithCheck = new RetryOptions(true, true);
    /**
     * Preset used by sendRequest, so the state queries issued during recovery never start their
     * own timeout polling.
     */
    public final RetryOptions noRetry = new RetryOptions(false, false);

    public static final class RetryOptions {
        public final boolean retryOnTimeout;
        public final boolean checkStateOnFailure;

        public RetryOptions(boolean retryOnTimeout, boolean checkStateOnFailure) {
            this.retryOnTimeout = retryOnTimeout;
            this.checkStateOnFailure = checkStateOnFailure;
        }
    }

    public TorverenPrinterDriver(FrameTransport polling, PrinterConfig printerConfig, PrinterDriverFactoryMarkerB printerDriverFactoryMarkerB) {
        super(printerConfig);
        this.connection = polling;
        this.parser = new TorverenResponses();
        FiscalPrinterCommands commands = new FiscalPrinterCommands();
        // The command counter starts from zero for each new driver.
        commands.counter = 0;
        this.commandFactory = commands;
        // Derived from the copies setting, capped at 80, minus 2; for example, copies 48 gives 46
        // and copies 120 gives 78.
        this.lineWidth = Math.min(printerConfig.copies, 80) - 2;
    }

    public static byte[] requestPayload(ProductRecord request) {
        return request.payload;
    }

    @Override
    public void setTimeout(int timeout) {
        // When the superclass reports the printer reachable, nothing changes; otherwise the
        // transport is put into mode 1000 and cleared.
        if (isPrinterReachable(connection)) {
            return;
        }

        connection.setMode(1000, false);
        connection.clear();
    }

    @Override
    public void initialize() {
        connection.reset();
    }

    @Override
    public void setCopies(int copies) {
        // A probe of the printer: open the link within the given time, ask its state, close it.
        Runnable r = () -> {
            connection.setMode(copies, false);
            try {
                getPrinterState();
            } finally {
                connection.clear();
            }
        };
        executePrinterAction(r);
    }

    /**
     * Driver exceptions pass through unchanged so callers can tell them apart. Any other exception
     * is printed and wrapped in a PrinterDriverException.
     */
    private static void executePrinterAction(Runnable action) {
        try {
            action.run();
        } catch (Exception e) {
            if (e instanceof PrinterDriverException) {
                throw (PrinterDriverException) e;
            }
            e.printStackTrace();
            throw new PrinterDriverException(e);
        }
    }

    @Override
    public void startJob() {
        // Sends a "prncancel" command with the retrying preset before any job output.
        ProductRecord request = commandFactory.buildCommand("prncancel", new ArrayList<>());
        RetryOptions opts = retryWithCheck;
        sendWithRetry(request,
                connection::write,
                connection::snapshot,
                opts);
    }

    @Override
    public void endJob() {
        FrameTransport t = connection;
        // A polling connection is disconnected; any other transport is only cleared.
        if (t instanceof PollingPrinterConnection) {
            PollingPrinterConnection poll = (PollingPrinterConnection)t;
            poll.disconnect();
        } else {
            connection.clear();
        }
    }

    @Override
    public void printJob(PrintJob job, List document) {
        PrintJobType jobType = job.getType();
        int width = lineWidth;
        FiscalPrinterCommands cmd = commandFactory;

        // Both terminal-confirmation job types get a confirmation header converter; every other
        // type goes through the form converter. Both use the same command factory and line width.
        List<ProductRecord> requests = (jobType != PrintJobType.TERMINAL_CONFIRMATION_FOR_WAITER && jobType != PrintJobType.TERMINAL_CONFIRMATION
                ? new TorverenFormConverter(cmd, width)
                : new TorverenHeaderConverter(cmd, width, TorverenHeaderConverter.HeaderType.CONFIRMATION_HEADER)).convertDocument(document);

        int index = 0;
        ArrayList<List<ProductRecord>> batches = new ArrayList<>();
        // Splits the records into consecutive groups of at most 100; for example, 250 records give
        // the ranges 0–100, 100–200 and 200–250.
        while (index < requests.size()) {
            int end = Math.min(index + 100, requests.size());
            ArrayList<ProductRecord> batch = new ArrayList<>(requests.subList(index, end));
            batches.add(batch);
            index = end;
        }

        boolean firstBatch = true;
        Iterator iter = batches.iterator();
        while (iter.hasNext()) {
            List<ProductRecord> batch = (List<ProductRecord>)iter.next();
            // No pause before the first batch; each later batch waits 2 seconds. An interrupt
            // restores the thread flag and aborts the job.
            if (firstBatch) {
                firstBatch = false;
            } else {
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new RuntimeException(e);
                }
            }

            boolean ready = connection.isReady();
            if (ready) {
                // The ready path sends a whole batch in one filter call, holding the same lock as
                // sendWithRetry so single commands cannot interleave with it.
                synchronized (lock) {
                    List<byte[]> filtered = Stream.on(batch)
                            .map(TorverenPrinterDriver::requestPayload)
                            .toList();
                    // Each response frame ends with "ETX>"; an empty frame means no answer, "?" marks
                    // an error code running up to the next "<", e.g. "...?12<..." yields "12".
                    app.functional.Consumer<Object> backend = frames -> {
                        // Because bytesToText writes "<ETX>", splitting on "ETX>" leaves a
                        // trailing "<" on each frame. An empty reply list turns into one empty
                        // string, which raises the lack-of-response error.
                        for (String response : TorverenResponses.bytesToText((List<Byte>) frames).split("ETX>")) {
                            if (response.length() == 0) {
                                throw new PrinterDriverLackOfResponseException();
                            }
                            if (response.contains("?")) {
                                int indexOf = response.indexOf("?");
                                throw new TorverenResponseErrorException(response.substring(indexOf + 1, response.indexOf("<", indexOf)), null);
                            }
                        }
                    };
                    Stream.on(connection.filter(new ArrayList<>(filtered))).forEach(backend);
                }
            } else {
                // When the transport is not ready, each record goes separately through
                // sendWithRetry so every one gets its own recovery.
                Iterator<ProductRecord> rec = batch.iterator();
                while (rec.hasNext()) {
                    ProductRecord request = (ProductRecord)rec.next();
                    sendWithRetry(request,
                            connection::write,
                            connection::snapshot,
                            retryWithCheck);
                }
            }
        }
    }

    /**
     * Issues two queries in order, "!sdev" for the device state and "!sprn" for the printer state,
     * each through sendRequest without timeout polling. It returns null when the device reply has
     * no "ds" field, and sendWithRetry treats that as a reason to stop polling.
     */
    public TorverenStateNotification getPrinterState() {
        ProductRecord requestState = commandFactory.buildCommand("!sdev", new ArrayList<>());
        List<Byte> response = sendRequest(requestState);
        TorverenStateNotification stateResult = null;

        ProductRecord requestPrinterState = commandFactory.buildCommand("!sprn", new ArrayList<>());
        List<Byte> printerResponse = sendRequest(requestPrinterState);

        String logTag = TorverenConstants.logTag;
        String raw = TorverenResponses.bytesToText(response);
        // Fields are tab-separated tokens whose name is their prefix; for example, a token "ds3"
        // yields "3" for "ds".
        String[] parts = raw.split("<TAB>");
        String ds = TorverenResponses.findFieldValue("ds", parts);
        String closingPossible = TorverenResponses.findFieldValue("cp", parts);
        String quickEnabled = TorverenResponses.findFieldValue("qe", parts);
        String printerEnabled = TorverenResponses.findFieldValue("pe", parts);

        if (ds != null) {
            // A non-numeric "ds" value throws NumberFormatException, which the polling loop in
            // sendWithRetry counts as a failed state query.
            TorverenPrinterStatus status = TorverenPrinterStatus.getByStateValue(Integer.parseInt(ds));

            boolean closingFlag;
            if (!"T".equals(closingPossible)) {
                closingFlag = Boolean.parseBoolean(closingPossible);
            }

            boolean quickFlag;
            if (!"T".equals(quickEnabled)) {
                quickFlag = Boolean.parseBoolean(quickEnabled);
            }

            boolean printerFlag;
            if (!"T".equals(printerEnabled)) {
                printerFlag = Boolean.parseBoolean(printerEnabled);
            }

            stateResult = new TorverenStateNotification(status);
        }

        String rawPrinter = TorverenResponses.bytesToText(printerResponse);
        String[] printerParts = rawPrinter.split("<TAB>");
        String prCode = TorverenResponses.findFieldValue("pr", printerParts);
        if (prCode != null) {
            int code = Integer.parseInt(prCode);
            TorverenPrinterError error = TorverenPrinterError.getByStateValue(code);
        }

        return stateResult;
    }

    public void checkResponse(String msg, String expected, List<Byte> response) {
        String text = TorverenResponses.bytesToTextNullSafe(response);
        // Searches the reply frames for one that contains the expected command name with any "!"
        // removed; for example, "!sdev" is looked for as "sdev". If no frame matches, a
        // wrong-response error carrying the whole text is thrown.
        String[] segments = text.split("ETX>");

        for (String segment : segments) {
            if (segment.contains(expected.replace("!", ""))) {
                if (segment.length() == 0) {
                    throw new PrinterDriverLackOfResponseException();
                }
                if (!segment.contains(expected.replace("!", ""))) {
                    throw new PrinterDriverWrongResponseException(segment, expected);
                }

                // Error codes in the answer are marked with a leading '?'
                String[] inner = segment.split("<TAB>");
                for (String token : inner) {
                    if (token.startsWith("?")) {
                        int idx = token.indexOf("<");
                        int end = (idx == -1) ? token.length() : idx;
                        // The code runs from after the "?" up to the next "<" or the end of the
                        // token; for example, "?12<" gives "12".
                        String code = token.substring(1, end);
                        String ctxStr;
                        if (msg != null) {
                            // The context passed with the error is the message with its first two
                            // characters dropped.
                            ctxStr = msg.substring(2);
                        } else {
                            ctxStr = "";
                        }
                        throw new TorverenResponseErrorException(code, ctxStr);
                    }
                }
                return;
            }
        }
        throw new PrinterDriverWrongResponseException(text, expected);
    }

    public void logRequest(ProductRecord request, List<Byte> response, Exception e) {
        // Returns at once unless debug logging is enabled; otherwise the request payload and the
        // reply are turned into text.
        boolean debug = TorverenConstants.debugEnabled;
        if (!debug) {
            return;
        }

        byte[] bytes = request.payload;
        ArrayList<Byte> requestBytes = new ArrayList<>();
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            requestBytes.add(bytes[i]);
        }
        String requestText = TorverenResponses.bytesToTextNullSafe(requestBytes);
        String responseText = TorverenResponses.bytesToTextNullSafe(response);

        if (debug) {
            if (e != null) {
                String msg = e.getMessage();
            }
            DateUtils.now();
            new Date();
        }
    }

    /**
     * The whole exchange runs under the static lock, so a write and its read are never split by
     * another command. Recursive resends and the state queries below re-enter the lock on the same
     * thread.
     */
    public List<Byte> sendWithRetry(ProductRecord request, ByteWriter writer, ResponseReader reader, RetryOptions opts) {
        synchronized (lock) {
            byte[] bytes = request.payload;
            List<Byte> response = null;
            TorverenStateNotification lastState = null;
            boolean written = false;
            PrinterDriverException driverEx = null;

            try {
                try {
                    writer.write(bytes);
                } catch (TorverenSendConnectionException e) {
                    logRequest(request, null, e);
                    connection.reset();
                    writer.write(bytes);
                }
                // Records that the payload reached the transport, which later decides between
                // resending and asking for a repeated reply.
                written = true;
                response = reader.read();
                logRequest(request, response, null);
            } catch (PrinterDriverException e) {
                driverEx = e;
            } catch (Exception ex) {
                logRequest(request, response, ex);
                throw ex;
            }
            if (driverEx == null) {
                validateWithRetry(response, request, reader);
                return response;
            }

            logRequest(request, response, driverEx);
            // On a timeout the printer state is polled until the printer is ready again
            if (driverEx instanceof PrinterDriverTimeoutException && opts.retryOnTimeout) {
                int stateErrors = 0;
                while (true) {
                    TorverenStateNotification state;
                    try {
                        state = getPrinterState();
                        lastState = state;
                        if (lastState == null) {
                            break;
                        }
                    } catch (Exception stateEx) {
                        if (stateErrors >= 3) {
                            // After repeated state failures, the original error is rethrown unless
                            // the payload was written and no reply came. In that one case the code
                            // falls through to requestReport.
                            if (!written || response != null) {
                                String tag = TorverenConstants.logTag;
                                TorverenPrinterStatus readyStatus = TorverenPrinterStatus.READY_TO_WORK;
                                throw driverEx;
                            }
                            break;
                        }
                        stateErrors++;
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException ie) {
                            throw new RuntimeException(ie);
                        }
                        continue;
                    }
                    if (state.state == TorverenPrinterStatus.READY_TO_WORK) {
                        // If the command was already written, polling ends and the code moves on
                        // to recover the reply. If the write never happened, the whole send
                        // restarts from the beginning.
                        if (written) {
                            break;
                        }
                        return sendWithRetry(request, writer, reader, opts);
                    }
                    stateErrors = 0;
                    try {
                        Thread.sleep(1500L);
                    } catch (InterruptedException ie) {
                        Thread.currentThread().interrupt();
                        throw new RuntimeException(ie);
                    }
                }
            }

            try {
                // Sent but no answer: ask the printer to repeat it
                if (written && response == null) {
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException ie) {
                        // ignored
                    }
                    connection.reset();
                    response = requestReport(request.code, request.productName);
                }
                // A recovered reply that validates is returned as if nothing failed. Response and
                // driver errors here are swallowed so the first error is the one reported.
                if (response != null) {
                    try {
                        validateWithRetry(response, request, reader);
                        return response;
                    } catch (TorverenResponseErrorException responseEx) {
                        // the original error is thrown below
                    }
                }
            } catch (PrinterDriverException retryEx) {
                // the original error is thrown below
            }

            // If polling never produced a state and the preset asks for it, one more state query
            // is made purely for its side effects. Its failure is ignored.
            if (lastState == null && opts.checkStateOnFailure) {
                try {
                    getPrinterState();
                } catch (Exception stateEx) {
                    // ignored
                }
            }
            throw driverEx;
        }
    }

    /**
     * Checks the reply against the request's product name, using its first non-null entry as the
     * message context. A wrong-response error triggers a fresh read after 50 ms; the eleventh
     * failure is rethrown, so at most eleven checks run.
     */
    public void validateWithRetry(List<Byte> response, ProductRecord request, ResponseReader reader) {
        int attempts = 0;
        while (true) {
            try {
                checkResponse(
                        (String)FluentCollections.first(request.entries, entry -> entry != null),
                        request.productName,
                        response);
                return;
            } catch (PrinterDriverWrongResponseException e) {
                // read the answer again, at most ten times
                if (++attempts > 10) {
                    throw e;
                }
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException ex) {
                    throw new RuntimeException(ex);
                }
                List<Byte> retried = reader.read();
                logRequest(request, retried, e);
                response = retried;
            }
        }
    }

    public interface ByteWriter {
        void write(byte[] bytes);
    }

    public interface ResponseReader {
        List<Byte> read();
    }

    /**
     * Plain request path: send instead of write, snapshot for the reply, and no timeout polling.
     * getPrinterState uses it.
     */
    public List<Byte> sendRequest(ProductRecord request) {
        FrameTransport t = connection;
        ByteWriter writer = t::send;
        ResponseReader reader = t::snapshot;
        return sendWithRetry(request, writer, reader, noRetry);
    }

    /**
     * Builds an "rpt" frame from the given code and does a single write and read outside any
     * retry. The reply is returned only when one of its frames contains the entry with "!"
     * removed; otherwise it returns null.
     */
    public List<Byte> requestReport(String code, String entry) {
        ProductRecord request = FiscalPrinterCommands.buildFiscalFrame("rpt", code, new ArrayList<>());
        List<Byte> response;
        try {
            connection.write(request.payload);
            response = connection.snapshot();
            logRequest(request, response, null);
        } catch (Exception ex) {
            logRequest(request, null, ex);
            throw ex;
        }
        String[] segments = TorverenResponses.bytesToTextNullSafe(response).split("ETX>");
        for (String segment : segments) {
            if (segment.contains(entry.replace("!", ""))) {
                return response;
            }
        }
        return null;
    }
}
