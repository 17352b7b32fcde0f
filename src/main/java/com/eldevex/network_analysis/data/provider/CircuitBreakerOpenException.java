/*
 * Signals a skipped upload with an IOException whose message shows the reset time, localized by
 * DateUtils and formatted by DateUtils2.
 */
package com.eldevex.network_analysis.data.provider;

import app.functional.DateUtils;
import app.functional.DateUtils2;

import java.io.IOException;

public class CircuitBreakerOpenException extends IOException {
    public CircuitBreakerOpenException(Long resetTimeMs) {
        super("CircuitBreaker OPEN - skipping upload until "
                + DateUtils2.formatTime(DateUtils.localize(resetTimeMs)));
    }
}
