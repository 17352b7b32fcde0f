package app.kds.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PersistableBundle;

import app.emergency.EmergencyCloseActivity;

/**
 * basePresenter must be set before onStart, which assigns its view without a null check.
 */
public abstract class BaseActivity extends EmergencyCloseActivity {
  public static final int INIT_MARKER;
  public BasePresenter basePresenter;

  static {
    // Always 0.
    INIT_MARKER = 0;
  }

  public BaseActivity() {
    super();
  }

  public final void showToast(String message) {
    // The toast body of TaskRunnable kind 0, written here as a lambda. Duration 0 is
    // Toast.LENGTH_SHORT.
    this.runOnUiThread(() -> android.widget.Toast.makeText(this.getBaseContext(), message, 0).show());
  }

  public void onBitmapLoaded(Bitmap bitmap) {
  }

  /**
   * Back presses are ignored.
   */
  @Override
  public void onBackPressed() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Also done in onResume, so the bar setup is reapplied each time the activity returns.
    this.configureSystemBars();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if(this.basePresenter != null) {
      this.basePresenter.detachView();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    this.configureSystemBars();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    super.onSaveInstanceState(outState, outPersistentState);
    if(this.basePresenter != null) {
      this.basePresenter.detachView();
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Throws NullPointerException if basePresenter is still null here. The presenter registers for
    // the results of its use cases.
    this.basePresenter.view = this;
    this.basePresenter.attachView();
  }

  public abstract void setupViews();

  public abstract void showMessage(String message);
}
