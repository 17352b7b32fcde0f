/*
 * Tells every page of a ViewPager backed by a PageAdapter whether it is now the selected one;
 * scroll events are ignored.
 */
package app.ui.widgets;

import app.core.StreamUtils;
import app.functional.Stream;

import com.eldevex.common_ui.view.widget.ViewPager;

import java.util.Iterator;

public final class PageSelectionListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final ViewPager viewPager;

    public PageSelectionListener(final ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Compares the page's index with the selected position, e.g. with three pages and position 1
     * only the middle page gets onSelected.
     */
    private static void notifyPage(final int selectedPosition, final Integer position, final PageItem item) {
        if (position.intValue() == selectedPosition) {
            item.onSelected();
            return;
        }
        item.onDeselected();
    }

    @Override
    public final void onPageScrollStateChanged(final int i) {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int n) {
        // The adapter must be a PageAdapter; index counts items in list order.
        final Iterator iterator = Stream.on(((PageAdapter) this.viewPager.getAdapter()).items).source.iterator();
        int index = 0;
        try {
            while (iterator.hasNext()) {
                final Object item = iterator.next();
                notifyPage(n, index, (PageItem) item);
                index++;
            }
        } catch (Throwable e) {
            // release the iterator before rethrowing if it holds resources
            if (iterator instanceof AutoCloseable) {
                try {
                    // A failure while closing here is thrown wrapped in a RuntimeException in
                    // place of the original error.
                    StreamUtils.close((AutoCloseable) iterator);
                } catch (Exception e1) {
                    throw new RuntimeException(e1);
                }
            }
            throw e;
        }
        // On the normal path the iterator is closed too, again wrapping any close failure.
        if (iterator instanceof AutoCloseable) {
            try {
                StreamUtils.close((AutoCloseable) iterator);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
