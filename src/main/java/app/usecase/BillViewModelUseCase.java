/*
 * Unwraps a BillViewModelParam and hands its line group to the status change service, returning
 * whatever the service returns.
 */
package app.usecase;

import com.eldevex.kds.data.service.BillStatusChangeService;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;
import com.eldevex.kds.domain.viewModel.BillLineGroup;

import app.core.PipelineContext;
import app.core.UseCase;

/**
 * Moves a bill line group back one status (setPreviousPreparationState). BillBlockTooLongException from the service propagates to
 * the caller unchanged.
 */
public final class BillViewModelUseCase extends UseCase {

    public final BillStatusChangeService billStatusChangeService;

    public BillViewModelUseCase(PipelineContext useCaseInfo, BillStatusChangeService billStatusChangeService) {
        super(useCaseInfo);
        this.billStatusChangeService = billStatusChangeService;
    }

    /**
     * The field named bill holds a BillLineGroup, not a Bill.
     */
    public static final class BillViewModelParam {
        public final BillLineGroup bill;

        public BillViewModelParam(BillLineGroup bill) {
            this.bill = bill;
        }
    }

    @Override
    public final Object execute(Object o) throws BillBlockTooLongException {
        // Any parameter other than a BillViewModelParam fails this cast with ClassCastException.
        BillViewModelParam param = (BillViewModelParam) o;
        return billStatusChangeService.setPreviousPreparationState(param.bill);
    }
}
