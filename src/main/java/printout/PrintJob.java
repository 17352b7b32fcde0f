package printout;

/**
 * Parameters of one printout sent to a driver: its job type.
 */
public class PrintJob {

    private final PrintJobType type;

    public PrintJob(PrintJobType type) {
        this.type = type;
    }

    public final PrintJobType getType() {
        return this.type;
    }
}
