/*
 * Binds the connection_state_dialog layout: a close ImageView plus two child layouts, each wrapped
 * in its own binding class. bind finds the close icon, then finds the root view of each child
 * layout by id and passes it to that layout's binding's bind. The result exposes the child
 * layouts' views through the nested binding fields rather than as direct fields.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ConnectionStateDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView closeIcon;

  public final P2pSyncTimeLayoutBinding p2pSyncLayout;

  public final RemoteServerSyncTimeLayoutBinding remoteServerSyncLayout;

  private ConnectionStateDialogBinding(LinearLayout rootView, ImageView closeIcon,
      P2pSyncTimeLayoutBinding p2pSyncLayout,
      RemoteServerSyncTimeLayoutBinding remoteServerSyncLayout) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.p2pSyncLayout = p2pSyncLayout;
    this.remoteServerSyncLayout = remoteServerSyncLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConnectionStateDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ConnectionStateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.connection_state_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConnectionStateDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.p2p_sync_layout;
      // Only the child layout's root is found here. The views inside it are resolved by
      // P2pSyncTimeLayoutBinding.bind, and any exception from that call leaves this method
      // directly rather than through the missing-id message below.
      View p2pSyncView = ViewBindings.findChildViewById(rootView, id);
      if (p2pSyncView == null) {
        break missingId;
      }
      P2pSyncTimeLayoutBinding p2pSyncLayout = P2pSyncTimeLayoutBinding.bind(p2pSyncView);

      id = R.id.remote_server_sync_layout;
      View remoteServerSyncView = ViewBindings.findChildViewById(rootView, id);
      if (remoteServerSyncView == null) {
        break missingId;
      }
      // Runs only after the p2p child binding succeeded, since the steps stop at the first
      // failure.
      RemoteServerSyncTimeLayoutBinding remoteServerSyncLayout = RemoteServerSyncTimeLayoutBinding.bind(remoteServerSyncView);

      return new ConnectionStateDialogBinding((LinearLayout) rootView, closeIcon, p2pSyncLayout,
          remoteServerSyncLayout);
    }
    // id names whichever of the three direct lookups returned null, not a view inside a nested
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
