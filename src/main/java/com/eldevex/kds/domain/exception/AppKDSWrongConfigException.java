/*
 * Checked GoPOSKDSException subtype with no message or cause; only its type identifies it.
 */
package com.eldevex.kds.domain.exception;

public class AppKDSWrongConfigException extends GoPOSKDSException{
}
