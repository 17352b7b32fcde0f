/*
 * Depending on the constructor used, either resets a service controller's sync dates and starts
 * it, or returns the master terminal wrapped in a Maybe.
 */
package app.usecase;

import com.eldevex.common.exception.TerminalIsDisabledException;
import com.eldevex.kds.data.service.MasterTerminalProvider;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

import app.convert.Maybe;
import app.core.PipelineContext;
import app.core.UseCase;
import app.kds.sync2.ServiceController;

public final class ReloadDataUseCase extends UseCase {

    public ReloadDataUseCase(PipelineContext useCaseInfo, ServiceController serviceController) {
        super(useCaseInfo);
        this.service = serviceController;
        this.mode = 0;
    }

    /**
     * Leaves service unset. execute in mode 1 casts service to MasterTerminalProvider, so a
     * provider must be assigned before execute runs.
     */
    public ReloadDataUseCase(PipelineContext useCaseInfo) {
        super(useCaseInfo);
        this.mode = 1;
    }

    public final int mode;
    /**
     * Public and not final; it holds a ServiceController in mode 0 and must hold a
     * MasterTerminalProvider in mode 1.
     */
    public Object service;

    @Override
    public final Object execute(Object param) throws TerminalIsDisabledException, BillBlockTooLongException, ConnectionException, ProviderException {
        switch (mode) {
            case 0:
                ServiceController reloadDataUseCase = (ServiceController) this.service;
                // Reset comes before start(), so the controller starts again from its
                // reset state.
                reloadDataUseCase.resetSyncDates();
                reloadDataUseCase.start();
                // Returns true once start returns; any exception from reset or start propagates.
                return true;
            default:
                MasterTerminalProvider provider = (MasterTerminalProvider) this.service;
                // Whatever getMasterTerminal returns, null included, is wrapped in a Maybe.
                Maybe maybe = new Maybe<>(provider.getMasterTerminal());
                return maybe;
        }
    }
}
