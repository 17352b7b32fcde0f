package usecase;

import app.core.PipelineContext;
import app.core.UseCase;
import app.db.BillDao;
import app.functional.FluentCollections;
import app.kds.order.OrderStatus;
import com.eldevex.kds.data.persistence.storage.BillViewModelStorage;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.LineDispatchResult;
import com.eldevex.kds.data.service.StatusChangeSupport;
import com.eldevex.kds.data.service.StatusPreparationSender;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.statusChangeMode.StatusChangeMode;
import com.eldevex.kds.domain.viewModel.BillLineGroup;

import callables.Repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Moves the preparation status of one bill line, or of a group of lines spread over several bills,
 * one step back (the bill-line view's undo). Each bill is blocked while it is changed.
 */
public final class ChangeItemStatusUseCase extends UseCase {
   public final StatusChangeSupport billService;

   public ChangeItemStatusUseCase(PipelineContext useCaseInfo, StatusChangeSupport billService) {
      super(useCaseInfo);
      this.billService = billService;
   }

   @Override
   public final Object execute(Object param) throws BillBlockTooLongException {
      BillLineGroup request = ((RequestItemParams) param).request;
      BillViewModelStorage lineStorage = billService.lineStorage;
      StatusPreparationSender preparationTracker = billService.preparationTracker;
      Repository preparationValidator = billService.preparationValidator;
      DirectionStorage billStorage = billService.billStorage;
      SettingsStorage settingsStorage = billService.settingsStorage;
      BillDao dao = billService.clock;
      if (request.groups != null) {
         StatusChangeMode statusChangeMode = settingsStorage.getStatusChangeMode();
         ArrayList activeDirectionIds = billStorage.getActiveDirectionIds();
         // line ids grouped by the bill they belong to
         HashMap<String, List<Long>> linesByBill = new HashMap<>();
         for (BillLineGroup.LineSnapshot snapshot : request.groups.values()) {
            String lineBillId = StatusChangeSupport.getPreviousStatusName(snapshot);
            if (!linesByBill.containsKey(lineBillId)) {
               linesByBill.put(lineBillId, new ArrayList<>());
            }
            linesByBill.get(lineBillId).add(StatusChangeSupport.getPreviousLineId(snapshot));
         }

         LinkedList<Bill> updatedBills = new LinkedList<>();
         // the target status is taken from the first line and applied to all others
         OrderStatus previousStatus = null;
         for (String lineBillId : linesByBill.keySet()) {
            billService.waitForBlock(lineBillId);
            try {
               Bill bill = dao.findByUid(lineBillId);
               for (Long lineId : linesByBill.get(lineBillId)) {
                  BillLine line = (BillLine) FluentCollections.on(bill.getBillLines())
                     .findFirst(candidate -> StatusChangeSupport.matchesPreviousLine(lineId, (BillLine) candidate));
                  if (line.getStatusPreparation() == null) {
                     updatedBills.forEach(lineStorage::save);
                     return LineDispatchResult.dispatchResult(false, line);
                  }
                  if (previousStatus == null) {
                     previousStatus = statusChangeMode.getPreviousStatus(line.getStatusPreparation().getStatusPreparation2());
                  }
                  if (!previousStatus.equals(line.getStatusPreparation().getStatusPreparation2())) {
                     billService.changeStatus(line.getStatusPreparation(), previousStatus, line);
                     preparationValidator.put(line.getStatusPreparation());
                     preparationTracker.sendPreparation(line.getStatusPreparation());
                  }
               }
               StatusChangeSupport.updateBillStatus(bill, statusChangeMode, activeDirectionIds);
               bill.updateStatusLastEditDate();
               dao.put(bill);
               updatedBills.add(bill);
            } finally {
               billService.releaseBlock(lineBillId);
            }
         }
         updatedBills.forEach(lineStorage::save);
         return LineDispatchResult.dispatchResult(request.ownerId);
      }

      String billId = request.key;
      billService.waitForBlock(billId);
      try {
         StatusChangeMode statusChangeMode = settingsStorage.getStatusChangeMode();
         ArrayList activeDirectionIds = billStorage.getActiveDirectionIds();
         Bill bill = dao.findByUid(billId);
         BillLine line = (BillLine) FluentCollections.on(bill.getBillLines())
            .findFirst(candidate -> StatusChangeSupport.matchesPreviousViewModelLine(request, (BillLine) candidate));
         if (line.getStatusPreparation() == null) {
            return LineDispatchResult.dispatchResult(false, line);
         }
         OrderStatus previousStatus = statusChangeMode.getPreviousStatus(line.getStatusPreparation().getStatusPreparation2());
         if (previousStatus.equals(line.getStatusPreparation().getStatusPreparation2())) {
            StatusChangeSupport.updateBillStatus(bill, statusChangeMode, activeDirectionIds);
            return LineDispatchResult.dispatchResult(false, line);
         }
         billService.changeStatus(line.getStatusPreparation(), previousStatus, line);
         preparationValidator.put(line.getStatusPreparation());
         StatusChangeSupport.updateBillStatus(bill, statusChangeMode, activeDirectionIds);
         bill.updateStatusLastEditDate();
         dao.put(bill);
         lineStorage.save(bill);
         preparationTracker.sendPreparation(line.getStatusPreparation());
         return LineDispatchResult.dispatchResult(true, line);
      } finally {
         billService.releaseBlock(billId);
      }
   }

   public static final class RequestItemParams {
      public final BillLineGroup request;

      public RequestItemParams(BillLineGroup request) {
         this.request = request;
      }
   }
}
