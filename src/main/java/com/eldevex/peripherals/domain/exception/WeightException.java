package com.eldevex.peripherals.domain.exception;

/** Base exception with all weight errors. */
public class WeightException extends Exception {}
