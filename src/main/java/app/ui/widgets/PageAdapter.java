/*
 * PagerAdapter whose pages are the views held in items, each of which must be a View implementing
 * PageItem; the views themselves serve as the pager's page objects.
 */
package app.ui.widgets;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.collections.EmptyList;

import java.util.ArrayList;

import app.kotlin.KotlinArrays;

public class PageAdapter extends PagerAdapter {
    public final ArrayList items;

    public PageAdapter(final ViewPager viewPager) {
        // Starts empty; the ViewPager argument is only null-checked, not kept.
        this.items = new ArrayList(EmptyList.INSTANCE);
        KotlinArrays.checkNotNull(viewPager, "viewPager");
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object o) {
        KotlinArrays.checkNotNull(container, "container");
        KotlinArrays.checkNotNull(o, "object");
        container.removeView((View)o);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int n) {
        final PageItem pageItem = (PageItem) this.items.get(n);
        // A page view still attached from an earlier instantiation is returned as is, since adding
        // a view that already has a parent throws.
        if (pageItem.getParent() == null) {
            container.addView((View)pageItem);
        }
        return pageItem;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        KotlinArrays.checkNotNull(view, "view");
        KotlinArrays.checkNotNull(o, "object");
        return view == o;
    }
}
