/*
 * Callback that moves a FloatingActionButton sideways by the value the bar's D returns for a fixed
 * index. It then calls the button's j with an empty callback and true.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslateCallback extends FloatingActionButton.a_2 {
    public final BottomAppBar bottomAppBar;
    public final int offsetIndex;

    public FabTranslateCallback(BottomAppBar searchBehavior, int i) {
        this.bottomAppBar = searchBehavior;
        this.offsetIndex = i;
    }

    @Override
    public final void a(FloatingActionButton fab) {
        // The index is fixed for each instance, but D is called again every time, so the offset
        // follows the bar's current state.
        fab.setTranslationX(bottomAppBar.D(this.offsetIndex));
        fab.j(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
            }
        }, true);
    }
}
