/*
 * Static one-call helpers. One sets a SearchBar's handwriting bounds offsets with top and bottom
 * fixed at 0. The other enables identity sharing on BroadcastOptions and returns the result.
 */
package app.ui.compat;

import android.app.BroadcastOptions;

import com.google.android.material.search.SearchBar;

public final class CompatUtils {

    public static void setHandwritingOffsets(SearchBar bar, float left, float right) {
        bar.setHandwritingBoundsOffsets(left, 0f, right, 0f);

    }

    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }
}
