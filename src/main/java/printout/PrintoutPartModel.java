package printout;

import app.print.line.BillLine2;

import java.util.List;

/**
 * One part of a printout batch: the job it is printed as and its lines.
 */
public class PrintoutPartModel {

    public final PrintJob job;
    public final List<BillLine2> lines;

    public PrintoutPartModel(PrintJob job, List<BillLine2> lines) {
        this.job = job;
        this.lines = lines;
    }
}
