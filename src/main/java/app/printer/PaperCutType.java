package app.printer;

/**
 * Paper cut a printer makes after a printout.
 */
public enum PaperCutType {
    STANDARD,
    PARTIAL,
    FULL
}
