package paging;

import com.eldevex.provider.common.exception.ConnectionException;

import app.report.filter.ReportFilter;
import app.report.filter.SortDirection;
import app.functional.FluentCollections;
import app.dto.Dated;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Wraps functionality allowing to loading data in pages defined by size of a single page.
 * Class uses given [loader] as a data source for pages.
 *
 * Obtaining results is done using [fetchAll] function.
 * It loads pages step by step until it reaches the end. All the data are stored in a single list.
 * If current page size is lower than page size set in filters, then it is the end of the range and fetching can be stopped.
 */
public final class PagedFetcher<T extends Dated> {

    public final Long parentId;
    public final PageLoader<T> loader;

    public PagedFetcher(Long parentId, PageLoader<T> loader) {
        this.loader = loader;
        this.parentId = parentId;
    }

    public final LinkedList fetchAll(Date dateFrom, Date dateTo) throws ConnectionException {
        ReportFilter filters = new ReportFilter();
        // parentId is used as the page size that ends the loop below.
        filters.setSize(parentId);
        // Ascending order is needed so that the highest id of one page is where the next page
        // begins.
        filters.setSort(SortDirection.ASC);
        filters.setDateFrom(dateFrom);
        filters.setDateTo(dateTo);
        LinkedList entries = new LinkedList<>();
        while (true) {
            List<T> page = loader.loadPage(filters);
            entries.addAll(page);

            // A short page is the last one. With size 50, a page of 50 fetches again and a page of
            // 37 stops. An exact multiple costs one extra, empty request.
            if (page.size() < filters.getSize()) {
                return entries;
            }

            // the next page starts after the highest id of this one
            Long lastId = (Long) FluentCollections.on(page).maxOf(PagedFetcher::numericIdOf);
            if (lastId != null) {
                filters.setIdFrom(lastId);
            }
        }
    }

    /** The numeric id of a record: records with a text id (entity.OrderItem) carry it apart. */
    public static Long numericIdOf(Dated item) {
        return item instanceof entity.OrderItem ? ((entity.OrderItem) item).getNumericId() : ((sync.OrderItem) item).getId();
    }

    public interface PageLoader<T> {

        List<T> loadPage(ReportFilter filters) throws ConnectionException;
    }
}
