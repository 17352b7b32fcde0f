/*
 * Callback for saving a printer: it shows a progress text, hides it and shows the executor's
 * message on error, and passes the saved printer to the screen on success.
 */
package app.printing.device;

import app.core.ResultCallback;
import app.kotlin.KotlinArrays;

import com.eldevex.kds.domain.model.device.Printer;

public final class PrinterSaveCallback extends ResultCallback {

    public final DevicePresenter presenter;

    public PrinterSaveCallback(DevicePresenter devicePresenter) {
        this.presenter = devicePresenter;
    }

    @Override
    public final void onError(Object obj, Throwable th) {
        // A null screen means nothing is shown.
        DeviceSearchScreen deviceSearchScreen = (DeviceSearchScreen) obj;
        if (deviceSearchScreen != null) {
            deviceSearchScreen.hideProgress();
        }
        if (deviceSearchScreen != null) {
            deviceSearchScreen.showMessage(this.presenter.useCaseExecutor.getErrorMessage(th));
        }
    }

    @Override
    public final void onProgress(Object obj) {
        DeviceSearchScreen deviceSearchScreen = (DeviceSearchScreen) obj;
        if (deviceSearchScreen != null) {
            deviceSearchScreen.showProgress("Zapisywanie urządzeń");
        }
    }

    @Override
    public final void onSuccess(Object obj, Object obj2) {
        // The result is the first argument and the screen the second; unlike the delete callback,
        // hideProgress is not called here, and the saved printer goes to onPrinterSaved.
        Printer printer = (Printer) obj;
        DeviceSearchScreen deviceSearchScreen = (DeviceSearchScreen) obj2;
        KotlinArrays.checkParameter(printer, "result");
        if (deviceSearchScreen != null) {
            deviceSearchScreen.onPrinterSaved(printer);
        }
    }
}
