package com.eldevex.kds.data.service;

import app.kds.order.BillClosingType;

import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.BillLineBatch;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode;

import java.io.Serializable;
import java.util.EnumSet;

/**
 * The result of a bill status change (BillStatusChangeService, BillCloseUseCase): what changed,
 * the lines to print, and what the bill list has to do with the bill afterwards. It is kept in the
 * print dialogs' saved state, so the bill and the mode, which are not serializable, are transient.
 */
public final class ChangeResult implements Serializable {

    public enum Action {
        /** The change is over: the bill's card, blocked by the gesture, takes gestures again. */
        UNBLOCK_BILL,
        /** Every line of the bill is closed but the bill is still open, and bills close by the popup: ask. */
        SHOW_ASK_CLOSE_DIALOG
    }

    public final String billUniqueId;
    public final boolean changed;
    public final boolean reopened;
    public final transient Bill bill;
    public final transient StatusChangeMode statusChangeMode;
    /** The lines of the change, as the bill builder made them for printing. */
    public final BillLineBatch batch;
    /** The last line of the batch: the one a failed print names. */
    public final BillLine billLine;
    public final EnumSet<Action> actions;

    private ChangeResult(String billUniqueId, boolean changed, boolean reopened, Bill bill,
                         StatusChangeMode statusChangeMode, BillLineBatch batch, EnumSet<Action> actions) {
        this.billUniqueId = billUniqueId;
        this.changed = changed;
        this.reopened = reopened;
        this.bill = bill;
        this.statusChangeMode = statusChangeMode;
        this.batch = batch;
        this.billLine = batch != null ? batch.lastLine : null;
        this.actions = actions;
    }

    public static ChangeResult noBillFound(String billUniqueId) {
        return new ChangeResult(billUniqueId, false, false, null, null, null, EnumSet.of(Action.UNBLOCK_BILL));
    }

    public static ChangeResult dispatchResult(boolean changed, Bill bill, StatusChangeMode statusChangeMode,
                                              BillLineBatch batch) {
        return dispatchResult(changed, false, bill, statusChangeMode, batch);
    }

    public static ChangeResult dispatchResult(boolean changed, boolean reopened, Bill bill,
                                              StatusChangeMode statusChangeMode, BillLineBatch batch) {
        EnumSet<Action> actions = EnumSet.noneOf(Action.class);
        // The card stays blocked while the close dialog asks; its answer unblocks it.
        if (statusChangeMode.type == BillClosingType.MANUALLY
                && !bill.isMovedToClosedBills() && changed && !reopened && bill.isAllBillLineClosed()) {
            actions.add(Action.SHOW_ASK_CLOSE_DIALOG);
        } else {
            actions.add(Action.UNBLOCK_BILL);
        }
        return new ChangeResult(bill.getUniqueId(), changed, reopened, bill, statusChangeMode, batch, actions);
    }
}
