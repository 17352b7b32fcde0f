/*
 * Reopens a bill that was moved to the closed bills and returns a ChangeResult describing the
 * outcome. A forced request skips all of this and returns the service's closeBill result.
 * Otherwise the bill is taken with waitForBillUnblocked and loaded. If it is marked as moved to
 * closed, an employee activity is logged, the mark is cleared, and the bill is stored locally and
 * through the bill saver. A finally block releases the bill on every path after the wait.
 */
package app.usecase;

import app.db.BillDao;
import app.kds.order.BillClosingType;
import app.kds.sync2.BillBuilder;
import app.kds.sync2.TerminalSettings;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.BillStatusChangeService;
import com.eldevex.kds.data.service.ChangeResult;
import com.eldevex.kds.data.service.EmployeeActivityService;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.kds.domain.exception.NotAllBillLineReadyToCloseException;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.EmployeeActivityType;

import app.core.PipelineContext;
import app.core.UseCase;

import java.util.LinkedList;

public final class BillCloseUseCase extends UseCase {

    public final TerminalSettings billLockService;
    public final BillStatusChangeService billStatusChangeService;

    public BillCloseUseCase(PipelineContext useCaseInfo, BillStatusChangeService billStatusChangeService, TerminalSettings billLockService) {
        super(useCaseInfo);
        this.billStatusChangeService = billStatusChangeService;
        this.billLockService = billLockService;
    }

    @Override
    public final Object execute(Object o) throws BillBlockTooLongException, NotAllBillLineReadyToCloseException {
        // The parameter must be a BillCloseParam; anything else fails this cast with
        // ClassCastException.
        BillCloseParam param = (BillCloseParam) o;
        final String billId = param.billId;
        final boolean forceUpdate = param.forced;
        BillStatusChangeService changeService = billStatusChangeService;
        // The forced path neither waits for nor releases the bill; it only delegates.
        if (forceUpdate) {
            return changeService.closeBill(billId);
        }

        BillBuilder billBuilder = changeService.billBuilder;
        BillDao billRepository = changeService.billDao;
        SettingsStorage settingsStorage = changeService.settingsStorage;

        // Called before the try, so if waiting throws BillBlockTooLongException no release is
        // attempted. Once the wait returns, the finally below pairs it with releaseBill, including
        // on the early noBillFound return.
        changeService.waitForBillUnblocked(billId);
        try {
            Bill bill = billRepository.findByUid(billId);
            if (bill == null) {
                return ChangeResult.noBillFound(billId);
            }
            // Stays empty; billBuilder.build receives it as the line list in both results.
            LinkedList<BillLine> lines = new LinkedList<>();
            if (bill.isMovedToClosedBills()) {

                EmployeeActivityService activityService = changeService.activityService;
                EmployeeActivity.EmployeeActivityBuilder activityBuilder = activityService.newActivityBuilder();
                activityBuilder.type = EmployeeActivityType.OPEN_BILL_FOR_USER_REQUEST;
                activityBuilder.description = activityBuilder.formatter.format(activityBuilder.type);
                activityBuilder.context = bill.getUniqueId();
                EmployeeActivity activity = activityBuilder.build();
                activityService.scheduleSave(activity);
                bill.resetMovedToClosedBills();
                // Only the AUTO_HIDE_LAST_STATUSES closing mode flags the bill as reopened by the
                // user.
                if (settingsStorage.getStatusChangeMode().type == BillClosingType.AUTO_HIDE_LAST_STATUSES) {
                    bill.setReopenByUser(true);
                }
                // The edit date and the local put come before the bill saver call, so the saver
                // gets the bill with its mark already cleared.
                bill.updateStatusLastEditDate();
                billRepository.put(bill);

                changeService.billSaver.saveBill(bill);

                return ChangeResult.dispatchResult(true, true, bill, settingsStorage.getStatusChangeMode(), billBuilder.build(bill, lines));
            } else {
                // A bill that was never moved to closed is left untouched and reported with a
                // false first flag.
                return ChangeResult.dispatchResult(false, bill, settingsStorage.getStatusChangeMode(), billBuilder.build(bill, lines));
            }
        } finally {
            changeService.releaseBill(billId);
        }
    }

    public static final class BillCloseParam {
        public final String billId;
        public final boolean forced;

        public BillCloseParam(String billId) {
            this.billId = billId;
            this.forced = false;
        }

        /**
         * The int value is unused; choosing this constructor alone makes the request forced.
         */
        public BillCloseParam(String billId, int close) {
            this.billId = billId;
            this.forced = true;
        }
    }
}
