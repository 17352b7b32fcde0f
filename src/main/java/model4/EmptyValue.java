/*
 * A serializable final class with no fields or methods.
 */
package model4;

import java.io.Serializable;

public final class EmptyValue implements Serializable {
}
