package services;

/**
 * Holds a Retrofit service of the V1 version server for app.kds.NewVersionsProvider.
 */
public final class ServiceContainer {
    public final Object service;

    public ServiceContainer(Object service) {
        this.service = service;
    }
}
