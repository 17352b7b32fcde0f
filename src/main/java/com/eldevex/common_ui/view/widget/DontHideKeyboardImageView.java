/*
 * ImageView that implements DontHideKeyboard without adding methods or behavior beyond passing its
 * constructor arguments on.
 */
package com.eldevex.common_ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import widgets.DontHideKeyboard;

public class DontHideKeyboardImageView extends ImageView implements DontHideKeyboard {

    public DontHideKeyboardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
