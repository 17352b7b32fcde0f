package com.eldevex.common.exception;

/** An error that carries a numeric code and a message. */
public interface ErrorInfo {
    int getErrorCode();

    String getErrorMessage();
}
