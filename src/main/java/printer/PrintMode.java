package printer;

/**
 * How often a printout is made.
 */
public enum PrintMode {
    EVERY_PRINTOUT
}
