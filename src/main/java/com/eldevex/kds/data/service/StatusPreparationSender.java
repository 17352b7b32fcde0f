/*
 * Queues a preparation status for sending by storing a request with its unique id in the sync's
 * request store. StatusPreparationSync.syncAllRequests performs the network send later.
 */
package com.eldevex.kds.data.service;

import com.eldevex.kds.domain.model.StatusPreparation;
import com.eldevex.kds.domain.model.StatusPreparationRequest;

public final class StatusPreparationSender {

    public final StatusPreparationSync sync;

    public StatusPreparationSender(StatusPreparationSync sync) {
        this.sync = sync;
    }

    public void sendPreparation(StatusPreparation p) {
        StatusPreparationRequest request = new StatusPreparationRequest(p.getUniqueId());
        // Writes directly into the sync's public request store field, so that field must already
        // be injected.
        sync.requestStore.put(request);

    }

}
