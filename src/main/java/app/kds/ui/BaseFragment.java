package app.kds.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import app.functional.StringUtils;

public abstract class BaseFragment extends Fragment {
  public BasePresenter presenter;
  /**
   * Set when onViewCreated has already attached the presenter for a restored, visible fragment, so
   * the next onHiddenChanged(false) does not attach it twice.
   */
  public boolean isHiddenHandled;

  public BaseFragment() {
    super();
    this.isHiddenHandled = false;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Acts only when the saved state has "isHidden" set; all three callbacks must use the same key.
    if(savedInstanceState != null && savedInstanceState.getBoolean("isHidden")) {
      FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
      androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.hide(this);
      transaction.commitAllowingStateLoss();
    }
  }

  @Override
  public void onDestroyView() {
    // presenter must be non-null here.
    this.presenter.detachView();
    super.onDestroyView();
  }

  @Override
  public final void onHiddenChanged(boolean hidden) {
    // onHiddenChanged(false) attaches only if onViewCreated has not already done so, then clears the flag so that later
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
  public void onSaveInstanceState(Bundle outState) {
    outState.putBoolean("isHidden", this.isHidden());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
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
    // Skips empty messages and a null activity; the toast is the body of ControlRunnable kind 0.
    if(!StringUtils.isEmpty(message) && this.getActivity() != null) {
      this.getActivity().runOnUiThread(() -> android.widget.Toast.makeText(this.getActivity(), message, 0).show());
    }
  }

  public abstract void onInvisible();

  public void onVisible() {
  }
}
