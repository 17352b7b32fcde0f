/*
 * Android broadcast receiver that ignores the incoming intent and forwards each broadcast to
 * PrinterStateMonitor.onNewPrinterInfoState with the monitor and info callback it was built with.
 */
package printing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class InfoStateReceiver extends BroadcastReceiver {
	public final PrinterStateMonitor monitor;
	public final PrinterStateMonitor.InfoCallback callback;

	public InfoStateReceiver(PrinterStateMonitor monitor, PrinterStateMonitor.InfoCallback callback) {
		super();
		this.monitor = monitor;
		this.callback = callback;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		PrinterStateMonitor.onNewPrinterInfoState(monitor, callback);
	}
}
