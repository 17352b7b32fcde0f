/*
 * Gesture listener that returns true for every single tap-up and keeps SimpleOnGestureListener's
 * defaults for all other gestures.
 */
package com.eldevex.kds.app.ui.home;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class HomeGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
