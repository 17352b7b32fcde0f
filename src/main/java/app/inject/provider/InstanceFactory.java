/*
 * Lazy source type that CachingProvider.of accepts for memoizing.
 */
package app.inject.provider;

import dagger.Lazy;

public interface InstanceFactory<T> extends Lazy<T> {
}
