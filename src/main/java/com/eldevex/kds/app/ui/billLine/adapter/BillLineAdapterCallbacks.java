/*
 * Empty interface; BillLineClickListener casts references of this type to BillLineFragment.
 */
package com.eldevex.kds.app.ui.billLine.adapter;

public interface BillLineAdapterCallbacks {
}
