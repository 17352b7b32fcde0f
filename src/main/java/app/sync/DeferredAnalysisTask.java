/*
 * Defers one of several startup actions until a scheduler calls execute, choosing the action by
 * kind. The target must have the type that kind expects, or the cast fails.
 */
package app.sync;

import app.common.ProviderOperation;

import app.kds.sync2.Refreshable;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.TimeDifferenceSync;

public final class DeferredAnalysisTask implements ProviderOperation {
    public final int kind;
    public final Object target;
    public DeferredAnalysisTask(int kind, Object target) { this.kind = kind; this.target = target; }
    @Override
    public final void execute() {
        // 0 runs metric analysis and 1 refreshes the target. 2 initializes bill storage, then
        // direction storage. Any other value updates the time difference.
        switch (kind) {
            case 0:
                TerminalInstallUseCase.runMetricAnalysis((TerminalInstallUseCase) target);
                return;
            case 1:
                ((Refreshable) target).refresh();
                return;
            case 2:
                SettingsStorage settingsStorage = (SettingsStorage) target;
                settingsStorage.billViewModelStorageProvider.get().onInitialize();
                settingsStorage.directionStorageProvider.get().onInitialize();
                return;
            default:
                ((TimeDifferenceSync) target).updateTimeDifference();
        }
    }
}
