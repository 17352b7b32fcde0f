/*
 * Moves one bill line group to its next preparation state by passing the request to
 * BillStatusChangeService.setNextPreparationState and returning that result unchanged.
 */
package app.usecase;

import app.core.PipelineContext;
import app.core.UseCase;
import com.eldevex.kds.data.service.BillStatusChangeService;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.kds.domain.viewModel.BillLineGroup;

public final class ChangeBillStatusUseCase extends UseCase {
   public final BillStatusChangeService statusChangeService;

   public ChangeBillStatusUseCase(PipelineContext useCaseInfo, BillStatusChangeService statusChangeService) {
      super(useCaseInfo);
      this.statusChangeService = statusChangeService;
   }

   @Override
   public final Object execute(Object param) throws BillBlockTooLongException {
      // A parameter of any other type fails this cast with ClassCastException; a
      // BillBlockTooLongException from the service reaches the caller as is.
      ChangeBillStatusUseCase.ChangeBillStatusParams params = (ChangeBillStatusUseCase.ChangeBillStatusParams)param;
      return this.statusChangeService.setNextPreparationState(params.request);
   }

   public static final class ChangeBillStatusParams {
      public final BillLineGroup request;

      public ChangeBillStatusParams(BillLineGroup request) {
         this.request = request;
      }
   }
}
