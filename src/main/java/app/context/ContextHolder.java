/*
 * Contract for taking an Android Context through attach and handing one back through getContext.
 */
package app.context;

import android.content.Context;

public interface ContextHolder {
    void attach(Context context);

    Context getContext();
}
