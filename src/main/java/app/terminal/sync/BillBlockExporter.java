package app.terminal.sync;

import app.kds.sync.SyncIdentity;

import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.provider.common.exception.ConnectionException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import terminals.RemoteTerminal;

/**
 * Fetches incoming and then outgoing bills for the master record and returns them combined.
 */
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
        // This list is always empty, so the last RemoteTerminal argument is always false.
        List tableList = Collections.EMPTY_LIST;

        RemoteTerminal connectedTerminal = new RemoteTerminal(
                masterRecord.primaryName,
                context.terminalInfo.getTerminalLabel(),
                context.terminalInfo.getTerminalUniqueId(),
                masterRecord,
                date,
                tableList.size() > 0
        );

        // A ConnectionException here aborts the call before the outgoing fetch is made, so nothing
        // is combined.
        ArrayList incomingBills = context.client.fetchIncomingBills(connectedTerminal);

        // Built with the same arguments as above, so that each fetch gets its own instance.
        RemoteTerminal logicalTerminal = new RemoteTerminal(
                masterRecord.primaryName,
                context.terminalInfo.getTerminalLabel(),
                context.terminalInfo.getTerminalUniqueId(),
                masterRecord,
                date,
                tableList.size() > 0
        );

        ArrayList outgoingBills = context.client.fetchOutgoingBills(logicalTerminal);

        return context.cache.combine(incomingBills, outgoingBills);
    }
}
