/*
 * Supplies the pages of a ViewPager, one page for each ItemCollection held in venues, each page a
 * freshly inflated layout with six venue slots. instantiateItem inflates the page into the
 * container, writes entry names into the slots, tags each slot's root with its OrganizationConfig
 * and wires one shared click listener to all six slots. destroyItem later removes that same root
 * view. The root view doubles as the pager's key object, which is why isViewFromObject is an
 * identity check. updateVenues replaces the whole list and notifies the pager, which then rereads
 * getCount and asks for pages again.
 */
package velberel;


import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.eldevex.kds.app.databinding.LoginAccountVenuePageViewBinding;
import com.eldevex.kds.app.ui.venue.VenueListActivity;
import com.eldevex.kds.domain.model.ItemCollection;
import com.eldevex.kds.domain.model.OrganizationConfig;

import app.ui.widgets.PageAdapter;

import java.util.ArrayList;
import java.util.List;

import app.kotlin.KotlinArrays;

public final class VelbeRelAdapter extends PageAdapter {
    /**
     * Used only as the context for LayoutInflater when a page is inflated.
     */
    public final VenueListActivity activity;
    /**
     * One instance is attached to all six slot roots on every page, so it can only tell slots
     * apart by the view it receives, for example through that view's tag.
     */
    public final View.OnClickListener clickListener;
    /**
     * Raw list whose size is the page count; instantiateItem casts each element to ItemCollection,
     * so any other element type fails there with ClassCastException rather than when it is added.
     */
    public final ArrayList venues;
    /**
     * Holds only the binding of the most recently instantiated page and is overwritten on each
     * call, so once the pager builds a neighbouring page it no longer refers to the page on
     * screen.
     */
    public LoginAccountVenuePageViewBinding pageBinding;

    public VelbeRelAdapter(VenueListActivity venueListActivity, View.OnClickListener viewClickDispatcher, ViewPager viewPager) {
        super(viewPager);
        // viewPager is checked only after super has already received it; the activity and listener
        // are stored without any null check.
        KotlinArrays.checkNotNullParameter(viewPager, "viewPager");
        this.activity = venueListActivity;
        this.clickListener = viewClickDispatcher;
        this.venues = new ArrayList();
    }

    @Override
    public final void destroyItem(android.view.ViewGroup viewPager, int position, Object view) {
        KotlinArrays.checkNotNullParameter(viewPager, "container");
        KotlinArrays.checkNotNullParameter(view, "object");
        // The object is the root view returned by instantiateItem, so removing it undoes the
        // attach that inflate performed.
        viewPager.removeView((View) view);
    }

    @Override
    public final int getCount() {
        // With an empty list the pager shows no pages and instantiateItem is never called.
        return this.venues.size();
    }

