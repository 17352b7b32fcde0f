/*
 * Sends print work as JSON over TCP to a printer server at host and port. Each request is
 * serialized with the shared Gson instance and passed to sendRequest, which opens a new
 * connection, writes the request, reads the whole reply and closes the connection. The parsed
 * status is then mapped to a specific PrinterDriverException subtype. printPrintouts and
 * printBatch place mapped DTOs as JSON text in the request content and go through
 * sendOrderPrintingRequest, which also decodes batch and kitchen-order error payloads. setCopies
 * applies the same status mapping to a PING request, and setTimeout only checks that a connection
 * can be made.
 */
package com.eldevex.printer.data.drivers.impl.application;

import app.functional.Stream;

import app.printer.PrinterConfig;

import server.HttpMethod;
import server.ResponseStatus;
import server.ServerCommand;
import server.ServerRequest;
import server.ServerResponse;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.eldevex.printer.data.printing.converters.ErrorDuringPrintingBatchDataMapper;
import com.eldevex.printer.data.printing.converters.PrintoutDtoMapper;
import com.eldevex.printer.data.printing.converters.LineDtoMapper;
import com.eldevex.printer.domain.dto.printerServer.PrintingResult;
import com.eldevex.printer.domain.dto.printerServer.PrintoutRequest;
import com.eldevex.printer.domain.exception.ErrorDuringPrintingBatchDataException;
import com.eldevex.printer.domain.exception.PrinterDriverCancelException;
import com.eldevex.printer.domain.exception.PrinterDriverCommunicationException;
import com.eldevex.printer.domain.exception.PrinterDriverEndPaperException;
import com.eldevex.printer.domain.exception.PrinterDriverException;
import com.eldevex.printer.domain.exception.PrinterDriverExceptionWithMessage;
import com.eldevex.printer.domain.exception.PrinterDriverInternalException;
import com.eldevex.printer.domain.exception.PrinterDriverNotFoundException;
import com.eldevex.printer.domain.exception.PrinterDriverNotSupportedException;
import com.eldevex.printer.domain.exception.PrinterDriverNotZeroTotalizatorException;
import com.eldevex.printer.domain.exception.PrinterDriverSaleTaxesException;
import com.eldevex.printer.domain.exception.PrinterDriverTaxesException;
import com.eldevex.printer.domain.exception.PrinterDriverTimeoutException;
import com.eldevex.printer.domain.exception.PrintingKitchenOrderOnApplicationPrinterException;

import printer2.AbstractPrinterDriver;

import dto.PrintoutDto;
import dto.PrintoutItemDto;

