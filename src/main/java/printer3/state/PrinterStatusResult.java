package printer3.state;

import java.util.List;

/**
 * The error and info states found in one round of status requests.
 */
public final class PrinterStatusResult {

    private final List<PrinterErrorState> errorStates;
    private final List<PrinterInfoState> infoStates;

    public PrinterStatusResult(List<PrinterErrorState> errorStates, List<PrinterInfoState> infoStates) {
        this.errorStates = errorStates;
        this.infoStates = infoStates;
    }

    public final List<PrinterErrorState> getErrorStates() {
        return this.errorStates;
    }

    public final List<PrinterInfoState> getInfoStates() {
        return this.infoStates;
    }
}