    @Override
    public final Object instantiateItem(android.view.ViewGroup viewPager, int i) {
        Log.d("PagerAdapter", "current position: " + i);
        // Passing true attaches the inflated page to the container here, so this method never
        // calls addView itself.
        LoginAccountVenuePageViewBinding inflated = LoginAccountVenuePageViewBinding.inflate(LayoutInflater.from(this.activity), viewPager, true);
        KotlinArrays.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.pageBinding = inflated;
        // i must lie in 0 to getCount minus 1; the entries of that collection are what fill this
        // page's slots.
        List<OrganizationConfig> list = ((ItemCollection) this.venues.get(i)).entries;
        KotlinArrays.checkNotNullExpressionValue(list, "getOrganizationList(...)");
        LoginAccountVenuePageViewBinding item1ClickBinding = this.pageBinding;
        // The field was assigned a non-null binding just above, so this guard and the ones like it
        // do not fire within this call.
        if (item1ClickBinding == null) {
            KotlinArrays.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The listener goes on all six slots before filling, including slots that end up hidden or
        // are never filled.
        item1ClickBinding.venueItem1.getRoot().setOnClickListener(this.clickListener);
        LoginAccountVenuePageViewBinding item2ClickBinding = this.pageBinding;
        if (item2ClickBinding == null) {
            KotlinArrays.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        item2ClickBinding.venueItem2.getRoot().setOnClickListener(this.clickListener);
        LoginAccountVenuePageViewBinding item3ClickBinding = this.pageBinding;
        if (item3ClickBinding == null) {
            KotlinArrays.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        item3ClickBinding.venueItem3.getRoot().setOnClickListener(this.clickListener);
        LoginAccountVenuePageViewBinding item4ClickBinding = this.pageBinding;
        if (item4ClickBinding == null) {
            KotlinArrays.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        item4ClickBinding.venueItem4.getRoot().setOnClickListener(this.clickListener);
        LoginAccountVenuePageViewBinding item5ClickBinding = this.pageBinding;
        if (item5ClickBinding == null) {
            KotlinArrays.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        item5ClickBinding.venueItem5.getRoot().setOnClickListener(this.clickListener);
        LoginAccountVenuePageViewBinding item6ClickBinding = this.pageBinding;
        if (item6ClickBinding == null) {
            KotlinArrays.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        item6ClickBinding.venueItem6.getRoot().setOnClickListener(this.clickListener);
        // Fills the six venue slots in groups of six; slots past the end of the list are hidden.
        int index = 0;
        // Each pass writes into the same six slots, so the page ends up showing the final group.
        // With 8 entries, pass one puts entries 0 to 5 in slots 1 to 6. Pass two, at index 6, puts
        // entries 6 and 7 in slots 1 and 2 and hides slots 3 to 6. With an empty list the loop
        // never runs, so the slots keep their inflated text and get no tag.
        while (index < list.size()) {
            LoginAccountVenuePageViewBinding firstTitleBinding = this.pageBinding;
            if (firstTitleBinding == null) {
                KotlinArrays.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Slot 1 needs no bounds check because the loop condition already guarantees an entry
            // at index. The code never hides slot 1 or sets its visibility.
            firstTitleBinding.venueItem1.venueTitleLabel.setText(list.get(index).getName());
            LoginAccountVenuePageViewBinding firstTagBinding = this.pageBinding;
            if (firstTagBinding == null) {
                KotlinArrays.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The slot's root carries its OrganizationConfig, so whatever reads the clicked view
            // can recover the entry behind it.
            firstTagBinding.venueItem1.getRoot().setTag(list.get(index));
            int secondIndex = index + 1;
            // Each later slot is filled only if its entry exists. For a last group of 3 entries,
            // slots 2 and 3 are filled and slots 4 to 6 are hidden.
            if (secondIndex < list.size()) {
                LoginAccountVenuePageViewBinding titleBinding = this.pageBinding;
                if (titleBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                titleBinding.venueItem2.venueTitleLabel.setText(list.get(secondIndex).getName());
                LoginAccountVenuePageViewBinding visibleBinding = this.pageBinding;
                if (visibleBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 0 is View.VISIBLE. On a page from a fresh inflate, a slot hidden in one pass is
                // never shown again by a later pass, because later passes only have fewer
                // remaining entries.
                visibleBinding.venueItem2.getRoot().setVisibility(0);
                LoginAccountVenuePageViewBinding tagBinding = this.pageBinding;
                if (tagBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                tagBinding.venueItem2.getRoot().setTag(list.get(secondIndex));
            } else {
                LoginAccountVenuePageViewBinding hiddenBinding = this.pageBinding;
                if (hiddenBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 8 is View.GONE, so the slot takes no space in the grid. Its tag is not cleared:
                // with 8 entries, slot 3 keeps entry 2 as its tag while gone.
                hiddenBinding.venueItem2.getRoot().setVisibility(8);
            }
            int thirdIndex = index + 2;
            if (thirdIndex < list.size()) {
                LoginAccountVenuePageViewBinding titleBinding = this.pageBinding;
                if (titleBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                titleBinding.venueItem3.venueTitleLabel.setText(list.get(thirdIndex).getName());
                LoginAccountVenuePageViewBinding visibleBinding = this.pageBinding;
                if (visibleBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                visibleBinding.venueItem3.getRoot().setVisibility(0);
                LoginAccountVenuePageViewBinding tagBinding = this.pageBinding;
                if (tagBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                tagBinding.venueItem3.getRoot().setTag(list.get(thirdIndex));
            } else {
                LoginAccountVenuePageViewBinding hiddenBinding = this.pageBinding;
                if (hiddenBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hiddenBinding.venueItem3.getRoot().setVisibility(8);
            }
            int fourthIndex = index + 3;
            if (fourthIndex < list.size()) {
                LoginAccountVenuePageViewBinding titleBinding = this.pageBinding;
                if (titleBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                titleBinding.venueItem4.venueTitleLabel.setText(list.get(fourthIndex).getName());
                LoginAccountVenuePageViewBinding visibleBinding = this.pageBinding;
                if (visibleBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                visibleBinding.venueItem4.getRoot().setVisibility(0);
                LoginAccountVenuePageViewBinding tagBinding = this.pageBinding;
                if (tagBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                tagBinding.venueItem4.getRoot().setTag(list.get(fourthIndex));
            } else {
                LoginAccountVenuePageViewBinding hiddenBinding = this.pageBinding;
                if (hiddenBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hiddenBinding.venueItem4.getRoot().setVisibility(8);
            }
            int fifthIndex = index + 4;
            if (fifthIndex < list.size()) {
                LoginAccountVenuePageViewBinding titleBinding = this.pageBinding;
                if (titleBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                titleBinding.venueItem5.venueTitleLabel.setText(list.get(fifthIndex).getName());
                LoginAccountVenuePageViewBinding visibleBinding = this.pageBinding;
                if (visibleBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                visibleBinding.venueItem5.getRoot().setVisibility(0);
                LoginAccountVenuePageViewBinding tagBinding = this.pageBinding;
                if (tagBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                tagBinding.venueItem5.getRoot().setTag(list.get(fifthIndex));
            } else {
                LoginAccountVenuePageViewBinding hiddenBinding = this.pageBinding;
                if (hiddenBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hiddenBinding.venueItem5.getRoot().setVisibility(8);
            }
            int sixthIndex = index + 5;
            if (sixthIndex < list.size()) {
                LoginAccountVenuePageViewBinding titleBinding = this.pageBinding;
                if (titleBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                titleBinding.venueItem6.venueTitleLabel.setText(list.get(sixthIndex).getName());
                LoginAccountVenuePageViewBinding visibleBinding = this.pageBinding;
                if (visibleBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                visibleBinding.venueItem6.getRoot().setVisibility(0);
                LoginAccountVenuePageViewBinding tagBinding = this.pageBinding;
                if (tagBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                tagBinding.venueItem6.getRoot().setTag(list.get(sixthIndex));
            } else {
                LoginAccountVenuePageViewBinding hiddenBinding = this.pageBinding;
                if (hiddenBinding == null) {
                    KotlinArrays.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hiddenBinding.venueItem6.getRoot().setVisibility(8);
            }
            // The step of six matches the six slots, so each pass starts the next group at slot 1.
            index += 6;
        }
        LoginAccountVenuePageViewBinding gridBinding = this.pageBinding;
        if (gridBinding == null) {
            KotlinArrays.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Requests a redraw of the grid after the slot texts and visibilities changed.
        gridBinding.venueIdenticalGridLayout.invalidate();
        LoginAccountVenuePageViewBinding rootBinding = this.pageBinding;
        if (rootBinding == null) {
            KotlinArrays.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FrameLayout root = rootBinding.getRoot();
        KotlinArrays.checkNotNullExpressionValue(root, "getRoot(...)");
        // This root is both the view attached to the container and the key the pager later passes
        // to isViewFromObject and destroyItem.
        return root;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        KotlinArrays.checkNotNullParameter(view, "view");
        KotlinArrays.checkNotNullParameter(object, "object");
        // A page matches its key only when it is the very same root view instance returned by
        // instantiateItem.
        return view == object;
    }

    public final void updateVenues(ArrayList newVenues) {
        // Clearing comes first. If newVenues is this same list, clear empties it and nothing is
        // added. If newVenues is null, addAll throws NullPointerException after the list is
        // already empty, and the notification is skipped.
        this.venues.clear();
        this.venues.addAll(newVenues);
        // The list is replaced before any notification, so observers read the new getCount.
        notifyDataSetChanged();
    }
}
