/*
 * Dagger-style factory that builds a StatusPreparationSender from a provided
 * StatusPreparationSync. get resolves the provider on each call, and the static create and
 * newInstance build the factory or the sender directly.
 */
package com.eldevex.kds.data.service;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StatusPreparationSenderFactory implements Factory<StatusPreparationSender> {
  public final Provider<StatusPreparationSync> syncProvider;

  public StatusPreparationSenderFactory(Provider<StatusPreparationSync> syncProvider) {
    this.syncProvider = syncProvider;
  }

  @Override
  public StatusPreparationSender get() {
    return newInstance(syncProvider.get());
  }

  public static StatusPreparationSenderFactory create(Provider<StatusPreparationSync> syncProvider) {
    return new StatusPreparationSenderFactory(syncProvider);
  }

  public static StatusPreparationSender newInstance(StatusPreparationSync sync) {
    return new StatusPreparationSender(sync);
  }
}
