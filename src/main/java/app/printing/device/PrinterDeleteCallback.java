/*
 * Callback for deleting a printer; each method gets the screen as an argument and leaves it alone
 * when that screen is null.
 */
package app.printing.device;

import app.core.ResultCallback;
import app.kotlin.KotlinArrays;

import com.eldevex.kds.domain.model.device.Printer;

public final class PrinterDeleteCallback extends ResultCallback {

    public final DevicePresenter presenter;

    public PrinterDeleteCallback(DevicePresenter devicePresenter) {
        this.presenter = devicePresenter;
    }

    @Override // app.core.ResultCallback
    public final void onError(Object obj, Throwable th) {
        // Here the screen is the first argument, unlike onSuccess, where it comes second after the
        // result.
        DeviceSearchScreen deviceSearchScreen = (DeviceSearchScreen) obj;
        DeviceSearchScreen deviceSearchScreen2 = (DeviceSearchScreen) deviceSearchScreen;
        if (deviceSearchScreen2 != null) {
            deviceSearchScreen2.hideProgress();
        }
        if (deviceSearchScreen2 != null) {
            // The message shown is the executor's text for the throwable.
            deviceSearchScreen2.showMessage(this.presenter.useCaseExecutor.getErrorMessage(th));
        }
    }

    @Override // app.core.ResultCallback
    public final void onSuccess(Object obj, Object obj2) {
        Printer printer = (Printer) obj;
        DeviceSearchScreen deviceSearchScreen = (DeviceSearchScreen) obj2;
        KotlinArrays.checkParameter(printer, "result");
        if (deviceSearchScreen != null) {
            DeviceSearchScreen deviceSearchScreen2 = deviceSearchScreen;
            // Progress is hidden before onDeleted, so the screen's follow-up runs with the
            // progress indicator already gone.
            deviceSearchScreen2.hideProgress();
            deviceSearchScreen2.onDeleted();
        }
    }

    @Override // app.core.ResultCallback
    public final void onProgress(Object obj) {
        DeviceSearchScreen deviceSearchScreen = (DeviceSearchScreen) obj;
        if (deviceSearchScreen != null) {
            // Shows a fixed progress text while the deletion runs.
            deviceSearchScreen.showProgress("Usuwanie urządzeń");
        }
    }
}
