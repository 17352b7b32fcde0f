/*
 * Plain holder of four float values on an EdgeTreatment subclass; it adds no behaviour of its own.
 */
package app.bottombar;

import com.google.android.material.shape.EdgeTreatment;

public final class BottomAppBarSavedState extends EdgeTreatment implements Cloneable {

    public float fabCornerRadius;

    public float cradleVerticalOffset;

    public float cradleHorizontalOffset;

    public float fabDiameter;
}
