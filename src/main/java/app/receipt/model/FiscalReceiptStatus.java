package app.receipt.model;

/**
 * Status of a fiscal receipt as the server sends it; the code names no status.
 */
public enum FiscalReceiptStatus {
}
