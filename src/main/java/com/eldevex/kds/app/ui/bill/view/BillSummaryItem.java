/*
 * Mutable data for one bill summary row: its label and amount.
 */
package com.eldevex.kds.app.ui.bill.view;

public final class BillSummaryItem {
    public double amount;
    public String label;
}
