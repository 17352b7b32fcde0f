/*
 * Telemetry API client contract with an added callback for a lost connection.
 */
package app.services;

import api.client.ClientTelemetryApi;

public interface ClientApi extends ClientTelemetryApi.Client {
    void onConnectionLost();
}
