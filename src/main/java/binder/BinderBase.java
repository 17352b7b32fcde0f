package binder;

import android.os.Binder;

/**
 * Base of the app's binders (app.service.BaseServiceBinder): an Android Binder.
 */
public abstract class BinderBase extends Binder {
}
