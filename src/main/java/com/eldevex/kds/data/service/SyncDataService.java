package com.eldevex.kds.data.service;

/**
 * The data the V1 P2P sync tasks exchange with the master terminal.
 */
public interface SyncDataService {
}
