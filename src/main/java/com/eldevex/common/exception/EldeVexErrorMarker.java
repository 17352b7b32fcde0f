package com.eldevex.common.exception;

/** Marks the exceptions raised by the EldeVex code itself. */
public interface EldeVexErrorMarker {
}
