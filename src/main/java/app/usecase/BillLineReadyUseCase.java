/*
 * Sets or clears the cook-close flag on one bill line, found by its database id, and stores the
 * line. It then loads the line's bill by unique id, updates the bill's status edit date and saves
 * the bill through the line storage. The line id is returned as given.
 */
package app.usecase;

import com.eldevex.kds.data.service.StatusChangeSupport;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;

import app.core.PipelineContext;
import app.core.UseCase;
import callables.Repository;

public final class BillLineReadyUseCase extends UseCase {

    public final StatusChangeSupport billService;

    public BillLineReadyUseCase(PipelineContext useCaseInfo, StatusChangeSupport billService) {
        super(useCaseInfo);
        this.billService = billService;
    }

    @Override
    public final Object execute(Object o) {
        BillLineReadyParam param = (BillLineReadyParam) o;
        final boolean ready = param.ready;
        final Long lineId = param.lineId;

        // All three locals refer to the same eventDispatcher repository, so both branches read and
        // write one store.
        Repository judge = billService.eventDispatcher;
        Repository repository = billService.eventDispatcher;
        Repository subTypesAdd = billService.eventDispatcher;
        BillLine billLine;
        // The two branches differ only in the value passed to setCookClose.
        if (ready) {
            billLine = (BillLine) judge.findByDatabaseId(lineId);
            billLine.setCookClose(true);
            subTypesAdd.put(billLine);
            Bill bill = billService.clock.findByUid(billLine.getBill().getUniqueId());
            bill.updateStatusLastEditDate();
            billService.lineStorage.save(bill);
        } else {
            billLine = (BillLine) repository.findByDatabaseId(lineId);
            billLine.setCookClose(false);
            subTypesAdd.put(billLine);
            Bill bill = billService.clock.findByUid(billLine.getBill().getUniqueId());
            bill.updateStatusLastEditDate();
            billService.lineStorage.save(bill);
        }

        return lineId;
    }

    /**
     * ready chooses between setting and clearing the flag on the line with this id.
     */
    public static final class BillLineReadyParam {
        public final Long lineId;
        public final boolean ready;

        public BillLineReadyParam(Long lineId, boolean ready) {
            this.lineId = lineId;
            this.ready = ready;
        }
    }
}
