package epson;

import app.printer2.PrinterConnection;

import peripheral.ResponseReader;

/**
 * Link an ESC/POS (Epson) driver prints through: a printer connection that can also read the
 * printer's answer to a status request.
 */
public interface EpsonTransport extends PrinterConnection, ResponseReader {
}
