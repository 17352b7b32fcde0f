/*
 * Empty module type passed to the synchronization binding factories as their first argument.
 */
package com.eldevex.kds.data_provider.di;

public final class SynchronizationModule {
}
