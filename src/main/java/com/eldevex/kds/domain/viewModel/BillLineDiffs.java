/*
 * Pairs an active and an inactive BillLineDiff. Companion.hasDiff decides whether two
 * BillViewModel item lists differ in their BillLineGroups of one asGroup mode. It first compares
 * how many such groups each model has. It then collects the new items that have no match among the
 * old ones. Any collected group, or a BillLineKey in content mode with asGroup set, counts as a
 * difference.
 */
package com.eldevex.kds.domain.viewModel;

import order.BillLineDiff;

import java.util.ArrayList;
import java.util.List;

public final class BillLineDiffs {

    public static final Companion Companion = new Companion();

    public final BillLineDiff activeDiff;
    public final BillLineDiff inactiveDiff;

    public BillLineDiffs(BillLineDiff activeBillLineDiff, BillLineDiff inactiveBillLineDiff) {
        this.activeDiff = activeBillLineDiff;
        this.inactiveDiff = inactiveBillLineDiff;
    }

    public static final class Companion {
        /**
         * Matching runs one way, new against old, so an old item without a partner only shows up
         * through the count check. Example: old groups A and B, new groups A and C, give equal
         * counts of 2, but C is unmatched, so the result is true.
         */
        public static boolean hasDiff(BillViewModel oldModel, BillViewModel newModel, boolean asGroup, boolean checkFullId) {
            List<DiffItem> diffItems = oldModel.items;
            List<DiffItem> otherDiffItems = newModel.items;

            int newSize = 0;
            for (DiffItem diffItem : otherDiffItems) {
                if (diffItem instanceof BillLineGroup && ((BillLineGroup) diffItem).asGroup == asGroup) {
                    newSize++;
                }
            }

            int oldSize = 0;
            for (DiffItem diffItem : diffItems) {
                if (diffItem instanceof BillLineGroup && ((BillLineGroup) diffItem).asGroup == asGroup) {
                    oldSize++;
                }
            }

            // A different group count settles the answer at once, without any item matching.
            if (newSize != oldSize) {
                return true;
            }

            // items of the new model without a match among the old ones
            final List<DiffItem> changedItems = new ArrayList<>();

            // checkFullId selects identity matching through isSameItem. Otherwise isSameContent is
            // used.
            if (checkFullId) {
                nextItem:
                for (DiffItem otherItem : otherDiffItems) {
                    for (DiffItem item : diffItems) {
                        if (item.isSameItem(otherItem)) {
                            continue nextItem;
                        }
                    }
                    changedItems.add(otherItem);
                }
            } else {
                nextItem:
                for (DiffItem otherItem : otherDiffItems) {
                    for (DiffItem item : diffItems) {
                        if (item.isSameContent(otherItem)) {
                            continue nextItem;
                        }
                    }
                    changedItems.add(otherItem);
                }
            }

            int diffs = 0;
            for (DiffItem diffItem : changedItems) {
                // && binds tighter than ||, so the test reads as either a group of this asGroup
                // mode, or a BillLineKey when asGroup is set and content matching is used.
                if (diffItem instanceof BillLineGroup && ((BillLineGroup) diffItem).asGroup == asGroup
                        || asGroup && !checkFullId && diffItem instanceof BillLineKey) {
                    diffs++;
                }
            }

            return diffs > 0;
        }

    }
}
