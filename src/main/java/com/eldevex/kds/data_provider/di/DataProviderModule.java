/*
 * Stateless class whose instance AuthProviderFactory and AuthServiceFactory carry as module.
 */
package com.eldevex.kds.data_provider.di;

public final class DataProviderModule {
}
