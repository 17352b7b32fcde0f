/*
 * Android broadcast receiver that ignores the intent's contents and passes each broadcast to
 * PrinterStateMonitor.onNewPrinterInfoState with its stored monitor and state callback.
 */
package printing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class StateReceiver extends BroadcastReceiver {
	public final PrinterStateMonitor monitor;
	public final PrinterStateMonitor.StateCallback callback;

	public StateReceiver(PrinterStateMonitor monitor, PrinterStateMonitor.StateCallback callback) {
		super();
		this.monitor = monitor;
		this.callback = callback;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		PrinterStateMonitor.onNewPrinterInfoState(monitor, callback);
	}
}
