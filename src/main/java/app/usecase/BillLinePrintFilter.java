/*
 * Adapts one status value to two single-method interfaces: as a consumer it writes the status onto
 * a BillLine through PrintBillLinesUseCase.applyPrinter, and as a predicate it passes a
 * BillLineGroup to BillLinePresenter.isBeforeCutoff.
 */
package app.usecase;

import app.functional.Consumer;
import app.functional.Predicate;
import app.kds.order.OrderStatus;
import com.eldevex.kds.app.ui.billLine.BillLinePresenter;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.viewModel.BillLineGroup;

public final class BillLinePrintFilter implements Consumer, Predicate {
   public final OrderStatus context;

   public BillLinePrintFilter(OrderStatus status) {
      this.context = status;
   }

   @Override
   public void accept(Object obj) {
      PrintBillLinesUseCase.applyPrinter(this.context, (BillLine) obj);
   }

   @Override
   public boolean test(Object obj) {
      return BillLinePresenter.isBeforeCutoff(this.context, (BillLineGroup) obj);
   }
}
