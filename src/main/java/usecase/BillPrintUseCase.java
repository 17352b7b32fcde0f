package usecase;

import app.core.PipelineContext;
import app.core.UseCase;

import com.eldevex.kds.data.persistence.storage.SettingsStorage;
import com.eldevex.kds.data.service.ChangeResult;
import com.eldevex.kds.data.service.KdsOrderPrintoutService;
import com.eldevex.kds.domain.model.BillLineBatch;

/**
 * Prints the lines of a bill status change again, from the bill list's print dialogs. A retry
 * (reprint false) prints the lines still waiting in the batch; a reprint prints the lines the
 * first print skipped as already printed. The batch is updated in place and the change result is
 * handed back to the bill list.
 */
public final class BillPrintUseCase extends UseCase {

    public final KdsOrderPrintoutService printoutService;
    public final SettingsStorage settingsStorage;

    public BillPrintUseCase(PipelineContext useCaseInfo, KdsOrderPrintoutService printoutService, SettingsStorage settingsStorage) {
        super(useCaseInfo);
        this.printoutService = printoutService;
        this.settingsStorage = settingsStorage;
    }

    @Override
    public final Object execute(Object o) {
        Params params = (Params) o;
        ChangeResult result = params.result;
        BillLineBatch batch = result.batch;
        if (batch != null && result.bill != null) {
            printoutService.continuePrinting(result.bill, params.reprint ? batch.failedLines : batch.sentLines, batch);
        }
        return result;
    }

    public static final class Params {
        public final ChangeResult result;
        public final boolean reprint;

        public Params(ChangeResult result, boolean reprint) {
            this.result = result;
            this.reprint = reprint;
        }
    }
}
