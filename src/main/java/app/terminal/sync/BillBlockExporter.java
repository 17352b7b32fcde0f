/*
 * Fetches and imports bills for one sync identity, counted from a given date. call builds a
 * request from the identity's primaryName and tag and from this terminal's id, device id and name.
 * It sends that request to the client's fetchBillsByIds and, separately, to fetchBills. Both lists
 * then go to the cache's importBatch, and its result is the callable's result. Client and import
 * exceptions propagate out of call.
 */
package app.terminal.sync;

import app.kds.sync.SyncIdentity;

import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.provider.common.exception.ConnectionException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.p2p.request.PrinterRequest;

public final class BillBlockExporter implements Callable {

    public final SyncIdentity masterRecord;
    public final Date date;
    public final SyncContext syncContext;

    public BillBlockExporter(SyncContext syncContext, Date date, SyncIdentity masterRecord) {
        this.syncContext = syncContext;
        this.date = date;
        this.masterRecord = masterRecord;
    }

    @Override
    public Object call() throws BillBlockTooLongException, ConnectionException {
        SyncContext context = syncContext;
        // Two requests with identical contents are built, one for each fetch, and both get the
        // same dateFrom.
        PrinterRequest connectedTerminal = new PrinterRequest(
                masterRecord.primaryName,
                context.terminalId,
                context.terminalInfo.getDeviceId(),
                context.terminalInfo.getTerminalName(),
                masterRecord.tag
        );
        connectedTerminal.dateFrom = date;

        ArrayList incomingBills = context.client.fetchBillsByIds(connectedTerminal);

        PrinterRequest logicalTerminal = new PrinterRequest(
                masterRecord.primaryName,
                context.terminalId,
                context.terminalInfo.getDeviceId(),
                context.terminalInfo.getTerminalName(),
                masterRecord.tag
        );
        logicalTerminal.dateFrom = date;

        ArrayList outgoingBills = context.client.fetchBills(logicalTerminal);

        // Bills from fetchBillsByIds become importBatch's first argument and bills from fetchBills
        // its second.
        return context.cache.importBatch(incomingBills, outgoingBills);
    }
}
