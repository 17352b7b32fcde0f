package com.eldevex.kds.data.service;

import app.kds.sync2.ValueStore;

import java.util.ArrayList;

/**
 * Set of bill keys currently held. All access to blockedKeys goes through lock.
 */
public final class BillBlockRegistry implements ValueStore {

	public final Object lock = new Object();
	public final ArrayList<String> blockedKeys = new ArrayList<>();

	@Override
	public void unblock(String key) {
		synchronized (lock) {
			blockedKeys.remove(key);
			notifyWaiters();
		}
	}

	/**
	 * Returns true when the key is already held, so the caller must retry. Returns false when this
	 * call has just claimed it.
	 */
	@Override
	public boolean block(String key) {
		synchronized (lock) {
			if (blockedKeys.contains(key)) {
				notifyWaiters();
				return true;
			} else {
				// A key is added only when absent, so at most one copy exists and a single remove
				// frees it.
				blockedKeys.add(key);
				notifyWaiters();
				return false;
			}
		}
	}

	/**
	 * Only asks; unlike block, it never claims the key.
	 */
	public boolean isLocked(String key) {
		synchronized (lock) {
			return blockedKeys.contains(key);
		}
	}

	/**
	 * Both callers hold lock while this iterates, so the list cannot change during the walk.
	 */
	public void notifyWaiters() {
		// walks the blocked keys without acting on them
		for (String key : blockedKeys) {
		}
	}

}
