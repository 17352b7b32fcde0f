/*
 * Declares no members of its own, so it behaves exactly as `d_2`.
 */
package app.ui.fab;

import com.google.android.material.floatingactionbutton.d_2;

public final  class FabBehavior extends d_2 {

}
