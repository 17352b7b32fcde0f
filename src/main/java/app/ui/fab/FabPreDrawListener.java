/*
 * Pre-draw listener whose constructor accepts a `d_2` owner but does not store it.
 */
package app.ui.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

public final class FabPreDrawListener implements  ViewTreeObserver.OnPreDrawListener{

    public FabPreDrawListener(d_2 owner) {
    }

    @Override
    public boolean onPreDraw() {
        throw null;
    }
}
