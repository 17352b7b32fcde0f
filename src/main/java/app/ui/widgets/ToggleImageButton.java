/*
 * Image button that toggles a selected state on taps released inside its bounds: the first tap
 * takes focus, the second performs the click and clears the selection. updateState removes the
 * background and applies a tint built from color value 0 in every state, differing only in that
 * the selected state keeps focus and any running animation.
 */
package app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.util.ColorUtils;
import app.util.text.ViewUtils;

import widget.BaseImageButton;

public final class ToggleImageButton extends BaseImageButton {
    public boolean selected;

    public final void updateState() {
        if (!this.isEnabled()) {
            this.clearFocus();
            this.clearAnimation();
            super.setBackground(null);
            super.setImageTintList(ColorUtils.getColorStateListByColor(0));
        } else if (this.selected) {
            super.setBackground(null);
            super.setImageTintList(ColorUtils.getColorStateListByColor(0));
        } else {
            this.clearFocus();
            this.clearAnimation();
            super.setBackground(null);
            super.setImageTintList(ColorUtils.getColorStateListByColor(0));
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        // Action 1 is ACTION_UP; releases outside the on-screen bounds fall back to the default
        // handling.
        if (motionEvent.getAction() == 1) {
            if (!ViewUtils.getAbsolutePositionOfView(this).contains((int)motionEvent.getRawX(), (int)motionEvent.getRawY())) {
                return super.onTouchEvent(motionEvent);
            }
            final boolean wasSelected = this.selected;
            final boolean b = !wasSelected;
            // true ^ wasSelected equals !wasSelected; both branches stop any running animation.
            if (true ^ wasSelected) {
                this.requestFocusFromTouch();
                this.clearAnimation();
            }
            else if (wasSelected) {
                this.performClick();
                this.clearAnimation();
            }
            this.selected = b;
            this.updateState();
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        this.updateState();
    }

    public void setIsSelected(final boolean selected) {
        this.selected = selected;
        this.updateState();
    }

    /**
     * Passes a null context and attribute set to the base class.
     */
    protected ToggleImageButton() {
        super(null, null);
    }

    public ToggleImageButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
