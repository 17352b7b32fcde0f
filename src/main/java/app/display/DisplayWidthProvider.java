/*
 * Single shared instance whose value is read fresh from WidthInsets on each call.
 */
package app.display;

import ui.insets.WidthInsets;

public final class DisplayWidthProvider {

    public static final DisplayWidthProvider INSTANCE = new DisplayWidthProvider();

    public final int getValue() {
        return WidthInsets.get();
    }
}
