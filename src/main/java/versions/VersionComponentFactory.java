package versions;

import android.content.Context;

import app.kds.dispatch.CallbackHandler;
import di.Component;
import di.Dependency;
import app.dispatch.ActionHandler;

/**
 * Creates version components.
 */
public final class VersionComponentFactory {

    /**
     * Creates a version component whose version is read from the context.
     *
     * @param id        identifier handed to the factory
     * @param interrupt reads the version from the context
     * @return the new component
     */
    public static Component<?> createCallback(String id,
                                              VersionExtractor<Context> interrupt) {
        // The component is registered under Versions and declares Context as a dependency, which
        // the extractor reads the version from.
        Component.Builder builder = Component.builder(Versions.class);
        builder.type = 1;
        builder.addDependency(Dependency.of(Context.class));
        builder.factory = new CallbackHandler(id, 9, interrupt);
        return builder.build();
    }

    /**
     * Reads a version string from an Android Context.
     */
    public interface VersionExtractor<T> {
        public abstract String provideVersion(Context context);
    }


    /**
     * Creates a component holding a fixed library version.
     *
     * @param vendor  library name
     * @param version library version
     * @return the new component
     */
    public static Component<?> createTable(String vendor,
                                           String version) {
        // Built eagerly, so a null version throws NullPointerException here, before any component
        // exists. No Context dependency is needed for a fixed value.
        LibraryVersion versions = new LibraryVersion(vendor, version);
        Component.Builder builder = Component.builder(Versions.class);
        builder.type = 1;
        builder.factory = new ActionHandler(6, versions);
        return builder.build();
    }


}//END CLASS VERSIONCOMPONENTFACTORY
