/*
 * Base type for items that hasDiff matches between an old and a new BillViewModel, by identity or
 * by content. It also declares two equality checks.
 */
package com.eldevex.kds.domain.viewModel;

public abstract class DiffItem {
    public abstract boolean isSameItem(DiffItem otherDiffItem);
    public abstract boolean isSameContent(DiffItem otherDiffItem);
    public abstract boolean isEqualTo(DiffItem diffItem);
    public abstract boolean hasSameValue(DiffItem diffItem);
}
