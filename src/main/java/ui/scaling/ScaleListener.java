/*
 * Callback that receives the newly built dimensions each time ScalableRecyclerView applies a scale
 * change.
 */
package ui.scaling;

public interface ScaleListener {
  void onDimensionsChanged(BaseDimensions dimensions);
}
