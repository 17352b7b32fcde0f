/*
 * Base for bill list rows: a scaled view holder that each subclass extends with shadow show and
 * hide.
 */
package com.eldevex.kds.app.ui.bill.view.bill;

import android.view.ViewGroup;

import ui.scaling.ScaledViewHolder;

public abstract class BillItemViewHolder extends ScaledViewHolder {

    public BillItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    public abstract void showShadow();

    public abstract void hideShadow();
}
