package printer3.state;

/**
 * Informational states read from the ESC/POS real-time status replies; a negative bit means the
 * state is not read from the reply.
 */
public enum PrinterInfoState {
    PAPER_FED_BY_FEED_BUTTON(3),
    PRINTING_IN_PROGRESS(-1),
    ROLL_NEAR_END(2),
    TICKET_OUT_OR_TICKET_OUT_SENSOR_INVALID(5);

    private final int bit;

    PrinterInfoState(int bit) {
        this.bit = bit;
    }

    public final int getBit() {
        return this.bit;
    }
}
