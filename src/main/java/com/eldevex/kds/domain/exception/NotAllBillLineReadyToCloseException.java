/*
 * Checked GoPOSKDSException without message or cause; callers can tell it apart only by type.
 */
package com.eldevex.kds.domain.exception;

public class NotAllBillLineReadyToCloseException extends GoPOSKDSException {
}
