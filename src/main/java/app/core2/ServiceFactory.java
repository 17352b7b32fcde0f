/*
 * Supplies storage objects on demand, choosing by a kind fixed in the constructor. With a
 * registry, get builds a config storage from the registry's key and its registered config options;
 * with a string, get builds a keyed storage from that string. Each call to get creates a new
 * instance.
 */
package app.core2;

import android.content.Context;

import config.ConfigStorage;
import inject.InstanceProvider;
import options.ConfigOptions;
import storage.KeyedStorage;

public final class ServiceFactory
        implements InstanceProvider {
    /**
     * 0 means source holds a ServiceRegistry and 1 means it holds a String; get casts source by
     * this value, so the two must stay paired.
     */
    public final int kind;
    public final Object source;
    public final Context context;

    public ServiceFactory(ServiceRegistry serviceRegistry, Context context) {
        this.kind = 0;
        this.source = serviceRegistry;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                ServiceRegistry serviceRegistry = (ServiceRegistry) this.source;
                String privacy = serviceRegistry.getKey();
                ConfigOptions configOptions = (ConfigOptions) serviceRegistry.components.get(ConfigOptions.class);
                Context context = this.context;
                return new ConfigStorage(context, privacy, configOptions);
            default:
                return new KeyedStorage(this.context, (String) this.source);
        }
    }

    public ServiceFactory(Context context, String str) {
        this.kind = 1;
        this.context = context;
        this.source = str;
    }
}
