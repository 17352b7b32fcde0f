package app.printer.novitus;

/**
 * A payment line of a fiscal transaction sent to a Novitus printer; the code reads none of its
 * fields.
 */
public final class PaymentLine {
}
