/*
 * Adapts one untyped target to two interfaces. apply turns a tick into a completable around a new
 * DiscoveryReceiver for a DiscoveryServer target, matching the per-tick completable in start().
 * fetch passes a filter to ServerApi.fetchTerminals.
 */
package printer.discovery;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableCreate;

import app.provider.api.ServerApi;
import filters.BaseFilter;
import paging.PagedLoader;
import app.value.ItemList;

import com.eldevex.provider.common.exception.ConnectionException;

public final class ServerRequestHandler implements Function, PagedLoader.Fetcher {
    public final Object target;

    public ServerRequestHandler(Object target) {
        this.target = target;
    }

    @Override // Function
    public final Object apply(Object obj) {
        DiscoveryServer discoveryServer = (DiscoveryServer) this.target;
        Long _unused = (Long) obj;
        DiscoveryReceiver discoveryReceiver = new DiscoveryReceiver(discoveryServer);
        return new CompletableCreate(discoveryReceiver);
    }

    @Override // PagedLoader.Fetcher
    public final ItemList fetch(BaseFilter baseFilter) throws ConnectionException {
        return ((ServerApi) this.target).fetchTerminals(baseFilter);
    }
}
