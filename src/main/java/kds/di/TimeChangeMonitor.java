package kds.di;

/**
 * The type GoPOSKDSApplication.getConnectivityComponent() hands out. Callers cast it to
 * DaggerAppComponent.AppComponentImpl to reach its providers.
 */
public interface TimeChangeMonitor {
}