import printout.PrintJob;
import printout.PrintJobType;
import printout.PrintoutModel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ApplicationPrinterDriver extends AbstractPrinterDriver {

    public final String host;
    public final Integer port;

    /**
     * One Gson instance serializes every outgoing request and parses every reply and error
     * payload.
     */
    public final Gson gson = new GsonBuilder().create();
    /**
     * Holds the current connection: initialize and setTimeout replace it, and endJob closes it.
     */
    public Socket socket;

    public ApplicationPrinterDriver(String host, Integer port, PrinterConfig config) {
        super(config);

        this.host = host;
        this.port = port;
    }

    @Override
    public void initialize() throws IOException {
        socket = new Socket();
        // Waits at most 5000 ms for the connection; a failure surfaces as an IOException to the
        // caller.
        socket.connect(new InetSocketAddress(host, port), 5000);
    }

    @Override
    public void setCopies(int count) {
        final ServerRequest request = new ServerRequest(HttpMethod.POST, ServerCommand.PING);
        ServerResponse serverResponse = null;
        try {
            final String rawRequest = this.gson.toJson(request);
            Log.d("ApplicationPrinterDrive", rawRequest);
            final String rawResponse = this.sendRequest(rawRequest);
            serverResponse = this.gson.fromJson(rawResponse, ServerResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (serverResponse != null && serverResponse.status != null) {
            // Each error status maps to its own exception type, carrying the server's content
            // where that constructor takes it, and unlisted statuses become
            // PrinterDriverExceptionWithMessage.
            switch (serverResponse.status) {
                case OK:
                    if (serverResponse.status != ResponseStatus.OK) {
                        throw new PrinterDriverInternalException("Printer server not available");
                    }
                    return;
                case ERROR_PRINTER_NOT_FOUND:
                    throw new PrinterDriverNotFoundException();
                case ERROR_PRINTER_DRIVER_TIMEOUT:
                    throw new PrinterDriverTimeoutException(serverResponse.content);
                case ERROR_PRINTER_DRIVER_END_PAPER:
                    throw new PrinterDriverEndPaperException();
                case ERROR_PRINTER_DRIVER_CANCEL:
                    throw new PrinterDriverCancelException(serverResponse.content);
                case ERROR_PRINTER_DRIVER_TAXES:
                    throw new PrinterDriverTaxesException(serverResponse.content);
                case ERROR_PRINTER_DRIVER_SALE_TAXES:
                    throw new PrinterDriverSaleTaxesException(serverResponse.content);
                case ERROR_PRINTER_DRIVER_NOT_ZERO_TOTALIZATOR:
                    throw new PrinterDriverNotZeroTotalizatorException(serverResponse.content);
                case ERROR_PRINTER_DRIVER_NOT_SUPPORTED:
                    throw new PrinterDriverNotSupportedException(serverResponse.content);
                default:
                    throw new PrinterDriverExceptionWithMessage(serverResponse.content);
            }
        }
        throw new PrinterDriverInternalException("Null response from server");
    }

    @Override
    public void printPrintouts(ArrayList printoutModels, PrintJob printJob) {
        final ServerRequest request = new ServerRequest(HttpMethod.POST, ServerCommand.PRINT_PRINTOUT);
        final List<PrintoutItemDto> printoutDtos = LineDtoMapper.toDTO(printoutModels);
        final PrintoutRequest printoutRequest = new PrintoutRequest(printJob, printoutDtos);
        // The DTOs are JSON-encoded here and then encoded again as a string inside the outer
        // request in sendOrderPrintingRequest.
        request.content = this.gson.toJson(printoutRequest);

        try {
            this.sendOrderPrintingRequest(request);
        } catch (ErrorDuringPrintingBatchDataException e) {
            throw new RuntimeException("Exception never should be throw in this place!");
        }
    }

    @Override
    public void printBatch(PrintoutModel printoutBatch) throws ErrorDuringPrintingBatchDataException {
        final ServerRequest request = new ServerRequest(HttpMethod.POST, ServerCommand.PRINT_BATCH_PRINTOUT);
        final PrintoutDto batch = PrintoutDtoMapper.toDTO(printoutBatch);
        // Unlike printPrintouts, a batch-data error reply reaches the caller as the declared
        // ErrorDuringPrintingBatchDataException.
        request.content = this.gson.toJson(batch);

        this.sendOrderPrintingRequest(request);
    }

    @Override
    public void endJob() {
        try {
            this.socket.close();
        } catch (IOException e) {
            // Wraps the close failure so callers that declare no IOException can still report it.
            throw new PrinterDriverException(e);
        }
    }

    // Opens a connection to the printer server with a short timeout and closes it again.
    @Override
    public void setTimeout(int timeout) {
        try {
            socket = new Socket();
            // Allows only 1000 ms to connect. An unresolvable host, refused connection or timeout
            // becomes PrinterDriverException.
            socket.connect(new InetSocketAddress(this.host, this.port), 1000);
        } catch (Exception exception) {
            throw new PrinterDriverException(exception);
        }
        this.endJob();
    }

    // Sends the request terminated by "<EOF>" and reads the reply until the server closes the stream.
    public String sendRequest(String data) {
        try {
            // A new socket is opened for every request, replacing whatever the field held before.
            this.initialize();

            final var nWriter = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8)), true);
            // print does not trigger the PrintWriter's autoflush, which applies only to println,
            // printf and format, so the explicit flush is needed before the reply is read.
            nWriter.print(data + "<EOF>");
            nWriter.flush();

            final var reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            final var response = new StringBuilder();

            String line;
            // readLine drops line terminators, so a reply sent as "{" and "\"status\":\"OK\"}" on
            // two lines is joined into one JSON string with no separator.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            final var result = response.toString();
            // A failure while closing here is caught below and rethrown like any other
            // communication error.
            this.endJob();
            return result;
        } catch (Exception e) {
            // Connect, write, read and close failures all close the socket quietly and become
            // PrinterDriverCommunicationException carrying only the original message.
            e.printStackTrace();
            try {
                this.socket.close();
            } catch (Exception ignored) {
            }
            throw new PrinterDriverCommunicationException(e.getMessage());
        }
    }

    /**
     * Adds one error entry for printJobType to result with a null-message PrinterDriverException
     * and false as the third argument, and throws nothing itself.
     */
    private static void throwBatchError(ErrorDuringPrintingBatchDataException result, PrintJobType printJobType) {
        result.addError(printJobType, new PrinterDriverException((String) null), false);
    }

    /**
     * Unlike setCopies, communication and JSON parse errors propagate from here. An empty reply
     * parses to null and ends in the "Null response from server" exception.
     */
    public void sendOrderPrintingRequest(ServerRequest request) throws ErrorDuringPrintingBatchDataException {
        final ServerResponse serverResponse;
        final String rawRequest = this.gson.toJson(request);
        Log.d("ApplicationPrinterDrive", rawRequest);
        final String rawResponse = this.sendRequest(rawRequest);
        serverResponse = this.gson.fromJson(rawResponse, ServerResponse.class);
        if (serverResponse != null && serverResponse.status != null) {
            switch (serverResponse.status) {
                case OK:
                    return;
                case ERROR_PRINTER_NOT_FOUND:
                    throw new PrinterDriverNotFoundException();
                case ERROR_PRINTER_DRIVER_TIMEOUT:
                    throw new PrinterDriverTimeoutException(serverResponse.content);
                case ERROR_PRINTER_DRIVER_END_PAPER:
                    throw new PrinterDriverEndPaperException();
                case ERROR_PRINTER_DRIVER_CANCEL:
                    throw new PrinterDriverCancelException(serverResponse.content);
                case ERROR_PRINTER_DRIVER_TAXES:
                    throw new PrinterDriverTaxesException(serverResponse.content);
                case ERROR_PRINTER_DRIVER_SALE_TAXES:
                    throw new PrinterDriverSaleTaxesException(serverResponse.content);
                case ERROR_PRINTER_DRIVER_NOT_ZERO_TOTALIZATOR:
                    throw new PrinterDriverNotZeroTotalizatorException(serverResponse.content);
                case ERROR_PRINTER_DRIVER_NOT_SUPPORTED:
                    throw new PrinterDriverNotSupportedException(serverResponse.content);
                case ERROR_DURING_PRINTOUT_BATCH_DATA:
                    ErrorDuringPrintingBatchDataException result = null;
                    try {
                        // The first shape tried is a PrintingResult object; a mapper result of
                        // null leads to the same fall-through as a parse failure.
                        final PrintingResult printingResult = this.gson.fromJson(serverResponse.content, PrintingResult.class);
                        result = ErrorDuringPrintingBatchDataMapper.fromDTO(printingResult);
                    } catch (Exception ex2) {
                        try {
                            // The second shape tried is a bare array of job types. An array of two
                            // elements gives an exception with two entries, each added by
                            // throwBatchError.
                            final ArrayList<PrintJobType> list = this.gson.fromJson(serverResponse.content, new PrintJobListToken().getType());
                            final ErrorDuringPrintingBatchDataException batchError = new ErrorDuringPrintingBatchDataException();
                            result = batchError;
                            Stream.on(list).forEach(item -> ApplicationPrinterDriver.throwBatchError(batchError, item));
                        } catch (Exception ignored) {
                            result = null;
                        }
                    }
                    if (result != null) {
                        throw (ErrorDuringPrintingBatchDataException) result;
                    }
                    // Unparsable batch errors fall through to kitchen order handling.

                case ERROR_PRINTING_KITCHEN_ORDER_FAILED:
                    // Content arriving by fall-through from the batch case is parsed here as well.
                    // If it fits neither batch shape nor this list shape, Gson's parse exception
                    // leaves the method instead.
                    List<PrintingKitchenOrderOnApplicationPrinterException.KitchenOrderLine> list = this.gson.fromJson(serverResponse.content, new KitchenOrderErrorListToken().getType());
                    throw new PrintingKitchenOrderOnApplicationPrinterException(list);
                default:
                    // Concatenating with "" turns a null content into the message "null".
                    throw new PrinterDriverExceptionWithMessage("" + serverResponse.content);
            }
        }
        // Reached when the reply parsed to null or carried no status.
        throw new PrinterDriverInternalException("Null response from server");
    }
}
