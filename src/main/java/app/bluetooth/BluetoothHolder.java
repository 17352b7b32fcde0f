package app.bluetooth;

import android.bluetooth.BluetoothAdapter;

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
}
