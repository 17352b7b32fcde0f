/*
 * Declares setters for x and y position and for two animation offsets, each marked @Keep so code
 * shrinking keeps them under their names, plus a fixed animation duration constant.
 */
package com.eldevex.common_ui.view.list.OmnidirectionalDragRecyclerView;

import androidx.annotation.Keep;

public class DragItem {

    private static final int ANIMATION_DURATION = 250;

    @Keep
    public void setX(float x) {
        throw null;
    }

    @Keep
    public void setY(float y) {
        throw null;
    }

    @Keep
    private void setAnimationDx(float animationDx) {
        throw null;
    }

    @Keep
    private void setAnimationDY(float animationDy) {
        throw null;
    }
}
