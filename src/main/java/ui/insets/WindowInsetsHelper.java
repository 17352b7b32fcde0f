package ui.insets;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hides the soft keyboard, through {@link WindowInsetsController} on API 30 and later and through
 * {@link InputMethodManager} otherwise.
 */
public final class WindowInsetsHelper {

  /**
   * Chosen once in the constructor and never replaced; callers go through impl.hideSoftInput().
   */
  public final DefaultImpl impl;

  /**
   * Constructor
   *
   * @param view Any view attached to your window.
   */
  public WindowInsetsHelper(View view) {
    // From API 30 the window's insets controller is tried first; older releases only ever use
    // InputMethodManager.
    if (Build.VERSION.SDK_INT >= 30) {
      ApiR30Impl apiR30Impl = new ApiR30Impl(view);
      // ApiR30Impl.hideSoftInput reads windowView, not view, so it must be set here as well.
      apiR30Impl.windowView = view;
      impl = apiR30Impl;
    } else {
      impl = new DefaultImpl(view);
    }
  }

  public static class BaseImpl {}

  public static class DefaultImpl extends BaseImpl {

    public final View view;

    public DefaultImpl(View view) {
      this.view = view;
    }

    /** Hide the input method. */
    public void hideSoftInput() {
      // A null view makes this a no-op.
      if (view != null) {
        InputMethodManager imm =
            (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        int hideFlags = 0;
        imm.hideSoftInputFromWindow(view.getWindowToken(), hideFlags);
      }
    }
  }

  public static final class ApiR30Impl extends DefaultImpl {
    public View windowView;

    public ApiR30Impl(View view) {
      super(view);
    }

    @Override
    public final void hideSoftInput() {
      View view = windowView;
      WindowInsetsController insetsController =
          view != null ? view.getWindowInsetsController() : null;
      // With no view or no controller this falls back to the InputMethodManager path.
      if (insetsController == null) {
        super.hideSoftInput();
      } else {
        // The flag and listener exist only for this call; the listener is removed again before
        // hide() runs.
        AtomicBoolean isInputShowing = new AtomicBoolean(false);
        StatusPreparationProperties listener =
            new StatusPreparationProperties(isInputShowing);
        insetsController.addOnControllableInsetsChangedListener(listener);

        // Hide through the input method manager unless the listener has set the flag.
        if (!isInputShowing.get() && view != null) {
          InputMethodManager imm =
              (InputMethodManager)
                  view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Remove the listener and call the insets controller to hide the input method.
        insetsController.removeOnControllableInsetsChangedListener(listener);
        // On this path hide(ime()) always runs, after any InputMethodManager request.
        insetsController.hide(WindowInsets.Type.ime());
      }
    }
  }
}
