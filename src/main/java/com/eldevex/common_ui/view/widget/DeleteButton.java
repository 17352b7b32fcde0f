/*
 * Double-click button whose applyFont runs the parent's font handling and then reads extra
 * attributes with deleteButtonStyle as the default style. Because the method is final, subclasses
 * cannot change this order.
 */
package com.eldevex.common_ui.view.widget;

import com.eldevex.kds.app.R;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.widgets.DoubleClickButton;

public class DeleteButton extends DoubleClickButton {

    public DeleteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void applyFont(Context context, AttributeSet attrs) {
        super.applyFont(context, attrs);
        initAttributes(context, attrs, R.attr.deleteButtonStyle);
    }
}
