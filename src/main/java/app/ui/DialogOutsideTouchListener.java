/*
 * Lets a dialog react to touches outside its content area by rewriting them as outside events. The
 * constructor stores the content's window offset and the scaled window touch slop. onTouch
 * computes the content rectangle, ignores touches inside it and passes a modified copy of any
 * other touch to Dialog.onTouchEvent. On SDK versions below 28, the copy becomes a down event
 * placed more than the slop beyond the top-left corner.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int contentLeft;
    public final int contentTop;
    public final int touchSlop;

    /**
     * bounds supplies the offset added to the content view's own position; only its left and top
     * are used.
     */
    public DialogOutsideTouchListener(Dialog dialog, Rect bounds) {
        this.dialog = dialog;
        this.contentLeft = bounds.left;
        this.contentTop = bounds.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    /**
     * Returns false for touches inside the content so normal handling continues. Otherwise it
     * returns whatever the dialog's onTouchEvent returns.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View content = view.findViewById(android.R.id.content);
        // Example: bounds.left 40, content left 0 and width 300 give left 40 and right 340; a
        // touch at x = 350 counts as outside.
        int left = contentLeft + content.getLeft();
        int right = left + content.getWidth();
        int top = contentTop + content.getTop();
        int bottom = top + content.getHeight();
        RectF contentBounds = new RectF(left, top, right, bottom);
        if (contentBounds.contains(event.getX(), event.getY())) {
            return false;
        }
        // Touches outside the content are passed to the dialog as outside events
        MotionEvent copy = MotionEvent.obtain(event);
        // MotionEvent.ACTION_UP (1) becomes ACTION_OUTSIDE (4); other actions keep their value on
        // SDK 28 and above.
        if (event.getAction() == 1) {
            copy.setAction(4);
        }
        // Below SDK 28 every outside touch is sent as ACTION_DOWN (0) at (-slop - 1, -slop - 1).
        // With slop 16 that is (-17, -17), beyond the slop margin on both axes.
        if (Build.VERSION.SDK_INT < 28) {
            copy.setAction(0);
            int offset = touchSlop;
            copy.setLocation(-offset - 1, -offset - 1);
        }
        // Reports the click for accessibility before the event reaches the dialog.
        view.performClick();
        return dialog.onTouchEvent(copy);
    }
}
