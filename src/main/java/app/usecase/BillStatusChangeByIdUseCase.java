package app.usecase;

import app.core.PipelineContext;
import app.core.UseCase;
import com.eldevex.kds.data.persistence.storage.DirectionStorage;
import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.BillStatusChangeService;

/**
 * Re-evaluates a bill's closed state from its id alone (refreshBill). The status change mode and the active direction ids
 * are read from storage on every run, so a settings change applies to the next call.
 */
public final class BillStatusChangeByIdUseCase extends UseCase {
   public final BillStatusChangeService billStatusChangeService;
   public final SettingsStorage settingsStorage;
   public final DirectionStorage billStorage;

   public BillStatusChangeByIdUseCase(
      PipelineContext useCaseInfo,
      BillStatusChangeService billStatusChangeService,
      SettingsStorage settingsStorage,
      DirectionStorage billStorage
   ) {
      super(useCaseInfo);
      this.billStatusChangeService = billStatusChangeService;
      this.settingsStorage = settingsStorage;
      this.billStorage = billStorage;
   }

   @Override
   public final Object execute(Object param) {
      // param must be a BillStatusChangeByIdParams, otherwise the cast throws ClassCastException.
      return this.billStatusChangeService.refreshBill(
         ((BillStatusChangeByIdUseCase.BillStatusChangeByIdParams)param).billId,
         this.settingsStorage.getStatusChangeMode(),
         this.billStorage.getActiveDirectionIds()
      );
   }

   public static final class BillStatusChangeByIdParams {
      public final String billId;

      public BillStatusChangeByIdParams(String billId) {
         this.billId = billId;
      }
   }
}
