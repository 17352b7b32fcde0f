/*
 * Checks the device's active network and throws NotConnectedToLanException when there is no active
 * network or when it is a mobile connection. Every other network type passes.
 */
package app.terminal.sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eldevex.provider.common.exception.NotConnectedToLanException;

import peer.NetworkCheck;

public final class LanConnectionChecker implements NetworkCheck {
    public final ConnectivityManager connectivityManager;

    public LanConnectionChecker(Context context) {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE, so the cast matches the
        // service returned.
        this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
    }

    @Override
    public final void checkConnection() throws NotConnectedToLanException {
        ConnectivityManager manager = this.connectivityManager;

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null) throw new NotConnectedToLanException();

        // Type 0 is a mobile connection, which does not count as LAN
        int type = networkInfo.getType();
        if (0 == type) throw new NotConnectedToLanException();
    }
}
