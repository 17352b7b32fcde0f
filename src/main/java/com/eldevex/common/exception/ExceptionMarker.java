package com.eldevex.common.exception;

/** Marks an exception for the error handling that looks for it. */
public interface ExceptionMarker {
}
