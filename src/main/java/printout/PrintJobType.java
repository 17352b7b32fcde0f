package printout;

/**
 * Kind of printout a print job carries; drivers pick waits and formats by it.
 */
public enum PrintJobType {
    KDS_ORDER_PRINTOUT,
    KITCHEN_ORDER,
    KITCHEN_COURSE,
    TERMINAL_CONFIRMATION,
    TERMINAL_CONFIRMATION_FOR_WAITER
}
