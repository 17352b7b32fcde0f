package peer;

import app.dto.preparation.SessionRecord;

import com.eldevex.provider.common.exception.ConnectionException;

import requests.SyncRequest;

import java.util.List;

/**
 * The V1 P2P client of the master terminal.
 */
public interface SyncClient {
    void sendStatuses(SyncRequest request, List<SessionRecord> records) throws ConnectionException;
}
