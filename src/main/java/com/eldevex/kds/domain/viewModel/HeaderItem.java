/*
 * Labelled item with a settable body, returned by getBody. Its two match methods repeat
 * LabelledItem's exact class check for HeaderItem.
 */
package com.eldevex.kds.domain.viewModel;

public final class HeaderItem extends LabelledItem {
    public ItemBody body;
    public HeaderItem(String label) {
        super(label);
    }

    @Override
    public final ItemBody getBody(){
        return body;
    }


    /**
     * Identity and content match both reduce to the class check, so any two headers match,
     * whatever their labels or bodies.
     */
    @Override
    public final boolean isSameItem(DiffItem otherDiffItem) {
        return otherDiffItem != null && HeaderItem.class == otherDiffItem.getClass();
    }

    @Override
    public final boolean isSameContent(DiffItem otherDiffItem) {
        return otherDiffItem != null && HeaderItem.class == otherDiffItem.getClass();
    }

}
