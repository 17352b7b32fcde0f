/*
 * Button that needs two taps to fire its click: the first tap released inside its bounds selects
 * it and shows the clicked text, color and background, and the second calls performClick and
 * returns it to the normal look. initAttributes reads both looks from styled attributes, and
 * updateState applies whichever matches the enabled and selected state; setEnabled and
 * setIsSelected each reapply it after changing state.
 */
package app.ui.widgets;

import com.eldevex.kds.app.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.util.text.ViewUtils;

import com.eldevex.common_ui.view.widget.Button;

public class DoubleClickButton extends Button {
    public Drawable clickedBackground;
    public String clickedText;
    public int clickedTextColor;
    public Drawable normalBackground;
    public String normalText;
    public int normalTextColor;
    public boolean selected;

    public DoubleClickButton(final Context context, final AttributeSet set) {
        super(context, set);
        this.selected = false;
    }

    /**
     * Calls super.applyFont rather than this class's override, because the override calls
     * initAttributes and would recurse.
     */
    public final void initAttributes(final Context context, final AttributeSet set, final int n) {
        super.applyFont(context, set);
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.DoubleClickButton, n, 0);
        if (obtainStyledAttributes.hasValue(R.styleable.DoubleClickButton_normalText)) {
            this.normalText = obtainStyledAttributes.getString(R.styleable.DoubleClickButton_normalText);
        } else {
            // Missing text attributes become empty strings instead of being left unset.
            this.normalText = "";
        }
        if (obtainStyledAttributes.hasValue(R.styleable.DoubleClickButton_clickedText)) {
            this.clickedText = obtainStyledAttributes.getString(R.styleable.DoubleClickButton_clickedText);
        } else {
            this.clickedText = "";
        }
        // Colors fall back to -1, which as an ARGB int is opaque white; missing backgrounds stay
        // null.
        this.normalTextColor = obtainStyledAttributes.getColor(R.styleable.DoubleClickButton_normalTextColor, -1);
        this.clickedTextColor = obtainStyledAttributes.getColor(R.styleable.DoubleClickButton_clickedTextColor, -1);
        this.normalBackground = obtainStyledAttributes.getDrawable(R.styleable.DoubleClickButton_normalButtonBackground);
        this.clickedBackground = obtainStyledAttributes.getDrawable(R.styleable.DoubleClickButton_clickedButtonBackground);
        // The TypedArray is recycled only after every value has been read from it.
        obtainStyledAttributes.recycle();
        this.setFocusableInTouchMode(true);
        this.selected = false;
        this.updateState();
    }

    public final void updateState() {
        // A disabled button always shows the normal look and gives up focus, whatever selected
        // holds.
        if (!this.isEnabled()) {
            this.setText(this.normalText);
            this.setTextColor(this.normalTextColor);
            this.clearFocus();
            this.setBackground(this.normalBackground);
            return;
        }
        if (this.selected) {
            this.setText(this.clickedText);
            this.setTextColor(this.clickedTextColor);
            this.setBackground(this.clickedBackground);
            return;
        }
        this.setText(this.normalText);
        this.setTextColor(this.normalTextColor);
        this.clearFocus();
        this.setBackground(this.normalBackground);
    }

    @Override
    public void applyFont(final Context context, final AttributeSet set) {
        super.applyFont(context, set);
        this.initAttributes(context, set, R.attr.doubleClickButtonStyle);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        // Action 1 is ACTION_UP: only a release inside the view's on-screen bounds toggles, and
        // releases elsewhere get the default handling.
        if (motionEvent.getAction() == 1) {
            if (!ViewUtils.getAbsolutePositionOfView(this).contains((int)motionEvent.getRawX(), (int)motionEvent.getRawY())) {
                return super.onTouchEvent(motionEvent);
            }
            final boolean selected = this.selected;
            final boolean b = !selected;
            // First tap takes focus without clicking, second tap performs the click; either way
            // the event is consumed.
            if (!selected) {
                this.requestFocusFromTouch();
            }
            else if (selected) {
                this.performClick();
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
}
