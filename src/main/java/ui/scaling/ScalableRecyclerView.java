/*
 * A RecyclerView that turns two-finger pinches and mouse-wheel scrolling into a scale factor kept
 * strictly between 0.1 and 5.0. Each accepted change rebuilds ScaledDimensions from the new factor
 * and pushes them to the registered ScaleListeners, then calls the subclass hook
 * onScaleFactorChanged. Subclasses supply setupScaling, which runs from the constructor, and
 * getSavedScaleFactory, which provides the initial factor. During layout, the view also resets a
 * StaggeredGridLayoutManager's span count to the number of first-child widths that fit across the
 * view.
 */
package ui.scaling;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;


import java.util.LinkedList;

/**
 * use "ScalableAdapter"!
 *
 * @param <T> the adapter type
 */
public abstract class ScalableRecyclerView<T extends ScalableAdapter> extends RecyclerView
        implements ScaleGestureDetector.OnScaleGestureListener {

  public final ScaleGestureDetector scaleDetector;

  /**
   * Candidate factors within this distance of the current one are ignored, so tiny jitter does not
   * rebuild the dimensions.
   */
  public final Float scaleEpsilon = 0.001f;
  /**
   * The bounds are exclusive: a candidate exactly equal to 0.1 or 5.0 is rejected.
   */
  public final Float minScaleFactor = 0.1f;
  public final Float maxScaleFactor = 5.0f;
  public Float scaleFactor = 1.0f;
  /**
   * This initializer runs before the constructor body with factor 1.0; the constructor replaces it
   * once the saved factor has been loaded.
   */
  public ScaledDimensions dimens = new ScaledDimensions(scaleFactor, getContext());

  public final LinkedList<ScaleListener> scaleListeners = new LinkedList<>();
  public boolean scalingEnabled = true;
  public boolean mouseScalingEnabled = true;
  /**
   * Holds the factor at the start of a pinch; onScale adds the gesture's relative change to it,
   * and onScaleEnd resets it to 0.
   */
  public Float scaleStartFactor = 0f;
  public static final int ZERO_VALUE = 0;
  public static final int DEFAULT_SPAN_COUNT = 1;

  public ScalableRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // Runs before scaleDetector is assigned and before the saved factor is loaded, so inside
    // setupScaling the detector is still null and scaleFactor is still 1.0.
    setupScaling();
    scaleDetector = new ScaleGestureDetector(getContext(), this);
    // With quick scale off, only a two-finger pinch starts scaling.
    scaleDetector.setQuickScaleEnabled(false);
    // Must not return null, because the next line unboxes it into ScaledDimensions' float
    // parameter.
    scaleFactor = getSavedScaleFactory();
    dimens = new ScaledDimensions(scaleFactor, getContext());
  }

  public void setMouseScalingEnable(boolean enable) {
    mouseScalingEnabled = enable;
  }

  public void setScalingEnable(boolean enable) {
    scalingEnabled = enable;
  }

  @Override
  public void setAdapter(Adapter adapter) {
    // Any call whose argument has the static type Adapter resolves here and throws; only an
    // argument typed as T reaches the overload below.
    throw new IllegalArgumentException("Only ScalableAdapter can be used with this RecyclerView!");
  }

  public void setAdapter(T adapter) {
    super.setAdapter(adapter);
  }

  public abstract void setupScaling();

  /**
   * Width of the first child at the last span check; resetting it to zero makes a newly set layout
   * manager recompute its span count.
   */
  public int lastChildWidth = ZERO_VALUE;

  @Override
  public void setLayoutManager(LayoutManager layout) {
    super.setLayoutManager(layout);
    lastChildWidth  = ZERO_VALUE;
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    LayoutManager layoutManager =  getLayoutManager();

    if (layoutManager != null && layoutManager instanceof StaggeredGridLayoutManager && getChildCount() > 0  ) {
      View child = getChildAt(0);
      int width = child.getWidth();
      // The span count is recomputed only when the first child's width changes, so repeated
      // layouts with the same width do no work.
      if(lastChildWidth != width){
        lastChildWidth = width;
        // Uses integer division: a 1000 px view with 300 px children gives 3 spans.
        int calcSpanCount = (int)(Math.floor(getWidth()/width));
        StaggeredGridLayoutManager glm = (StaggeredGridLayoutManager) layoutManager;
        int spanCount = glm.getSpanCount();
        Log.d("checkIfCanChangeSpan", "layoutManager.getWidth():" + layoutManager.getWidth() + " width:" + width + " div:" + ((float)getWidth()/(float)width)+"  calcSpanCount:" + calcSpanCount+ " spanCount:" + spanCount );
        if(spanCount != calcSpanCount) {
          // A child wider than the view, for example 1200 px in a 1000 px view, gives 0, which is
          // raised to 1.
          if(calcSpanCount == ZERO_VALUE){
            calcSpanCount = 1;
          }
          glm.setSpanCount(calcSpanCount);
          // Posted, so it runs after this layout pass has finished.
          // Clears the cached span lookup before the layout is redone.
          post(() -> { glm.invalidateSpanAssignments(); forceLayout(); });
        }
      }
    }
  }

  @Override
  public final boolean onTouchEvent(MotionEvent ev) {
    // While a pinch is in progress the event is consumed here and never reaches RecyclerView's
    // scrolling.
    if (scalingEnabled) {
      scaleDetector.onTouchEvent(ev);
      if (scaleDetector.isInProgress()) {
        return true;
      }
    }

    return super.onTouchEvent(ev);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev) {
    // Intercepting during a pinch keeps child views from receiving the gesture's events.
    if (scalingEnabled) {
      scaleDetector.onTouchEvent(ev);
      if (scaleDetector.isInProgress()) {
        return true;
      }
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public final boolean onGenericMotionEvent(MotionEvent ev) {
    if (mouseScalingEnabled && (ev.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0
        && ev.getAction() == MotionEvent.ACTION_SCROLL) {

      // One wheel step with VSCROLL 1.0 changes the factor by 1/150, about 0.0067, for example
      // from 1.0 to about 1.0067; this is above the 0.001 epsilon.
      float change = ev.getAxisValue(MotionEvent.AXIS_VSCROLL) / 150.0f;
      Float scroll = scaleFactor + change;
      Log.d("onScaleChangeByMouse", " newCurrentScaleFactor:" + scroll);
      if (Math.abs(scroll - scaleFactor) > scaleEpsilon && scroll > minScaleFactor && scroll < maxScaleFactor) {
        scaleFactor = scroll;
        notifyScaleChanged();

      }
      // Returns true even when the new factor is out of range, so wheel scrolling never moves the
      // list while mouse scaling is on.
      return true;
    }
    // Other events go to the superclass, but this method still returns false whatever the
    // superclass reports.
    super.onGenericMotionEvent(ev);
    return false;
  }

  public final void notifyScaleChanged() {
    Log.d("onScale", " scaleFactor: " + scaleFactor);
    // Builds new dimensions on every change; listeners are told first, in insertion order, and the
    // subclass hook runs after them.
    dimens = new ScaledDimensions(scaleFactor, getContext());
    for (ScaleListener listener : scaleListeners) {
      listener.onDimensionsChanged(dimens);
    }
    onScaleFactorChanged(scaleFactor);
  }

  @Override
  public final boolean onScale(ScaleGestureDetector detector) {
    // Because onScale returns false, the detector's ratio is measured from the span at
    // onScaleBegin; a pinch spread to 1.5 times that span from a start of 1.0 gives 1.5.
    Float factor = (detector.getScaleFactor() - 1);
    Float newCurrentScaleFactor = scaleStartFactor + factor;
    Log.d("onScale", " newCurrentScaleFactor:" + newCurrentScaleFactor);
    if (Math.abs(newCurrentScaleFactor - scaleFactor) > scaleEpsilon && newCurrentScaleFactor > minScaleFactor && newCurrentScaleFactor < maxScaleFactor) {
      scaleFactor = newCurrentScaleFactor;
      notifyScaleChanged();
    }
    return false;
  }

  @Override
  public final boolean onScaleBegin(ScaleGestureDetector detector) {

    Log.d("onScaleBegin", " factor:" + detector.getScaleFactor());
    scaleStartFactor = scaleFactor;
    // Returning true lets the detector go on delivering onScale for this gesture.
    return true;
  }

  @Override
  public final void onScaleEnd(ScaleGestureDetector detector) {
    Log.d("onScaleEnd", " factor:" + detector.getScaleFactor());
    Log.d("onScaleEnd", " scaleFactory:" + scaleFactor);
    scaleStartFactor = 0f;
  }

  public abstract void onScaleFactorChanged(Float scaleFactor);

  public abstract Float getSavedScaleFactory();

}
