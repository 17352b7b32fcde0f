/*
 * Text view that applies a FontManager typeface from the shared font attributes and offers helpers
 * to switch weight and strike-through. It reports a RelativeLayout parent's pressed state as its
 * own.
 */
package com.eldevex.common_ui.view.widget;

import com.eldevex.kds.app.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import fonts.FontManager;

public class TextView extends AppCompatTextView {

    public TextView(Context context) {
        // Null attributes make applyFont choose the regular default typeface.
        this(context, null);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context, attrs);
    }

    /**
     * Applies no font, so callers using this constructor must call applyFont themselves, as
     * ProgressBar does.
     */
    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * -1 means fontName is absent. Both values map to enum constants by ordinal, so a fontType of
     * 0 is the first FontType.
     */
    public final void applyFont(Context context, AttributeSet attrs) {
        if (attrs == null) {
            setTypeface(FontManager.getInstance().getTypeface(context, FontManager.FontType.REGULAR, FontManager.fontName));
            return;
        }
        // apply custom font
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextView, 0, 0);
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
    public final boolean isPressed() {
        return getParent() instanceof RelativeLayout ? ((RelativeLayout)getParent()).isPressed() : super.isPressed();
    }

    public void setFontType(FontManager.FontType fontType) {
        FontManager fontManager = FontManager.getInstance();
        setTypeface(fontManager.getTypeface(getContext(), fontType, null));
    }

    /**
     * Both branches pass a null font name to FontManager and select only the weight.
     */
    public void setBold(boolean bold) {
        if (bold) {
            setTypeface(FontManager.getInstance().getTypeface(getContext(), FontManager.FontType.BOLD, null));
        } else {
            setTypeface(FontManager.getInstance().getTypeface(getContext(), FontManager.FontType.REGULAR, null));
        }
    }

    public void setStrikeThrough(boolean strike) {
        if (strike) {
            // Only the strike bit changes. The OR and the AND with its complement keep every other
            // paint flag, such as anti-aliasing, as it was.
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            setPaintFlags(getPaintFlags() &(~ Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }
}
