/*
 * Unchecked exception whose fixed Polish message rejects a status change whose last edit time is
 * later than the current time.
 */
package com.eldevex.kds.domain.exception;

public class StatusPreparationFromFutureException extends GoPOSKDSRuntimeException {

    public StatusPreparationFromFutureException()
    {
        super("Nie można zmienić statusu. Czas ostatniej edycji jest wyższy niż obecny czas");
    }
}
