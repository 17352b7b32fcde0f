/*
 * Supplies DiffUtil with the old and new bill-line lists so it can compute row moves and changes.
 * Rows count as the same item when their ownerId matches, and as unchanged when
 * BillLineGroup.equals holds. Every element of both lists must be a BillLineGroup, or the casts
 * throw ClassCastException.
 */
package com.eldevex.kds.app.ui.billLine;

import androidx.recyclerview.widget.DiffUtil;

import com.eldevex.kds.domain.viewModel.BillLineGroup;

import java.util.AbstractList;
import java.util.List;

public final class BillLineDiffCallback extends DiffUtil.Callback
{
    public final List oldList;
    public final AbstractList newList;

    public BillLineDiffCallback(final List oldList, final AbstractList newList)
    {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize()
    {
        return oldList.size();
    }

    @Override
    public int getNewListSize()
    {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition)
    {
        BillLineGroup o = (BillLineGroup) oldList.get(oldItemPosition);
        BillLineGroup n = (BillLineGroup) newList.get(newItemPosition);

        // The old item's ownerId must be non-null, since equals is called on it; unboxed Long ids
        // compare by value, not by reference.
        return o.ownerId.equals(n.ownerId);
    }

    @Override
    public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition)
    {
        BillLineGroup o = (BillLineGroup) oldList.get(oldItemPosition);

        // When this returns false for a matched pair, DiffUtil reports that position as changed
        // and the adapter rebinds it.
        return o.equals(newList.get(newItemPosition));
    }
}
