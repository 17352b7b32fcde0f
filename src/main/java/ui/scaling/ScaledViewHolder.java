/*
 * A view holder that starts from the cached DefaultDimensions and then applies pushed dimensions
 * only when their scale factor differs from the last one it applied.
 */
package ui.scaling;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScaledViewHolder extends RecyclerView.ViewHolder implements ScaleListener {
  public BaseDimensions dimens;
  public Float scaleFactor;

  public abstract boolean updateDimens(BaseDimensions dimensions);


  public ScaledViewHolder(@NonNull ViewGroup viewGroup) {
    super(viewGroup);
    dimens = DefaultDimensions.instance(viewGroup.getContext());
    scaleFactor = null;
  }

  @Override
  public final void onDimensionsChanged(BaseDimensions dimensions) {
    // A null factor means nothing has been pushed yet, so the first push always applies; repeated
    // pushes with an equal factor are skipped.
    if (scaleFactor == null || ! scaleFactor.equals(dimensions.scaleFactor)) {
      dimens = dimensions;
      updateDimens(dimensions);
      scaleFactor = dimensions.scaleFactor;
    }
  }
}
