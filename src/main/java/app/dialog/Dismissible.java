/*
 * Contract for a showable, dismissible element that also exposes its SyncLogProperties binding.
 */
package app.dialog;

import ui.list.SyncLogProperties;

public interface Dismissible {
    boolean isShowing();
    void dismiss();
    void show();

    SyncLogProperties getBinding();
}
