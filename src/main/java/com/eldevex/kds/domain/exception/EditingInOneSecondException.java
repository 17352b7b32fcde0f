/*
 * Unchecked GoPOSKDSRuntimeException carrying a fixed Polish message about a rejected status
 * change.
 */
package com.eldevex.kds.domain.exception;

public class EditingInOneSecondException extends GoPOSKDSRuntimeException {
    public EditingInOneSecondException() {
        super("Nie można zmienić statusu. Czas ostatniej edycji jest błędny");
    }
}
