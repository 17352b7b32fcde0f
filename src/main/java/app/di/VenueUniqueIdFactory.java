/*
 * Supplies the venue's unique id as a String binding. It is read from TerminalSettings each time
 * get() runs and is never cached here.
 */
package app.di;

import app.kds.sync2.TerminalSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class VenueUniqueIdFactory implements Factory<String> {
    public final AppModule module;
    public final Provider<TerminalSettings> venueProvider;

    public VenueUniqueIdFactory(AppModule module, Provider<TerminalSettings> venueProvider) {
        this.module = module;
        this.venueProvider = venueProvider;
    }

    public static VenueUniqueIdFactory create(AppModule module,
                                              Provider<TerminalSettings> venueProvider) {
        return new VenueUniqueIdFactory(module, venueProvider);
    }

    public static String venueUniqueId(AppModule instance, TerminalSettings venue) {
        String id = venue.getVenueUniqueId();
        // checkNotNullFromProvides throws a NullPointerException if the settings return no id, so
        // injection fails at once instead of passing null on.
        Preconditions.checkNotNullFromProvides(id);
        return id;
    }

    @Override
    public String get() {
        return venueUniqueId(module, venueProvider.get());
    }
}
