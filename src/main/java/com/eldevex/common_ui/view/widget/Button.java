/*
 * Button that applies a FontManager typeface when built, chosen from the shared TextView font
 * attributes, and keeps its padding when the background changes. Key-up events are always
 * swallowed, so the base class never sees them.
 */
package com.eldevex.common_ui.view.widget;

import com.eldevex.kds.app.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.DrawableRes;

import fonts.FontManager;

import androidx.appcompat.widget.AppCompatButton;

public class Button extends AppCompatButton {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    /**
     * With no attributes, the regular typeface of FontManager.fontName is used. Otherwise fontName
     * and fontType are read as enum ordinals, so an attribute value of 1 selects the second
     * FontName constant.
     */
    public void applyFont(Context context, AttributeSet attrs) {
        if (attrs == null) {
            setTypeface(FontManager.getInstance().getTypeface(context, FontManager.FontType.REGULAR, FontManager.fontName));
            return;
        }
        // apply custom font
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextView, 0, 0);
        // -1 marks an absent fontName and leaves font null for FontManager.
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

    @Override
    public void setBackground(Drawable background) {
        // Setting a background can replace the view padding with the drawable's own padding, so
        // all four sides are saved first and restored afterwards. The oldLPadding names hold the
        // left and right values.
        final int oldPaddingTop = getPaddingTop();
        final int oldPaddingBottom = getPaddingBottom();
        final int oldLPaddingTop = getPaddingLeft();
        final int oldLPaddingBottom = getPaddingRight();

        super.setBackground(background);

        setPadding(oldLPaddingTop, oldPaddingTop, oldLPaddingBottom, oldPaddingBottom);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resource) {
        final int oldPaddingTop = getPaddingTop();
        final int oldPaddingBottom = getPaddingBottom();
        final int oldLPaddingTop = getPaddingLeft();
        final int oldLPaddingBottom = getPaddingRight();

        super.setBackgroundResource(resource);

        setPadding(oldLPaddingTop, oldPaddingTop, oldLPaddingBottom, oldPaddingBottom);
    }

    public void setFontType(FontManager.FontType fontType) {
        FontManager fontManager = FontManager.getInstance();
        setTypeface(fontManager.getTypeface(getContext(), fontType, null));
    }

    /**
     * Always consumes the key-up event.
     *
     * @return true in all cases
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Because super is never called, keys such as Enter or D-pad center do not trigger the
        // base click handling on release.
        return true;
    }
}
