package com.eldevex.kds.app.ui.bill.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.eldevex.kds.domain.viewModel.DiffItem;

import java.util.AbstractList;
import java.util.LinkedList;
import java.util.List;

/**
 * Porównuje starą i nową listę elementów.
 */
public final class BillDiffCallback extends DiffUtil.Callback {

    public final LinkedList<DiffItem> oldList;
    public final List<DiffItem> newList;

    /**
     * Both lists are kept by reference, not copied. Changing either list while a diff runs changes
     * the result.
     */
    public BillDiffCallback(LinkedList<DiffItem> oldList, List<DiffItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * Positions must be in range of their list. The bounds come from getNewListSize for the new list and
     * getOldListSize for the old list.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        DiffItem old = oldList.get(oldItemPosition);
        DiffItem current = newList.get(newItemPosition);

        return old.isEqualTo(current);
    }

    /**
     * Only reached for pairs that areItemsTheSame reports as equal. This compares their values with
     * hasSameValue.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        DiffItem old = oldList.get(oldItemPosition);
        DiffItem current = newList.get(newItemPosition);

        return old.hasSameValue(current);
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
