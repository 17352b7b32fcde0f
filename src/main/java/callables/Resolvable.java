/*
 * Adds nothing to Consumer of P beyond giving it this name.
 */
package callables;

import app.functional.Consumer;

public interface Resolvable<P> extends Consumer<P> {}
