package app.usecase;

import com.eldevex.kds.domain.model.device.Printer;

import app.core.PipelineContext;
import app.core.UseCase;
import app.kds.sync2.PrinterController;

/**
 * Passes the Printer argument to the controller's connection test (savePrinter) and returns its result unchanged.
 */
public final class PrinterCheckUseCase extends UseCase {

    public final PrinterController deviceService;

    public PrinterCheckUseCase(PipelineContext useCaseInfo, PrinterController deviceService) {
        super(useCaseInfo);
        this.deviceService = deviceService;
    }

    @Override
    public final Object execute(Object o) {
        // Any argument that is not a Printer fails this cast.
        Printer printer = (Printer) o;
        return deviceService.savePrinter(printer);
    }
}
