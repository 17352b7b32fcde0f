/*
 * Sends queued status preparation requests to the remote API. syncAllRequests reads the P2P sync
 * mode. For REMOTE_SERVER and OFF, or P2P modes without a master terminal, it walks request pages
 * and passes each to syncBatch, which sends one status per distinct preparation id. With a master
 * terminal set, sendToMaster sends each page's statuses in one call instead. Requests are marked
 * sent or have their attempt count raised and are saved back. syncAllRequests is synchronized on
 * the instance, but syncBatch and sendToMaster are not.
 */
package com.eldevex.kds.data.service;

import com.eldevex.common.exception.EldeVexException;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.StatusPreparationRequest;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;
import app.db.StatusPreparationDao;
import app.db.StatusPreparationRequestDao;
import settings.ImportSource;
import settings.SettingKey;
import app.kds.sync2.RemoteApi;
import app.functional.FluentCollections;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public final class StatusPreparationSync {

    @Inject
    public StatusPreparationDao preparationRepository;
    @Inject
    public StatusPreparationRequestDao requestStore;
    @Inject
    public RemoteApi sender;

    @Inject
    public SettingsStorage storage;

    /**
     * Despite its name this is used for the master-terminal check and to flag P2P errors, not for
     * reading settings.
     */
    @Inject
    public MasterTerminalService settings;

    public synchronized void syncAllRequests() throws EldeVexException, ConnectionException, ProviderException {
        ImportSource importSettings = storage.getEnumSetting(ImportSource.class, SettingKey.P2P_DATA_SYNC_MODE);
        // P2P and ENABLED_IF_MASTER_SET share one branch, and REMOTE_SERVER and OFF share the
        // other.
        switch (importSettings) {
            case REMOTE_SERVER:
            case OFF:


                // Pages are numbered from 1. A page with fewer than 100 entries is taken as the
                // last one; e.g. 250 requests give pages of 100, 100 and 50, and the loop stops
                // after the third.
                int offset = 1;
                while (true) {
                    List<StatusPreparationRequest> lines = requestStore.findPage(offset);
                    if (lines.size() == 0) break;

                    // A mutable copy is passed because syncBatch removes entries from its list.
                    syncBatch(new ArrayList<>(lines));
                    offset++;
                    if (lines.size() < 100) {
                        break;
                    }
                }
                break;
            case P2P:
            case ENABLED_IF_MASTER_SET:
                //jesli db P2P a mamy ustawiona mastertermilna to uywamy tej metody i exituemy
                if (settings.isMasterTermialSetup()) {
                    sendToMaster();
                } else {
                    int offsetP2P = 1;
                    while (true) {
                        List<StatusPreparationRequest> lines = requestStore.findPage(offsetP2P);
                        if (lines.size() == 0) break;

                        syncBatch(new ArrayList<>(lines));
                        offsetP2P++;
                        if (lines.size() < 100) {
                            break;
                        }
                    }
                }
                break;
        }


    }

    /**
     * Works recursively on the first request's preparation id. On success, that request and every
     * other request with the same id are marked sent and saved, and the recursion continues on the
     * rest. Example: [a1, b1, a2] sends a once, marks a1 and a2 sent, then recurses on [b1]. On
     * failure, only the first request's attempt count is raised and saved, and the exception is
     * rethrown, so the rest are not tried in this pass.
     */
    public void syncBatch(List<StatusPreparationRequest> requests) throws ConnectionException, ProviderException {
        if (requests.size() == 0) {
            return;
        }
        StatusPreparationRequest request = requests.get(0);

        StatusPreparation preparation = preparationRepository.findByUid(request.getStatusPreparationUniqueId());
        // The exception is held so that forPut is saved before it is rethrown.
        Throwable apiException = null;
        boolean success;
        try {
            this.sender.sendPreparationStatus(preparation);
            success = true;
        } catch (ConnectionException e) {
            e.printStackTrace(); //@here:logger()!!
            success = false;
            apiException = e;

        }
        List<StatusPreparationRequest> forPut = new LinkedList<>();
        List<StatusPreparationRequest> leftToSync = new LinkedList<>();
        if (success) {
            request.markSent();
            forPut.add(request);
            requests.remove(request);

            for (StatusPreparationRequest requestInDb : requests) {
                if (request.getStatusPreparationUniqueId().equals(requestInDb.getStatusPreparationUniqueId())) {
                    requestInDb.markSent();
                    forPut.add(requestInDb);
                } else {
                    leftToSync.add(requestInDb);
                }
            }
        } else {
            request.incrementSendAttemptCount();
            forPut.add(request);
            requests.remove(request);

            for (StatusPreparationRequest requestInDb : requests) {
                if (!request.getStatusPreparationUniqueId().equals(requestInDb.getStatusPreparationUniqueId())) {
                    leftToSync.add(requestInDb);
                }
            }
        }

        // Saving happens on both paths before any rethrow.
        requestStore.putAll(forPut);

        if (apiException != null) {
            if (apiException instanceof ProviderException) {
                throw (ProviderException) apiException;
            } else {
                throw (ConnectionException) apiException;
            }
        }


        syncBatch(leftToSync);
    }

    /**
     * Sends each page in one call, built from the page's distinct preparation ids; e.g. 100
     * requests naming 40 ids produce one lookup of 40 ids. On ConnectionException, every request
     * on the page has its attempt count raised and is saved, the P2P communication error is
     * flagged, and the exception is rethrown, which stops later pages. On success, every request
     * on the page is marked sent.
     */
    public void sendToMaster() throws EldeVexException, ConnectionException, ProviderException {
        int offset = 1;
        while (true) {
            List<StatusPreparationRequest> requests = requestStore.findPage(offset);
            if (requests.size() == 0) break;

            ArrayList<String> requestsUniqueIdsFiltered = FluentCollections.on(requests).map(StatusPreparationRequest::getStatusPreparationUniqueId)
                    .distinct()
                    .toList();

            List<StatusPreparation> statusPreparation = preparationRepository.findByUids(requestsUniqueIdsFiltered);
            try {
                sender.sendPreparationStatuses(statusPreparation);
            } catch (ConnectionException e) {
                for (StatusPreparationRequest r : requests) {
                    r.incrementSendAttemptCount();
                }
                requestStore.putAll(requests);
                settings.activateP2pCommunicationError();

                throw e;
            }

            requests.forEach(StatusPreparationRequest::markSent);
            requestStore.putAll(requests);
            offset++;
            if (requests.size() < 100) {
                //db is empty
                break;
            }
        }
    }
}
