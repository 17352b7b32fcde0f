/*
 * Prints a set of bill lines and, when a printout status is configured, first sets that status on
 * each line's preparation. The status comes from the ORDER_PRINTOUT_STATUS_PREPARATION setting,
 * and BillLinePrintFilter carries it into applyPrinter for each line. The printout service returns
 * a BillLineBatch, which is wrapped in a PrintResult.
 */
package app.usecase;

import app.core.PipelineContext;
import app.core.UseCase;
import app.functional.Stream;
import app.kds.order.OrderStatus;
import settings.SettingKey;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.KdsOrderPrintoutService;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.BillLineBatch;
import com.eldevex.kds.domain.model.device.Printer;

import java.util.List;

public final class PrintBillLinesUseCase extends UseCase {
   public final KdsOrderPrintoutService printFormatter;
   public final SettingsStorage settingsStorage;

   public PrintBillLinesUseCase(
      PipelineContext useCaseInfo, KdsOrderPrintoutService printFormatter, SettingsStorage settingsStorage
   ) {
      super(useCaseInfo);
      this.printFormatter = printFormatter;
      this.settingsStorage = settingsStorage;
   }

   public static void applyPrinter(OrderStatus status, BillLine line) {
      applyPrinterStatus(status, line);
   }

   private static void applyPrinterStatus(OrderStatus status, BillLine line) {
      // Lines without a status preparation are skipped rather than failing.
      if (line.getStatusPreparation() != null) {
         line.getStatusPreparation().setStatus(status);
      }
   }

   @Override
   public final Object execute(Object param) {
      PrintBillLinesUseCase.PrintRequest request = (PrintBillLinesUseCase.PrintRequest)param;
      OrderStatus status = this.settingsStorage.getEnumSetting(
         OrderStatus.class, SettingKey.ORDER_PRINTOUT_STATUS_PREPARATION
      );
      // With no configured status every line keeps its status, and printing still goes ahead.
      if (status != null) {
         Stream.on(request.billLines).forEach(new BillLinePrintFilter(status));
      }

      // Statuses are changed in memory before printing, so the service receives the updated lines;
      // this method does not persist them.
      BillLineBatch batch = this.printFormatter.printToPrinter(request.printer, request.bill, request.billLines);
      PrintBillLinesUseCase.PrintResult result = new PrintBillLinesUseCase.PrintResult();
      result.result = batch;
      return result;
   }

   public static final class PrintRequest {
      public final Printer printer;
      public final Bill bill;
      /**
       * The same list is both updated with the status and passed to the printer.
       */
      public final List<BillLine> billLines;

      public PrintRequest(Printer printer, Bill bill, List<BillLine> billLines) {
         this.printer = printer;
         this.bill = bill;
         this.billLines = billLines;
      }
   }

   public static final class PrintResult {
      public BillLineBatch result;
   }
}
