/*
 * Wraps a layout whose root is a single TextView and has no child lookups: inflate builds
 * R.layout.remote_login_server_type_spinner_view and bind only checks the root for null and casts
 * it.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

public final class RemoteLoginServerTypeSpinnerViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RemoteLoginServerTypeSpinnerViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteLoginServerTypeSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteLoginServerTypeSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remote_login_server_type_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteLoginServerTypeSpinnerViewBinding bind(@NonNull View rootView) {
    // Fails fast on a null view even though the parameter is marked @NonNull, since the annotation
    // enforces nothing at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view, so a layout whose top element is not this TextView type
    // fails here with a ClassCastException.
    return new RemoteLoginServerTypeSpinnerViewBinding((TextView) rootView);
  }
}
