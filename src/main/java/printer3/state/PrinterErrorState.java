package printer3.state;

/**
 * Error states read from the ESC/POS real-time status replies (DLE EOT n); bit is the position
 * in the reply byte of the request that lists the state.
 */
public enum PrinterErrorState {
    PLATEN_IS_OPENED(2),
    SOME_ERROR(6),
    MECHANICAL_ERROR(2),
    AUTO_CUTTER_ERROR(3),
    UNRECOVERABLE_ERROR(5),
    AUTO_RECOVERABLE_ERROR(6),
    ROLL_END(5),
    ROLL_NOT_ADEQUATE(3),
    NO_PAPER(6),
    PAPER_BLOCKED(2),
    DRAGGING_TICKET(3);

    private final int bit;

    PrinterErrorState(int bit) {
        this.bit = bit;
    }

    public final int getBit() {
        return this.bit;
    }
}
