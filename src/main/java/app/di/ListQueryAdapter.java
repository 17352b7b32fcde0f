/*
 * Adapts a ProviderDataService to PagedFetcher.PageLoader, so that each page request with a
 * ReportFilter becomes one remote fetch through RemoteSyncProvider.
 */
package app.di;

import checksum.ProviderDataService;
import app.kds.sync3.RemoteSyncProvider;
import app.report.filter.ReportFilter;
import com.eldevex.provider.common.exception.ConnectionException;
import paging.PagedFetcher;

import java.util.List;

public final class ListQueryAdapter implements PagedFetcher.PageLoader{
    public final int queryKind;
    public final ProviderDataService connectionProvider;

    public ListQueryAdapter(ProviderDataService connectionProvider, int queryKind){
        this.queryKind = queryKind;
        this.connectionProvider = connectionProvider;
    }
    // queryKind selects which remote query backs each page
    @Override
    public List loadPage(ReportFilter reportFilter) throws ConnectionException {
        // Only the value 1 selects status preparations; 0, a negative number or any other value
        // falls through to payments. A ConnectionException from either fetch propagates to the
        // pager.
        switch (queryKind){
            case 1: return RemoteSyncProvider.fetchStatusPreparations(connectionProvider, reportFilter);
            default: return RemoteSyncProvider.fetchPayments(connectionProvider, reportFilter);
        }
    }
}
