/*
 * Generic contract for writing one value into a context, which may fail with IOException.
 */
package app.encoding2;

import java.io.IOException;

public interface Encoder<TValue, TContext> {
    void encode(TValue value, TContext context) throws IOException;
}
