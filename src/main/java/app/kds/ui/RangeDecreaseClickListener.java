/*
 * Stateless click listener that passes the clicked view to
 * StatusPreparationChangeRangeView.onDecreaseClick, so one instance can serve several views.
 */
package app.kds.ui;

import android.view.View;

import com.eldevex.kds.app.ui.common.StatusPreparationChangeRangeView;

public final class RangeDecreaseClickListener implements View.OnClickListener {
  public RangeDecreaseClickListener() {
    super();
  }

  @Override
  public final void onClick(View view) {
    StatusPreparationChangeRangeView.onDecreaseClick(view);
  }
}
