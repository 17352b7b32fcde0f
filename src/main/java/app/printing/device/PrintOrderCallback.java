/*
 * Reports a test print on the device search screen: onStart shows a progress text, then onNext or
 * onError hides it and shows a success or failure text, and the failure text includes the
 * executor's error message.
 */
package app.printing.device;

import app.core.PassThroughCallback;
import app.kotlin.KotlinArrays;
import app.usecase.PrintBillLinesUseCase;

import com.eldevex.kds.domain.model.BillLineBatch;

public final class PrintOrderCallback extends PassThroughCallback {

    public final DevicePresenter presenter;

    public PrintOrderCallback(DevicePresenter devicePresenter) {
        this.presenter = devicePresenter;
    }

    @Override
    public final void onError(Throwable throwable) {
        DevicePresenter devicePresenter = this.presenter;
        DeviceSearchScreen deviceSearchScreen = (DeviceSearchScreen) devicePresenter.view;
        // Every method here reaches the screen through the presenter's view field and checks it
        // before use.
        KotlinArrays.checkNotNull(deviceSearchScreen);
        deviceSearchScreen.hideProgress();
        DeviceSearchScreen deviceSearchScreen2 = (DeviceSearchScreen) devicePresenter.view;
        KotlinArrays.checkNotNull(deviceSearchScreen2);
        // The failure text is the fixed prefix, an opening parenthesis, the executor's message and
        // a closing one, so a message "timeout" ends the text with "(timeout)".
        deviceSearchScreen2.showMessage("Wydruk zakończony niepowodzeniem (" + devicePresenter.useCaseExecutor.getErrorMessage(throwable) + ')');
    }

    @Override
    public final void onNext(Object obj) {
        PrintBillLinesUseCase.PrintResult printResult = (PrintBillLinesUseCase.PrintResult) obj;
        KotlinArrays.checkParameter(printResult, "data");
        DevicePresenter devicePresenter = this.presenter;
        DeviceSearchScreen deviceSearchScreen = (DeviceSearchScreen) devicePresenter.view;
        KotlinArrays.checkNotNull(deviceSearchScreen);
        deviceSearchScreen.hideProgress();
        BillLineBatch billLineBatch = printResult.result;
        // A result without a batch stops here, with progress hidden and no message shown.
        if (billLineBatch == null) {
            return;
        }
        // A batch whose error is null counts as success; otherwise the batch's own error, not a
        // thrown exception, supplies the failure message.
        if (billLineBatch.error == null) {
            DeviceSearchScreen deviceSearchScreen2 = (DeviceSearchScreen) devicePresenter.view;
            KotlinArrays.checkNotNull(deviceSearchScreen2);
            deviceSearchScreen2.showMessage("Zamówienie wydrukowane poprawnie");
        } else {
            DeviceSearchScreen deviceSearchScreen3 = (DeviceSearchScreen) devicePresenter.view;
            KotlinArrays.checkNotNull(deviceSearchScreen3);
            deviceSearchScreen3.showMessage("Wydruk zakończony niepowodzeniem (" + devicePresenter.useCaseExecutor.getErrorMessage(billLineBatch.error) + ')');
        }
    }

    @Override
    public final void onStart() {
        DevicePresenter devicePresenter = this.presenter;
        DeviceSearchScreen deviceSearchScreen = (DeviceSearchScreen) devicePresenter.view;
        KotlinArrays.checkNotNull(deviceSearchScreen);
        deviceSearchScreen.showProgress("Drukowanie zamówienia");
    }
}
