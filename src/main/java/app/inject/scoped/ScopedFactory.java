/*
 * Lazy source type that ScopedProvider.of accepts and memoizes.
 */
package app.inject.scoped;

import dagger.Lazy;

public interface ScopedFactory<T> extends Lazy<T> {
}
