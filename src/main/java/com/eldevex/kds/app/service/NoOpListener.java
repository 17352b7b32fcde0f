/*
 * Implements ApplicationConfig without adding any members of its own.
 */
package com.eldevex.kds.app.service;

import app.kds.sync2.ApplicationConfig;

public final class NoOpListener implements ApplicationConfig {
}
