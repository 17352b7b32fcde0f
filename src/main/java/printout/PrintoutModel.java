package printout;

import app.print.line.BillLine2;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of printouts: main parts print first, then helper parts.
 */
public class PrintoutModel {

    public final List<PrintoutPartModel> mainParts;
    public final List<PrintoutPartModel> helperParts;

    public PrintoutModel() {
        this(new ArrayList<>(), new ArrayList<>());
    }

    public PrintoutModel(List<PrintoutPartModel> mainParts, List<PrintoutPartModel> helperParts) {
        this.mainParts = mainParts;
        this.helperParts = helperParts;
    }

    /**
     * Appends one main part of the given type holding the given lines.
     */
    public final void addItems(PrintJobType type, List<BillLine2> items) {
        this.mainParts.add(new PrintoutPartModel(new PrintJob(type), items));
    }
}
