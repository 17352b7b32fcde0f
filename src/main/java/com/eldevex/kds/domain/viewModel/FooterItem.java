/*
 * Labelled item whose body is a public, settable field returned by getBody. Matching and equality
 * come from LabelledItem.
 */
package com.eldevex.kds.domain.viewModel;

public final class FooterItem extends LabelledItem {
    public ItemBody body;

    public FooterItem(String label) {
        super(label);
    }

    @Override
    public final ItemBody getBody(){
        return body;
    }

}
