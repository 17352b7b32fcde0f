package printer.discovery;

import I7.c_2;

import app.provider.api.ServerApi;
import filters.BaseFilter;
import paging.PagedLoader;
import app.value.ItemList;

import com.eldevex.provider.common.exception.ConnectionException;

/**
 * target is a DiscoveryServer when apply runs and a ServerApi when fetch runs, so each instance
 * must be built for the one role it is used in.
 */
public final class ServerRequestHandler implements c_2, PagedLoader.Fetcher {
    public final Object target;

    public ServerRequestHandler(Object target) {
        this.target = target;
    }

    @Override // I7.c_2
    public final Object apply(Object obj) {
        DiscoveryServer discoveryServer = (DiscoveryServer) this.target;
        // The tick value is ignored, but a non-Long argument still fails this cast.
        Long _unused = (Long) obj;
        DiscoveryReceiver discoveryReceiver = new DiscoveryReceiver(discoveryServer);
        return new N7.b_2(discoveryReceiver);
    }

    @Override // PagedLoader.Fetcher
    public final ItemList fetch(BaseFilter baseFilter) throws ConnectionException {
        return ((ServerApi) this.target).fetchTerminals(baseFilter);
    }
}
