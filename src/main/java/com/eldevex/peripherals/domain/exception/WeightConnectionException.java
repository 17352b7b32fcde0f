package com.eldevex.peripherals.domain.exception;

/** Set of errors in connection to read weight from the scales. */
public class WeightConnectionException extends WeightException {}
