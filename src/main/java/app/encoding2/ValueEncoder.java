/*
 * Encoder whose context type is fixed to EncoderContext.
 */
package app.encoding2;

public interface ValueEncoder<T> extends Encoder<T, EncoderContext> {
}
