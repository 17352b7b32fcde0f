package com.eldevex.kds.domain.viewModel;

/**
 * The row shown in place of a bill's lines when all of them are hidden on the last status. Its
 * body tells which message the row shows.
 */
public final class AllHideViewModel extends LabelledItem {
    public ItemBody body;

    public AllHideViewModel(String label) {
        super(label);
    }

    @Override
    public final ItemBody getBody(){
        return body;
    }

}
