/*
 * Provides a SyncListener that adds no members of its own.
 */
package com.eldevex.kds.data.service;

import app.kds.sync2.SyncListener;

public final class NoOpSyncService implements SyncListener {
}
