/*
 * Plain checked exception, outside the GoPOSKDSException hierarchy, with no message or cause.
 */
package com.eldevex.kds.domain.exception;

public class SameDateDifferentStatusException extends Exception{

}
