/*
 * Stateless click listener that passes the clicked view to
 * StatusPreparationChangeRangeView.onIncreaseClick, so one instance can serve several views.
 */
package app.kds.ui;

import android.view.View;

import com.eldevex.kds.app.ui.common.StatusPreparationChangeRangeView;

public final class RangeIncreaseClickListener implements View.OnClickListener {
  public RangeIncreaseClickListener() {
    super();
  }

  @Override
  public final void onClick(View view) {
    StatusPreparationChangeRangeView.onIncreaseClick(view);
  }
}
