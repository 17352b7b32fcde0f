/*
 * Asks the remote API to reinstall the current terminal, stores the returned info and reports
 * whether the stored terminal is enabled.
 */
package app.usecase;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.kds.domain.model.TerminalInfo;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import app.core.PipelineContext;
import app.core.UseCase;
import app.kds.sync2.RemoteApi;
import app.kds.sync2.TableState;

public final class TerminalEnableUseCase extends UseCase {

    public final TableState terminalService;
    public final RemoteApi dataUpdater;

    public TerminalEnableUseCase(PipelineContext useCaseInfo, TableState terminalService, RemoteApi dataUpdater) {
        super(useCaseInfo);
        this.terminalService = terminalService;
        this.dataUpdater = dataUpdater;
    }

    @Override
    public final Object execute(Object param) throws ConnectionException, ProviderException {
        TerminalInfo refreshFromRemote = dataUpdater.reinstallTerminal(terminalService.getTerminal());
        // No info back from the remote counts as failure and is reported as false.
        if (refreshFromRemote == null) {
            return false;
        }
        try {
            terminalService.saveTerminalInfo(refreshFromRemote);
        } catch (TerminalIsDisabledException e) {
            return false;
        }
        // Read back after saving, so the result reflects the stored terminal and not only the
        // remote reply.
        TerminalInfo terminal = terminalService.getTerminal();
        return !terminal.disabled;

    }
}
