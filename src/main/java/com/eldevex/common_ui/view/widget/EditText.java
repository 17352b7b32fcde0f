/*
 * Edit text that picks its FontManager typeface during construction, from the shared TextView font
 * attributes or the regular default when no attributes are given.
 */
package com.eldevex.common_ui.view.widget;

import com.eldevex.kds.app.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;

import fonts.FontManager;

import androidx.appcompat.widget.AppCompatEditText;

public class EditText extends AppCompatEditText {

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A null set skips the attribute lookup and falls back to the regular weight of
        // FontManager.fontName.
        if (attrs == null) {
            setTypeface(FontManager.getInstance().getTypeface(context, FontManager.FontType.REGULAR, FontManager.fontName));
            return;
        }
        // apply custom font
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextView, 0, 0);
        // -1 means fontName is absent. Both values are enum ordinals, so a fontType of 0 selects
        // the first FontType constant.
        int fontName = a.getInt(R.styleable.TextView_fontName, -1);
        int fontTypeInt = a.getInt(R.styleable.TextView_fontType, 0);
        FontManager.FontName font = null;
        if (fontName != -1) {
            font = FontManager.FontName.values()[fontName];
        }
        FontManager.FontType fontType = FontManager.FontType.values()[fontTypeInt];
        // The typed array is recycled once both values are read, before the typeface is set.
        a.recycle();
        setTypeface(FontManager.getInstance().getTypeface(context, fontType, font));
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Catch event when software keyboard is being hidden
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                case KeyEvent.ACTION_UP:
                    break;
            }
        }

        // Else call to original method
        return super.onKeyPreIme(keyCode, event);
    }

    // The listener is not used.
    public void setOnKeyboardHideListener(OnKeyboardHideListener listener) {

    }

    public interface OnKeyboardHideListener {

    }
}
