/*
 * Passes a bill id and a chosen target status to the service's setAllStatusTo and returns its
 * result unchanged; BillBlockTooLongException propagates to the caller.
 */
package app.usecase;

import app.kds.order.OrderStatus;

import com.eldevex.kds.data.service.BillStatusChangeService;
import com.eldevex.kds.domain.exception.BillBlockTooLongException;

import app.core.PipelineContext;
import app.core.UseCase;

public final class BillStatusUpdateUseCase extends UseCase {

    public final BillStatusChangeService billStatusChangeService;

    public BillStatusUpdateUseCase(PipelineContext useCaseInfo, BillStatusChangeService billStatusChangeService) {
        super(useCaseInfo);
        this.billStatusChangeService = billStatusChangeService;
    }

    @Override
    public final Object execute(Object o) throws BillBlockTooLongException {
        // The parameter must be a BillStatusUpdateParam. The status is passed on as given, with no
        // check here against the status change mode.
        BillStatusUpdateParam param = (BillStatusUpdateParam) o;
        final String billId = param.billId;
        final OrderStatus status = param.status;
        return billStatusChangeService.setAllStatusTo(billId, status);
    }

    /**
     * The status picker dialog builds this from the presenter's bill id and the clicked status.
     */
    public static final class BillStatusUpdateParam {
        public final String billId;
        public final OrderStatus status;

        public BillStatusUpdateParam(String billId, OrderStatus status) {
            this.billId = billId;
            this.status = status;
        }

    }
}
