/*
 * Sink for primitive values; each put returns an EncoderContext, so calls can be chained.
 */
package app.encoding2;

import java.io.IOException;

public interface EncoderContext {

    EncoderContext putString(String val) throws IOException;

    EncoderContext putBoolean(boolean val) throws IOException;
}
