package peer;

import app.model.session.SessionRecord;
import app.p2p.request.PrinterRequest;

import com.eldevex.provider.common.exception.ConnectionException;

import requests.SyncRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The V1 P2P client of the master terminal.
 */
public interface SyncClient {
    void sendStatuses(SyncRequest request, List<SessionRecord> records) throws ConnectionException;

    ArrayList fetchBills(PrinterRequest request) throws ConnectionException;

    ArrayList fetchBillsByIds(PrinterRequest request) throws ConnectionException;

    void updateStatusPreparations(PrinterRequest request, ArrayList records) throws ConnectionException;

    void discover(PrinterRequest request) throws ConnectionException;
}
