/*
 * Checks through Android's `ConnectivityManager` that the device is on a non-mobile network before
 * LAN sync work runs. On failure it throws `NotConnectedToLanException`.
 */
package app.sync3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import network.NetworkInfoSource;

import com.eldevex.provider.common.exception.NotConnectedToLanException;

public final class LanConnectionChecker implements NetworkInfoSource {
    public final ConnectivityManager connectivityManager;

    public LanConnectionChecker(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    @Override
    public void ensureConnectedToLan() throws NotConnectedToLanException {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network, or a mobile data connection, counts as not on the LAN. Any other
        // active network type passes.
        if (info == null || info.getType() == ConnectivityManager.TYPE_MOBILE) {
            throw new NotConnectedToLanException();
        }
    }


}
