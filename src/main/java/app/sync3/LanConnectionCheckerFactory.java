/*
 * Dagger factory for `LanConnectionChecker`. Each `get()` call takes a `Context` from the provider
 * and builds a new checker; nothing is cached. `newInstance` lets the same construction be done
 * without a provider.
 */
package app.sync3;

import android.content.Context;

public final class LanConnectionCheckerFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;

    public LanConnectionCheckerFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LanConnectionCheckerFactory create(javax.inject.Provider<Context> contextProvider) {
        return new LanConnectionCheckerFactory(contextProvider);
    }

    public static LanConnectionChecker newInstance(Context context) {
        return new LanConnectionChecker(context);
    }


    @Override
    public Object get() {
        return newInstance(contextProvider.get());
    }



}
