/*
 * Moves bill lines to their next preparation status, either one line of one bill or a group of
 * lines spread over several bills. Each bill is handled between billService.waitForBlock and
 * releaseBlock: it is read with clock.findByUid, changed, written back with clock.put, and only
 * afterwards saved to lineStorage. Each changed preparation goes to preparationValidator and to
 * preparationTracker. The status change mode and the active direction ids are read once per call
 * and passed to StatusChangeSupport.updateBillStatus, so the bill's own status follows its lines.
 */
package app.usecase;

import callables.Repository;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class ChangeBillLineStatusUseCase extends UseCase {
   public final StatusChangeSupport billService;

   public ChangeBillLineStatusUseCase(PipelineContext useCaseInfo, StatusChangeSupport billService) {
      super(useCaseInfo);
      this.billService = billService;
   }

   @Override
   public final Object execute(Object param) throws BillBlockTooLongException {
      // Any other parameter type fails this cast with ClassCastException, and only whether
      // request.groups is null picks the grouped path or the single-line path.
      BillLineGroup request = ((ChangeBillLineStatusUseCase.ChangeBillLineStatusParams)param).request;
      StatusChangeSupport billService = this.billService;
      BillViewModelStorage lineStorage = billService.lineStorage;
      StatusPreparationSender preparationTracker = billService.preparationTracker;
      Repository preparationValidator = billService.preparationValidator;
      DirectionStorage billStorage = billService.billStorage;
      SettingsStorage settingsStorage = billService.settingsStorage;
      BillDao clock = billService.clock;
      int hasGroups;
      if (request.groups != null) {
         hasGroups = 1;
      } else {
         hasGroups = 0;
      }

      String billId = request.key;
      if (hasGroups != 0) {
         StatusChangeMode statusChangeMode = settingsStorage.getStatusChangeMode();
         ArrayList activeDirectionIds = billStorage.getActiveDirectionIds();
         FluentCollections.Fluent groups = FluentCollections.on(request.groups.values());
         // line ids grouped by the bill they belong to
         HashMap linesByBill = new HashMap();
         Collection items = groups.items;
         if (items != null) {
            for (BillLineGroup.LineSnapshot snapshot : (Collection<BillLineGroup.LineSnapshot>)items) {
               // The key from getNextStatusName is used below as the bill uid, so snapshots (A,1),
               // (B,2), (A,3) give A with lines [1,3] and B with [2], each list in the order the
               // group's values iterate.
               String lineBillId = StatusChangeSupport.getNextStatusName(snapshot);
               if (!linesByBill.containsKey(lineBillId)) {
                  linesByBill.put(lineBillId, new ArrayList());
               }

               ((List)linesByBill.get(lineBillId)).add(StatusChangeSupport.getNextLineId(snapshot));
            }
         }

         LinkedList updatedBills = new LinkedList();
         // the target status is taken from the first line and applied to all others
         OrderStatus nextStatus = null;

         // HashMap key order is unspecified, so bills are handled in no fixed order; each bill's
         // block is taken just before it is read and is released in finally, even when the loop
         // returns early.
         for (String lineBillId : (Set<String>)linesByBill.keySet()) {
            billService.waitForBlock(lineBillId);

            try {
               Bill bill = clock.findByUid(lineBillId);

               for (Long lineId : (List<Long>)linesByBill.get(lineBillId)) {
                  BillLine line = (BillLine)FluentCollections.on(bill.getBillLines())
                     .findFirst(candidate -> StatusChangeSupport.matchesNextLine(lineId, (BillLine) candidate));
                  if (line.getStatusPreparation() == null) {
                     // One line without a status preparation ends the whole group. Bills saved
                     // earlier stay saved, and lineStorage is updated with them.
                     updatedBills.forEach(updated -> lineStorage.save((Bill) updated));
                     return LineDispatchResult.dispatchResult(false, line);
                  }

                  // Only the first line that has a preparation sets nextStatus: if that line is at
                  // status S, every later line in every bill is moved to getNextStatus(S).
                  if (nextStatus == null) {
                     nextStatus = statusChangeMode.getNextStatus(line.getStatusPreparation().getStatusPreparation2());
                  }

                  // Lines already at nextStatus are skipped; each changed preparation is sent at
                  // once, before its bill is stored with clock.put.
                  if (!nextStatus.equals(line.getStatusPreparation().getStatusPreparation2())) {
                     billService.changeStatus(line.getStatusPreparation(), nextStatus, line);
                     preparationValidator.put(line.getStatusPreparation());
                     preparationTracker.sendPreparation(line.getStatusPreparation());
                  }
               }

               // The bill status is recomputed and stored even when none of its lines changed.
               StatusChangeSupport.updateBillStatus(bill, statusChangeMode, activeDirectionIds);
               bill.updateStatusLastEditDate();
               clock.put(bill);
               updatedBills.add(bill);
            } finally {
               billService.releaseBlock(lineBillId);
            }
         }

         // lineStorage is written only after every bill has been stored and unblocked.
         updatedBills.forEach(updated -> lineStorage.save((Bill) updated));
         // The grouped path reports with the request's ownerId, not with a single line.
         return LineDispatchResult.dispatchResult(request.ownerId);
      } else {
         // The block is taken before the settings and the bill are read, so the whole read, change
         // and write runs under it.
         billService.waitForBlock(billId);

         try {
            StatusChangeMode statusChangeMode = settingsStorage.getStatusChangeMode();
            ArrayList activeDirectionIds = billStorage.getActiveDirectionIds();
            Bill bill = clock.findByUid(billId);
            BillLine line = (BillLine)FluentCollections.on(bill.getBillLines())
               .findFirst(candidate -> StatusChangeSupport.matchesViewModelLine(request, (BillLine) candidate));
            if (line.getStatusPreparation() == null) {
               return LineDispatchResult.dispatchResult(false, line);
            }

            OrderStatus nextStatus = statusChangeMode.getNextStatus(line.getStatusPreparation().getStatusPreparation2());
            // When the mode yields the status the line already has, the bill status is recomputed
            // in memory but neither stored nor saved, and false is returned.
            if (nextStatus.equals(line.getStatusPreparation().getStatusPreparation2())) {
               StatusChangeSupport.updateBillStatus(bill, statusChangeMode, activeDirectionIds);
               return LineDispatchResult.dispatchResult(false, line);
            }

            // Here the bill is stored with clock.put and saved to lineStorage before the
            // preparation is sent.
            billService.changeStatus(line.getStatusPreparation(), nextStatus, line);
            preparationValidator.put(line.getStatusPreparation());
            StatusChangeSupport.updateBillStatus(bill, statusChangeMode, activeDirectionIds);
            bill.updateStatusLastEditDate();
            clock.put(bill);
            lineStorage.save(bill);
            preparationTracker.sendPreparation(line.getStatusPreparation());
            return LineDispatchResult.dispatchResult(true, line);
         } finally {
            billService.releaseBlock(billId);
         }
      }
   }

   public static final class ChangeBillLineStatusParams {
      public final BillLineGroup request;

      public ChangeBillLineStatusParams(BillLineGroup request) {
         this.request = request;
      }
   }
}
