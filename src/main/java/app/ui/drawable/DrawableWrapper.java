/*
 * Wraps a ShapedDrawable kept in a shareable ConstantState and draws it only while the last state
 * set contained enabled together with pressed, focused or hovered. onStateChange keeps that flag
 * current, and draw reads it. Alpha, color filter, tint and shape setters forward to the inner
 * drawable, so they land in whatever state object the wrapper holds at that moment. mutate swaps
 * in a private copy of that state so later changes do not reach other wrappers sharing the
 * original.
 */
package app.ui.drawable;

import shape.ShapeModel;
import shape.Shapeable;
import shape.ShapedDrawable;
import tint.TintableDrawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class DrawableWrapper extends Drawable implements Shapeable, TintableDrawable {
    /**
     * May be shared with other wrappers made from the same constant state until mutate replaces
     * it.
     */
    public WrapperState state;

    public static final class WrapperState extends ConstantState {
        public ShapedDrawable drawable;
        /**
         * True while the last state set had enabled plus pressed, focused or hovered; draw paints
         * nothing while it is false.
         */
        public boolean stateful;

        public WrapperState() {
        }

        /**
         * Takes a new inner drawable from the source drawable's own constant state, so the copy
         * does not share the drawable instance.
         */
        public WrapperState(WrapperState wrapperState) {
            this.drawable = (ShapedDrawable) wrapperState.drawable.drawableState.newDrawable();
            this.stateful = wrapperState.stateful;
        }

        @Override // android.graphics.drawable.Drawable.ConstantState
        public final int getChangingConfigurations() {
            return 0;
        }

        @Override // android.graphics.drawable.Drawable.ConstantState
        public final Drawable newDrawable() {
            return new DrawableWrapper(new WrapperState(this));
        }
    }

    public DrawableWrapper(WrapperState wrapperState) {
        this.state = wrapperState;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        WrapperState wrapperState = this.state;
        if (wrapperState.stateful) {
            wrapperState.drawable.draw(canvas);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final android.graphics.drawable.Drawable.ConstantState getConstantState() {
        return this.state;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean isStateful() {
        // Always reports stateful, so hosting views pass state changes on and the visibility flag
        // can follow them.
        return true;
    }

    @Override // android.graphics.drawable.Drawable
    public final Drawable mutate() {
        // The copied inner drawable gets this wrapper's bounds and state again so it matches what
        // was showing.
        this.state = new WrapperState(this.state);
        this.state.drawable.setBounds(getBounds());
        this.state.drawable.setState(getState());
        return this;
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.state.drawable.setBounds(rect);
    }

    @Override // android.graphics.drawable.Drawable
    public final boolean onStateChange(int[] iArr) {
        boolean onStateChange = super.onStateChange(iArr);
        if (this.state.drawable.setState(iArr)) {
            onStateChange = true;
        }
        boolean hasEnabledPressedState = RippleUtils.hasEnabledPressedState(iArr);
        WrapperState wrapperState = this.state;
        if (wrapperState.stateful == hasEnabledPressedState) {
            return onStateChange;
        }
        wrapperState.stateful = hasEnabledPressedState;
        return true;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        this.state.drawable.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.state.drawable.setColorFilter(colorFilter);
    }

    @Override // shape.Shapeable
    public final void setShapeAppearanceModel(ShapeModel shapeModel) {
        this.state.drawable.setShapeAppearanceModel(shapeModel);
    }

    @Override // tint.TintableDrawable
    public final void setTint(int i) {
        this.state.drawable.setTint(i);
    }

    @Override // tint.TintableDrawable
    public final void setTintList(ColorStateList colorStateList) {
        this.state.drawable.setTintList(colorStateList);
    }

    @Override // tint.TintableDrawable
    public final void setTintMode(PorterDuff.Mode mode) {
        this.state.drawable.setTintMode(mode);
    }
}
