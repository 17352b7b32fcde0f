/*
 * Encoder whose context type is fixed to DataEncoderContext.
 */
package app.encoding2;

public interface DataEncoder<T> extends Encoder<T, DataEncoderContext> {
}
