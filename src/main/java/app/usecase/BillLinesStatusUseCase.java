/*
 * Moves matching lines of the given bills to the last status of the current status change mode,
 * then moves each bill whose lines are all closed to the closed bills. Bills are handled one at a
 * time. Each is taken with waitForBillUnblocked and released in a finally block. Its lines are
 * filtered, updated, stored and sent, and its closed state is recomputed. After the loop, the bill
 * view model storage is reloaded once if any bill was moved.
 */
package app.usecase;

import app.db.BillDao;
import app.kds.order.OrderStatus;

import com.eldevex.kds.data.service.BillStatusChangeService;
import com.eldevex.kds.data.service.EmployeeActivityService;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.EmployeeActivity;
import com.eldevex.kds.domain.model.EmployeeActivityType;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode;

import app.core.PipelineContext;
import app.core.UseCase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class BillLinesStatusUseCase extends UseCase {

    public final BillStatusChangeService billStatusChangeService;

    public BillLinesStatusUseCase(PipelineContext useCaseInfo, BillStatusChangeService billStatusChangeService) {
        super(useCaseInfo);
        this.billStatusChangeService = billStatusChangeService;
    }

    @Override
    public final Object execute(Object param) throws BillBlockTooLongException {
        final ArrayList<String> billIds = ((BillIdsParam) param).billIds;
        BillDao billRepository = billStatusChangeService.billDao;
        // Despite its name, this is set when at least one bill was moved to the closed bills; it
        // gates the single reload after the loop.
        boolean blockReleased = false;
        // The mode and the active directions are read once, before the loop, so every bill in the
        // call uses the same settings.
        StatusChangeMode statusChangeMode = billStatusChangeService.settingsStorage.getStatusChangeMode();
        ArrayList<String> directionFilter = billStatusChangeService.directionStorage.getActiveDirectionIds();
        OrderStatus closeStatus = statusChangeMode.getLastStatus();

        for (String billId : billIds) {
            billStatusChangeService.waitForBillUnblocked(billId);
            try {
                Bill bill = billRepository.findByUid(billId);
                // A missing bill is skipped, and the loop goes on to the next id after releasing
                // it.
                if (bill != null) {
                    LinkedList<BillLine> lines = new LinkedList<>();
                    Iterator<BillLine> lineIterator = bill.getBillLines().iterator();
                    while (lineIterator.hasNext()) {
                        BillLine billLine = lineIterator.next();
                        // Storno lines and lines with no preparation status are never changed. A
                        // line is selected only when the mode lists its status and its direction
                        // is active.
                        if (!billLine.isStorno() && billLine.getStatusPreparation() != null) {
                            OrderStatus status = billLine.getStatusPreparation().getStatusPreparation2();
                            if (statusChangeMode.statuses.contains(status) && directionFilter.contains(billLine.getDirectionUniqueId())) {
                                lines.add(billLine);
                            }
                        }
                    }
                    Iterator<BillLine> selectedLineIterator = lines.iterator();

                    while (selectedLineIterator.hasNext()) {
                        BillLine selectedLine = selectedLineIterator.next();
                        // Example: with mode statuses A, B and C, the close status is C. A line at
                        // B is changed to C, stored and sent, while a line already at C is left as
                        // is.
                        if (!selectedLine.getStatusPreparation().getStatusPreparation2().equals(closeStatus)) {
                            billStatusChangeService.changeLineStatus(selectedLine.getStatusPreparation(), closeStatus, selectedLine);
                            billStatusChangeService.statusPreparationDao.put(selectedLine.getStatusPreparation());
                            billStatusChangeService.statusPreparationSender.sendPreparation(selectedLine.getStatusPreparation());
                        }
                    }//{ END LINE LOOP }

                    // Recomputed with the same mode and direction filter that selected the lines.
                    bill.updateAllBillLineClosed(statusChangeMode, directionFilter);
                    if (bill.isAllBillLineClosed()) {
                        EmployeeActivityService activityService = billStatusChangeService.activityService;
                        EmployeeActivity.EmployeeActivityBuilder activityBuilder = activityService.newActivityBuilder();
                        activityBuilder.type = EmployeeActivityType.CLOSE_BILL_FOR_USER_REQUEST;
                        activityBuilder.description = activityBuilder.formatter.format(activityBuilder.type);
                        activityBuilder.context = bill.getUniqueId();
                        EmployeeActivity activity = activityBuilder.build();
                        activityService.scheduleSave(activity);

                        bill.markMovedToClosedBills();
                        bill.updateStatusLastEditDate();
                        billRepository.put(bill);
                        // Set only after the bill is stored, so the reload runs only when a moved
                        // bill was saved.
                        blockReleased = true;
                    }
                }
            } finally {
                billStatusChangeService.releaseBill(billId);
            }
        }
        if (blockReleased) {
            billStatusChangeService.billViewModelStorage.load(false);
        }
        // The only return. An empty id list does nothing and still returns true.
        return true;
    }

    public static final class BillIdsParam {
        public final ArrayList<String> billIds;

        public BillIdsParam(ArrayList<String> billIds) {
            this.billIds = billIds;
        }
    }
}
