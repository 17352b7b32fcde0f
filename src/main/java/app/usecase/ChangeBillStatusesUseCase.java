/*
 * Wraps BillStatusChangeService.setNextPreparationsState as a use case: execute takes the id list
 * out of ChangeBillStatusesParams and returns the service's result as it comes.
 */
package app.usecase;

import app.core.PipelineContext;
import app.core.UseCase;
import com.eldevex.kds.data.service.BillStatusChangeService;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.kds.domain.exception.GoPOSKDSException;

import java.util.ArrayList;

/**
 * Moves several bill line groups of one bill to their next status with a single service call. Service
 * exceptions pass through unchanged.
 */
public final class ChangeBillStatusesUseCase extends UseCase {
   public final BillStatusChangeService statusChangeService;

   public ChangeBillStatusesUseCase(PipelineContext useCaseInfo, BillStatusChangeService statusChangeService) {
      super(useCaseInfo);
      this.statusChangeService = statusChangeService;
   }

   @Override
   public final Object execute(Object param) throws BillBlockTooLongException, GoPOSKDSException {
      // A parameter of any other type fails this cast with ClassCastException before the service
      // is called.
      ChangeBillStatusesUseCase.ChangeBillStatusesParams params = (ChangeBillStatusesUseCase.ChangeBillStatusesParams)param;
      return this.statusChangeService.setNextPreparationsState(params.billIds);
   }

   public static final class ChangeBillStatusesParams {
      /**
       * A raw list handed to the service without being read here; its element type is whatever
       * setNextPreparationsState expects.
       */
      public final ArrayList billIds;

      public ChangeBillStatusesParams(ArrayList billIds) {
         this.billIds = billIds;
      }
   }
}
