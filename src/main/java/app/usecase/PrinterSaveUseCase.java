/*
 * Runs one of two unrelated actions, chosen by which constructor built the instance. Mode 0 marks
 * a Printer deleted, queues a PRINTER request with its label, stores it and reinitializes the
 * printer storage. Mode 1 logs out, stops the connector and then runs sync, reporting whether sync
 * finished without throwing.
 */
package app.usecase;

import app.core.PipelineContext;
import app.core.UseCase;
import app.db.PrinterDao;
import app.kds.sync2.SessionManager;
import app.callbacks.NetworkAnalysisService;

import com.eldevex.kds.data.persistence.storage.PrinterStorage;
import com.eldevex.kds.data.service.RequestSender;
import com.eldevex.kds.data.service.SyncServiceConnector;
import com.eldevex.kds.domain.model.RequestItemType;
import com.eldevex.kds.domain.model.device.Printer;

public final class PrinterSaveUseCase
        extends UseCase {

    /**
     * Set to 0 or 1 by the constructors; execute treats any value other than 0 as mode 1.
     */
    public final int mode;
    /**
     * The three fields are typed Object because each holds a different type in each mode. execute
     * casts them back by mode, so their types must match the constructor that set the mode.
     */
    public final Object printerRepository;
    public final Object printerStorage;
    public final Object requestItemService;

    public PrinterSaveUseCase(PipelineContext useCaseInfo, PrinterDao printerRepository, PrinterStorage printerStorage, RequestSender requestItemService) {
        super(useCaseInfo);
        this.mode = 0;
        this.printerRepository = printerRepository;
        this.printerStorage = printerStorage;
        this.requestItemService = requestItemService;
    }

    public PrinterSaveUseCase(PipelineContext useCaseInfo, SyncServiceConnector printerRepository, SessionManager printerStorage, NetworkAnalysisService requestItemService) {
        super(useCaseInfo);
        this.mode = 1;
        this.printerRepository = printerRepository;
        this.printerStorage = printerStorage;
        this.requestItemService = requestItemService;
    }

    @Override
    public final Object execute(Object x) {
        switch (mode) {
            case 0: {
                Printer printer = (Printer) x;
                printer.markDeleted();
                PrinterDao printersStorage = (PrinterDao) printerRepository;
                RequestSender requestItemService = (RequestSender) this.requestItemService;
                // The request is queued before the printer is put, and the storage is
                // reinitialized last, after the deleted mark is stored.
                requestItemService.addRequest(RequestItemType.PRINTER, printer.getLabel());
                printersStorage.put(printer);
                PrinterStorage printerStorage = (PrinterStorage) this.printerStorage;
                printerStorage.reinitialize();
                return printer;
            }
            default: {
                // The argument must be null or a Void, or this cast throws ClassCastException; it
                // is not used further.
                Void v = (Void) x;
                SyncServiceConnector selfRegistrationService = (SyncServiceConnector) this.printerRepository;
                SessionManager masterTerminalManager = (SessionManager) this.printerStorage;
                NetworkAnalysisService terminalUpdater = (NetworkAnalysisService) this.requestItemService;
                boolean isSuccess = true;
                Boolean accept;
                // Logout and stop run before sync and are not guarded, so a failure in either
                // propagates instead of yielding false.
                masterTerminalManager.logout();
                selfRegistrationService.stop();
                try {
                    terminalUpdater.sync();
                    accept = isSuccess;
                } catch (Exception e) {
                    e.printStackTrace();
                    isSuccess = false;
                    accept = isSuccess;
                }
                return accept;
            }
        }
    }
}
