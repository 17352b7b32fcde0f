package app.inject.provider;

import inject.Lazy;

/**
 * Marker for factories CachingProvider.of accepts; InstanceHolder is one.
 */
public interface InstanceFactory<T> extends Lazy<T> {
}
