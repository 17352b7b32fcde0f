/*
 * Dagger factory for LanConnectionChecker. get builds a checker from the Context its provider
 * supplies, and the static create and newInstance helpers do the wiring.
 */
package app.terminal.sync;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LanConnectionCheckerProvider implements Factory {
    public final Provider<Context> contextProvider;

    public LanConnectionCheckerProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LanConnectionCheckerProvider create(Provider<Context> provider) {
        return new LanConnectionCheckerProvider(provider);
    }

    public static LanConnectionChecker newInstance(Context context) {
        return new LanConnectionChecker(context);
    }

    @Override
    public final Object get() {
        // Each call builds a new checker; nothing is cached.
        return newInstance(this.contextProvider.get());
    }
}
