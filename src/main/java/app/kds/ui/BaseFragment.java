package app.kds.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.C_2;
import androidx.fragment.app.Fragment;

import app.functional.StringUtils;

public abstract class BaseFragment extends Fragment {
  public BasePresenter presenter;
  /**
   * Set when O has already attached the presenter for a restored, visible fragment, so the next
   * K(false) does not attach it twice.
   */
  public boolean isHiddenHandled;

  public BaseFragment() {
    super();
    this.isHiddenHandled = false;
  }

  @Override
  public final void B(Bundle savedInstanceState) {
    this.U = true;
    // Acts only when the saved state has "isHidden" set; B, L and O must all use the same key.
    if(savedInstanceState != null && savedInstanceState.getBoolean("isHidden")) {
      C_2 fragmentManager = this.l().q();
      androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
      transaction.h(this);
      transaction.d(true);
    }
  }

  @Override
  public void G() {
    // presenter must be non-null here.
    this.presenter.detachView();
    this.U = true;
  }

  @Override
  public final void K(boolean hidden) {
    // K(false) attaches only if O has not already done so, then clears the flag so that later
    // calls attach.
    if(!hidden) {
      if(!this.isHiddenHandled) {
        this.presenter.attachView();
        this.onInvisible();
      }

      this.isHiddenHandled = false;
      return;
    }

    if(!this.isHiddenHandled) {
      this.onVisible();
    }
  }

  @Override
  public void L(Bundle outState) {
    outState.putBoolean("isHidden", this.y());
  }

  @Override
  public void O(View view, Bundle savedInstanceState) {
    // A fresh start always attaches. A restored, visible fragment attaches and sets the flag. A
    // restored, hidden fragment does nothing here.
    if(savedInstanceState == null) {
      this.isHiddenHandled = false;
      this.presenter.attachView();
      this.onInvisible();
    }
    else if(!savedInstanceState.getBoolean("isHidden")) {
      this.isHiddenHandled = true;
      this.presenter.attachView();
      this.onInvisible();
    }
  }

  public final void showToastIfNotEmpty(String message) {
    // Skips empty messages and a null l(); the toast is posted through ControlRunnable kind 0.
    if(!StringUtils.isEmpty(message) && this.l() != null) {
      this.l().runOnUiThread(new ControlRunnable(this, 0, message));
    }
  }

  public abstract void onInvisible();

  public void onVisible() {
  }
}
