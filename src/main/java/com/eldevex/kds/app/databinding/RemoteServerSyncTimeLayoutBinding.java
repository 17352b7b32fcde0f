/*
 * Binds the remote_server_sync_time layout: inflate builds it and passes the root to bind. bind
 * looks up four labels, reuses the root as the state container, looks up the state label, and only
 * then constructs the binding. A missing ID ends with a NullPointerException naming it, so the
 * fields of an instance are never null.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

/**
 * The root is a LinearLayout and is exposed twice, through getRoot and through
 * remoteServerStateContainer.
 */
public final class RemoteServerSyncTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView remoteServerDiffLabel;

  @NonNull
  public final TextView remoteServerLastConnLabel;

  @NonNull
  public final TextView remoteServerLastDiffCheckLabel;

  @NonNull
  public final LinearLayout remoteServerStateContainer;

  @NonNull
  public final TextView remoteServerStateLabel;

  private RemoteServerSyncTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView label1, @NonNull TextView remoteServerDiffLabel,
      @NonNull TextView remoteServerLastConnLabel, @NonNull TextView remoteServerLastDiffCheckLabel,
      @NonNull LinearLayout remoteServerStateContainer, @NonNull TextView remoteServerStateLabel) {
    this.rootView = rootView;
    this.label1 = label1;
    this.remoteServerDiffLabel = remoteServerDiffLabel;
    this.remoteServerLastConnLabel = remoteServerLastConnLabel;
    this.remoteServerLastDiffCheckLabel = remoteServerLastDiffCheckLabel;
    this.remoteServerStateContainer = remoteServerStateContainer;
    this.remoteServerStateLabel = remoteServerStateLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteServerSyncTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteServerSyncTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be made for the root; attachment happens
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.remote_server_sync_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteServerSyncTimeLayoutBinding bind(@NonNull View rootView) {
    // Holds the most recent ID tried, which the error path reads after a break.
    int id;
    missingId: {
      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.remoteServerDiffLabel;
      TextView remoteServerDiffLabel = ViewBindings.findChildViewById(rootView, id);
      if (remoteServerDiffLabel == null) {
        break missingId;
      }

      id = R.id.remoteServerLastConnLabel;
      TextView remoteServerLastConnLabel = ViewBindings.findChildViewById(rootView, id);
      if (remoteServerLastConnLabel == null) {
        break missingId;
      }

      id = R.id.remoteServerLastDiffCheckLabel;
      TextView remoteServerLastDiffCheckLabel = ViewBindings.findChildViewById(rootView, id);
      if (remoteServerLastDiffCheckLabel == null) {
        break missingId;
      }

      // The state container is the root layout itself
      LinearLayout remoteServerStateContainer = (LinearLayout) rootView;

      // The container assignment above can never break out of the block, because the root is taken
      // directly rather than searched for; findChildViewById looks only below rootView, so it
      // would not return the root itself.
      id = R.id.remoteServerStateLabel;
      TextView remoteServerStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (remoteServerStateLabel == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout for both the root and the container, so getRoot() and
      // remoteServerStateContainer refer to the same object and a change to one shows on the
      // other.
      return new RemoteServerSyncTimeLayoutBinding((LinearLayout) rootView, label1,
          remoteServerDiffLabel, remoteServerLastConnLabel, remoteServerLastDiffCheckLabel,
          remoteServerStateContainer, remoteServerStateLabel);
    }
    // id names the first lookup that came back null, for example R.id.remoteServerDiffLabel when
    // label1 was found but that label was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
