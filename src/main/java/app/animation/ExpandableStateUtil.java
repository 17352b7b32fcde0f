/*
 * Static hooks that take an ExpandableLayoutState. Each of the six bodies is empty and ignores its
 * arguments, so no call here, animated or not, changes any state or height.
 */
package app.animation;

import com.eldevex.common_ui.view.layout.ExpandableLayout.ExpandableLayoutState;

// No-op defaults for the expandable layout state callbacks.
public final class ExpandableStateUtil {
    public static void applyHeight(ExpandableLayoutState state, int targetHeight) {
    }

    public static void applyHeightAnimated(ExpandableLayoutState state, int height) {
    }

    public static void collapse(ExpandableLayoutState state) {
    }

    public static void collapseAnimated(ExpandableLayoutState state) {
    }

    public static void expand(ExpandableLayoutState state) {
    }

    public static void expandAnimated(ExpandableLayoutState state) {
    }
}
