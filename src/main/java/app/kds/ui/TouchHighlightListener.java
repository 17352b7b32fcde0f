/*
 * Highlights a list item while it is pressed: a down event sets the item's highlighted flag, and
 * an up or cancel clears it. Each change is followed by invalidate so the item redraws.
 */
package app.kds.ui;

import android.view.MotionEvent;
import android.view.View;

import com.eldevex.kds.app.ui.common.CommonListItemView;

public final class TouchHighlightListener implements View.OnTouchListener {
  public final CommonListItemView itemView;

  public TouchHighlightListener(CommonListItemView itemView) {
    super();
    this.itemView = itemView;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    int marker = CommonListItemView.INITIAL_INDEX;
    CommonListItemView item = this.itemView;
    int action = event.getAction();
    // 0 = down, 1 = up, 3 = cancel
    switch(action) {
      case 0: {
        item.highlighted = true;
        item.invalidate();
        break;
      }
      case 1:
      case 3: {
        item.highlighted = false;
        item.invalidate();
        break;
      }
    }

    // Returning false leaves the event unconsumed, so the view's own touch and click handling
    // still runs.
    return false;
  }
}
