/*
 * Switch that reads optional dark and light thumb colors, thumb and track drawables, text colors,
 * text size and font from attributes, with eldevexSwitchStyle as the default style. The thumb is
 * tinted with the dark color when checked and with the light color otherwise, and setChecked
 * reapplies the tint. Listeners are stored and handed to the base class wrapped in a
 * SwitchCheckListener.
 */
package com.eldevex.common_ui.view.widget;

import com.eldevex.kds.app.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.R.styleable;

import fonts.FontManager;

import app.ui.widgets.SwitchCheckListener;


import androidx.appcompat.widget.SwitchCompat;

/**
 * Switch with custom thumb color
 * MULTIPLY color
 */
public class Switch extends SwitchCompat {

    /**
     * Each stays null when its attribute is missing, and a null in either one disables thumb
     * tinting.
     */
    public Integer darkColor = null,
            lightColor = null;
    public static final int DEFAULT_VALUE = 0;
    public OnCheckedChangeListener onCheckedChangeListener = null;

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Switch, R.attr.eldevexSwitchStyle, 0);
        darkColor = a.getColor(R.styleable.Switch_colorDark, -1);
        lightColor = a.getColor(R.styleable.Switch_colorLight, -1);
        if (darkColor == -1)
            darkColor = null;
        if (lightColor == -1)
            lightColor = null;
        a.recycle();

        // Thumb and track drawables come from fixed indices into SwitchCompat's styleable and are only applied when
        // present.
        TypedArray b = getContext().obtainStyledAttributes(attrs, styleable.SwitchCompat, R.attr.eldevexSwitchStyle, 0);

        Drawable thumbDrawable = b.getDrawable(2);
        if (thumbDrawable != null) {
            setThumbDrawable(thumbDrawable);
        }
        int index = 11;
        Drawable trackDrawable = b.getDrawable(index);
        if (trackDrawable != null) {
            setTrackDrawable(trackDrawable);
        }
        b.recycle();

        a = getContext().obtainStyledAttributes(attrs, styleable.TextAppearance, R.attr.eldevexSwitchStyle, 0);
        index = 3;
        // Text color, hint color and text size fall back to dark gray, light gray and the 16sp
        // dimension when the text appearance gives none.
        setTextColor(a.getColor(index, Color.DKGRAY));
        index = 4;
        setHintTextColor(a.getColor(index, Color.LTGRAY));

        index = 0;
        final float defaultTextSize = getResources().getDimension(R.dimen.text_size_16sp);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(index, defaultTextSize));
        a.recycle();
        // Called after the drawables are set, so the filter lands on the final thumb.
        updateThumbColor();

        // With state saving off, the framework does not restore the checked state after
        // recreation, so callers must set it again.
        setSaveEnabled(false);

        // Only the font step depends on attrs. The earlier lookups have already run with the style
        // defaults.
        if (attrs == null) {
            setTypeface(FontManager.getInstance().getTypeface(context, FontManager.FontType.REGULAR, FontManager.fontName));
            return;
        }
        // apply custom font
        a = getContext().obtainStyledAttributes(attrs, R.styleable.TextView, R.attr.eldevexSwitchStyle, 0);
        int fontName = a.getInt(R.styleable.TextView_fontName, -1);
        int fontTypeInt = a.getInt(R.styleable.TextView_fontType, 0);
        FontManager.FontName font = null;
        if (fontName != -1) {
            font = FontManager.FontName.values()[fontName];
        }
        FontManager.FontType fontType = FontManager.FontType.values()[fontTypeInt];
        a.recycle();
        setTypeface(FontManager.getInstance().getTypeface(context, fontType, font));
    }

    /**
     * Needs both colors. MULTIPLY scales each channel of the thumb by the color, so white thumb
     * pixels take the color exactly and darker pixels stay darker.
     */
    public final void updateThumbColor() {
        if (darkColor == null || lightColor == null)
            return;
        if (isChecked()) {
            getThumbDrawable().setColorFilter(darkColor, PorterDuff.Mode.MULTIPLY);
        } else {
            getThumbDrawable().setColorFilter(lightColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // If the base class did not end up in the requested state, the tint is left unchanged.
        if (checked != isChecked())
            return;
        // Without a thumb drawable yet, the work is deferred to a posted updateThumbColor.
        if (getThumbDrawable() == null) {
            post(this::updateThumbColor);
            return;
        }
        updateThumbColor();
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // The raw listener stays readable in the public field, while the base class only sees the
        // wrapper.
        onCheckedChangeListener = listener;
        super.setOnCheckedChangeListener(new SwitchCheckListener(this, listener));
    }
}
