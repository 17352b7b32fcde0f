package com.eldevex.kds.data_provider.di;

/**
 * Holds no state. The HTTP client, P2P and remote synchronizer factories take an instance of it
 * but never read it.
 */
public final class ApiFactory {
}
