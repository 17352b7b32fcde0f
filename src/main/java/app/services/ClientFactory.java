/*
 * Subclasses ClientTelemetryApi.ClientBuilder; createClient takes a context, looper, helper
 * callbacks and client but builds nothing from them.
 */
package app.services;

import api.client.ClientHelper;
import api.client.ClientTelemetryApi;

import common.ArpTables;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends ClientTelemetryApi.ClientBuilder {
    public final ClientTelemetryApi.Client createClient(final Context context, final Looper looper, final ArpTables arpTables, final Object o, final ClientHelper.DeprecatedCallbacks deprecatedCallbacks, final ClientHelper.DeprecatedClient deprecatedClient) {
        throw null;
    }
}
