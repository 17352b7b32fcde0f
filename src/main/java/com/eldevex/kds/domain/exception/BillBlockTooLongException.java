/*
 * Checked ImporterException with a fixed Polish user-facing message asking to retry a status edit.
 */
package com.eldevex.kds.domain.exception;

public class BillBlockTooLongException extends ImporterException {
    public BillBlockTooLongException() {
        super("B\u0142ad podczas edytowania statusu (rachunek edytowany w tle), spr\u00f3boj ponownie za chwil\u0119");
    }
}
