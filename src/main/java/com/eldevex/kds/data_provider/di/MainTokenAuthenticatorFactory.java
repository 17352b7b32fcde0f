/*
 * Supplies a MainTokenAuthenticator wired to a SessionManager and a ReceiptProvider. get()
 * resolves both providers and passes them to the static builder, which null-checks the module,
 * creates the authenticator with its no-argument constructor and then assigns the two
 * collaborators to its fields.
 */
package com.eldevex.kds.data_provider.di;

import app.provider.api.ReceiptProvider;
import auth.MainTokenAuthenticator;
import java.util.Objects;
import app.kds.sync2.SessionManager;

public final class MainTokenAuthenticatorFactory implements inject.Factory {
    public final ServiceModule module;

    public final inject.Provider<SessionManager> sessionProvider;
    public final inject.Provider<ReceiptProvider> credentialsProvider;

    public MainTokenAuthenticatorFactory(ServiceModule module, inject.Provider<SessionManager> sessionProvider, inject.Provider<ReceiptProvider> credentialsProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.credentialsProvider = credentialsProvider;
    }

    /**
     * The last parameter is named provider here but is stored as credentialsProvider, the
     * ReceiptProvider source.
     */
    public static MainTokenAuthenticatorFactory create(ServiceModule module, inject.Provider<SessionManager> sessionProvider, inject.Provider<ReceiptProvider> provider) {
        return new MainTokenAuthenticatorFactory(module, sessionProvider, provider);
    }

    public static MainTokenAuthenticator provideMainTokenAuthenticator(ServiceModule module, SessionManager sessionProvider, ReceiptProvider credentialsProvider) {
        Objects.requireNonNull(module);

        // Collaborators are assigned after construction, so the authenticator holds neither one
        // until both assignments below have run. Neither value is checked for null here.
        MainTokenAuthenticator mainTokenAuthenticator = new MainTokenAuthenticator();
        mainTokenAuthenticator.sessionManager = sessionProvider;
        mainTokenAuthenticator.receiptProvider = credentialsProvider;

        return mainTokenAuthenticator;
    }


    @Override
    public final Object get() {
        return provideMainTokenAuthenticator(this.module, this.sessionProvider.get(), this.credentialsProvider.get());
    }
}
