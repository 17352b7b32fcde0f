/*
 * Page callbacks for selection changes; getParent matches View's, so a View can implement it
 * directly.
 */
package app.ui.widgets;

import android.view.ViewParent;

public interface PageItem {
    void onDeselected();

    void onSelected();

    ViewParent getParent();
}
