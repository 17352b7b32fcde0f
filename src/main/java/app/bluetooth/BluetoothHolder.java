package app.bluetooth;

import android.bluetooth.BluetoothAdapter;

import com.eldevex.common.exception.DiscoveryInProgressException;

public final class BluetoothHolder {
    private static BluetoothHolder instance;
    /**
     * Null on devices without Bluetooth, so callers must check before use.
     */
    public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Created on the first call and reused on later calls.
     */
    public static BluetoothHolder getInstance() {
        if (instance == null) {
            instance = new BluetoothHolder();
        }

        return instance;
    }

    /**
     * Stops a running device discovery before a connect. Throws DiscoveryInProgressException when
     * the adapter does not stop it.
     */
    public void cancelDeviceDiscoveryInProgress() {
        if (this.adapter != null && this.adapter.isDiscovering() && !this.adapter.cancelDiscovery()) {
            throw new DiscoveryInProgressException();
        }
    }
}
