package kds.di;

/**
 * The type GoPOSKDSApplication.getConnectivityComponent() hands out. Callers cast it to
 * AppComponent.AppComponentImpl to reach its providers.
 */
public interface TimeChangeMonitor {
}
