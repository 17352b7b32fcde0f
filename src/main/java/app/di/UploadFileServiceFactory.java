/*
 * Supplies the RequestHandler binding. get() resolves one AnalyticsTracker, and uploadFileService
 * wraps it in a new SubscriptionManager on each call.
 */
package app.di;

import app.kds.sync2.AnalyticsTracker;
import app.kds.sync2.RequestHandler;

import com.eldevex.kds.app.service.SubscriptionManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Binds the RequestHandler type to an upload service (SubscriptionManager) built from an AnalyticsTracker. The field
 * uploadDaoProvider supplies that tracker, not a DAO.
 */
public final class UploadFileServiceFactory implements Factory<RequestHandler> {
    public final AppModule module;
    public final Provider<AnalyticsTracker> uploadDaoProvider;

    public UploadFileServiceFactory(AppModule module,
                                    Provider<AnalyticsTracker> uploadDaoProvider) {
        this.module = module;
        this.uploadDaoProvider = uploadDaoProvider;
    }

    public static UploadFileServiceFactory create(AppModule module,
                                                  Provider<AnalyticsTracker> uploadDaoProvider) {
        return new UploadFileServiceFactory(module, uploadDaoProvider);
    }

    /**
     * The result is typed only as RequestHandler. The AnalyticsTracker parameter is named
     * uploadDao and is the only argument SubscriptionManager receives.
     */
    public static RequestHandler uploadFileService(AppModule instance,
                                                   AnalyticsTracker uploadDao) {
        return new SubscriptionManager(uploadDao);
    }

    @Override
    public RequestHandler get() {
        // A new SubscriptionManager is made per call, while the tracker may be shared if its
        // provider is scoped.
        return uploadFileService(module, uploadDaoProvider.get());
    }
}
