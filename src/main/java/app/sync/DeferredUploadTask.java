/*
 * Deferred action for a scheduler: kind 0 runs the network analysis upload. Any other kind
 * initializes direction storage on a SettingsStorage target.
 */
package app.sync;

import app.common.ProviderOperation;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;

public final class DeferredUploadTask implements ProviderOperation {
    public final int kind;
    public final Object target;
    public DeferredUploadTask(int kind, Object target) { this.kind = kind; this.target = target; }
    @Override
    public final void execute() {
        switch (kind) {
            case 0:
                TerminalInstallUseCase.runAnalysisUpload((TerminalInstallUseCase) target);
                return;
            default:
                ((SettingsStorage) target).directionStorageProvider.get().onInitialize();
        }
    }
}
