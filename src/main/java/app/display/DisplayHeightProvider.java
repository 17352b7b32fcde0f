/*
 * Single shared instance whose value is read fresh from HeightInsets on each call.
 */
package app.display;

import ui.insets.HeightInsets;

public final class DisplayHeightProvider {

    public static final DisplayHeightProvider INSTANCE = new DisplayHeightProvider();

    public final int getValue() {
        return HeightInsets.get();
    }
}
