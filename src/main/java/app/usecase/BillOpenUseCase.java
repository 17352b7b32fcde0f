package app.usecase;

import com.eldevex.kds.data.service.BillStatusChangeService;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;

import app.core.PipelineContext;
import app.core.UseCase;

/**
 * Moves the shown lines of a bill by id to their next status through the status change service
 * and returns the service result as is.
 */
public final class BillOpenUseCase extends UseCase {

    public final BillStatusChangeService billStatusChangeService;

    public BillOpenUseCase(PipelineContext useCaseInfo, BillStatusChangeService billStatusChangeService) {
        super(useCaseInfo);
        this.billStatusChangeService = billStatusChangeService;
    }

    @Override
    public final Object execute(Object param) throws BillBlockTooLongException {
        // Only this class's own BillIdParam passes the cast. BillRemoveUseCase.BillIdParam is a
        // different type.
        final String billId = ((BillIdParam) param).billId;
        return billStatusChangeService.setAllStatusToNextState(billId);
    }

    public static final class BillIdParam {
        public final String billId;

        public BillIdParam(String billId) {
            this.billId = billId;
        }
    }
}
