/*
 * Callbacks for selection, highlighting and changes to a bill's line groups; EmptyBillListener
 * answers all of them with nothing.
 */
package com.eldevex.kds.app.ui.bill.adapter;

import com.eldevex.kds.domain.viewModel.BillLineGroup;

import java.util.ArrayList;

public interface BillListener {
    void onIdSelected(String id);

    void onIdDeselected(String id);

    void onIdHighlighted(String id);

    void onItemRemoved(BillLineGroup billItem);

    void onItemUpdated(BillLineGroup billItem);

    void onItemsChanged(ArrayList<Object> payload);
}
