/*
 * Serializable marker type with no fields or methods.
 */
package app.printer;

import java.io.Serializable;

public final class Placeholder implements Serializable {
}
