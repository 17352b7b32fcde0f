/*
 * Base for items identified by a label plus a body supplied by each subclass. Matching and
 * equality all depend only on the runtime class.
 */
package com.eldevex.kds.domain.viewModel;

public abstract class LabelledItem extends DiffItem {
    public final String label;

    public LabelledItem(String label) {
        this.label = label;
    }

    public abstract ItemBody getBody();
    /**
     * Any two items of the same concrete class match, whatever their labels or bodies.
     */
    @Override
    public boolean isSameItem(DiffItem otherDiffItem) {
        return otherDiffItem != null && getClass() == otherDiffItem.getClass();
    }

    @Override
    public boolean isSameContent(DiffItem otherDiffItem) {
        return otherDiffItem != null && getClass() == otherDiffItem.getClass();
    }

    /**
     * isEqualTo and hasSameValue both go to equals, so they always agree.
     */
    @Override
    public final boolean isEqualTo(DiffItem diffItem) {
        return equals(diffItem);
    }

    @Override
    public final boolean hasSameValue(DiffItem diffItem) {
        return equals(diffItem);
    }

    /**
     * Label and body are ignored. For example, new FooterItem("a").equals(new FooterItem("b")) is
     * true, while a HeaderItem never equals a FooterItem.
     */
    @Override
    final public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return true;
    }
}
