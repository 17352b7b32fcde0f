package com.eldevex.common_ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Info strip of the home screen: shows one message and hides itself after a few seconds. A newer
 * message replaces the one shown and restarts the delay.
 */
public class InfoDisplayView extends TextView {

    public static final long DISPLAY_TIME_MS = 4000L;

    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public InfoDisplayView(Context context) {
        super(context);
    }

    public InfoDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showMessage(String message) {
        removeCallbacks(hideTask);
        setText(message);
        setVisibility(View.VISIBLE);
        postDelayed(hideTask, DISPLAY_TIME_MS);
    }
}
