/*
 * Implements every BillListener callback with an empty body; BillListAdapter starts with one, so
 * its cards always have a listener to call.
 */
package com.eldevex.kds.app.ui.bill.adapter;

import com.eldevex.kds.domain.viewModel.BillLineGroup;

import java.util.ArrayList;

public final class EmptyBillListener implements BillListener {

    @Override
    public void onIdSelected(String id) {
    }

    @Override
    public void onIdDeselected(String id) {
    }

    @Override
    public void onIdHighlighted(String id) {
    }

    @Override
    public void onItemRemoved(BillLineGroup billItem) {
    }

    @Override
    public void onItemUpdated(BillLineGroup billItem) {
    }

    @Override
    public void onItemsChanged(ArrayList<Object> payload) {
    }
}
