/*
 * Use case that fetches the organizations visible to the logged-in session from the gateway. Its
 * parameter is ignored.
 */
package app.sync;

import app.core.PipelineContext;
import app.core.UseCase;

import app.kds.sync2.OrderGateway;
import app.kds.sync2.SessionManager;

import com.eldevex.provider.common.exception.ConnectionException;
import com.eldevex.provider.common.exception.ProviderException;

public final class TerminalInfoFetch extends UseCase {

    public final OrderGateway repository;
    public final SessionManager loginService;

    public TerminalInfoFetch(PipelineContext useCaseInfo, OrderGateway repository, SessionManager loginService) {
        super(useCaseInfo);
        this.repository = repository;
        this.loginService = loginService;
    }

    @Override
    public final Object execute(Object p) throws ConnectionException, ProviderException {
        // The token is read on every call, so each request uses whatever token the session holds
        // at that moment.
        String token = this.loginService.getAccessToken();
        return this.repository.getOrganizations(token);
    }
}
