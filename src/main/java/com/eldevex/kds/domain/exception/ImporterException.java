/*
 * Checked exception whose only constructor requires a message; BillBlockTooLongException extends
 * it.
 */
package com.eldevex.kds.domain.exception;

public class ImporterException extends Exception {
    public ImporterException(String message) {
        super(message);
    }
}
