/*
 * Checked exception whose fixed Polish message asks the user to check system date and time
 * settings.
 */
package com.eldevex.kds.domain.exception;

public class TimeDifferenceException extends GoPOSKDSException {

    public TimeDifferenceException() {
        super("Twoja data nie zgadza się z datą serwerową. Sprawdź ustawienia daty i godziny w systemie.");
    }
}
