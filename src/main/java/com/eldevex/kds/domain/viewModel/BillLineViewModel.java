/*
 * Builds a display tree from a BillLine. The constructor copies the amount, name and parent unique
 * id. It wraps each kept addition as a BillLineItem and recursively builds one child model for
 * each kept sub-line, then composes the label. equals compares the removed flag, label, children
 * and items. Two models whose lines have the same amount, name, storno flag and nested content are
 * therefore equal.
 */
package com.eldevex.kds.domain.viewModel;

import com.eldevex.kds.domain.model.BillLine;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

public final class BillLineViewModel {
    public final Double quantity;
    public final String name;
    public final ArrayList<BillLineItem> items = new ArrayList<>();
    public final ArrayList<BillLineViewModel> children = new ArrayList<>();
    public final boolean removed;
    public String label;
    public final String code;

    /**
     * With hideAlreadyPrintedItems true, both loops skip lines that are included and not storno,
     * so an included storno line is still kept. With false, every addition and sub-line is kept,
     * and the flag is passed down so each nested level filters the same way.
     */
    public BillLineViewModel(boolean hideAlreadyPrintedItems, BillLine item) {
        quantity = item.getAmount();
        name = item.getName();
        code = item.getParentBillLineUniqueId();

        items.clear();

        for (BillLine addition : (ArrayList<BillLine>) item.getAdditions()) {
            if (hideAlreadyPrintedItems && addition.isIncluded() && !addition.isStorno()) {
                continue;
            }

            items.add(new BillLineItem(addition, item));
        }

        for (BillLine bill : (ArrayList<BillLine>) item.getSubBillLines()) {
            if (hideAlreadyPrintedItems && bill.isIncluded() && !bill.isStorno()) {
                continue;
            }

            children.add(new BillLineViewModel(hideAlreadyPrintedItems, bill));
        }

        // DecimalFormat("#.##") prints at most two fraction digits in the default locale, and a
        // comma separator is replaced by a dot: amount 2.0 gives "2 x Soup" and 0.5 gives "0.5 x
        // Soup".
        label = new DecimalFormat("#.##").format(item.getAmount()).replace(",", ".")
                + " x " + item.getName();
        removed = item.isStorno();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || BillLineViewModel.class != o.getClass()) {
            return false;
        }

        BillLineViewModel other = (BillLineViewModel) o;

        return removed == other.removed
                && Objects.equals(label, other.label)
                && Objects.equals(children, other.children)
                && Objects.equals(items, other.items);
    }
}
