/*
 * Unchecked exception extending RuntimeException directly; it requires a caller-supplied message.
 */
package com.eldevex.kds.domain.exception;

public class StatusPreparationUpdatedAtEditingException extends RuntimeException{
    public StatusPreparationUpdatedAtEditingException(String message)
    {
        super(message);
    }
}
