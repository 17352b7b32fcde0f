/*
 * Binds the p2p sync time layout: a status text, a master label, and text views for a master
 * terminal's name, IP, last sync time and three last send or receive labels. bind resolves nine
 * child views by id under a LinearLayout root; the terminal master container is not looked up,
 * because it is the root itself. inflate builds R.layout.p2p_sync_time_layout and delegates to
 * bind, and every field is fixed once the constructor runs.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

public final class P2pSyncTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container2;

  @NonNull
  public final TextView masterLabel;

  @NonNull
  public final TextView statusText;

  /**
   * Same object as the root returned by getRoot, so changes made through it, such as visibility,
   * apply to the whole layout.
   */
  @NonNull
  public final LinearLayout terminalMasterContainer;

  @NonNull
  public final TextView terminalMasterIp;

  @NonNull
  public final TextView terminalMasterLastReceiveDiscoveryLabel;

  @NonNull
  public final TextView terminalMasterLastSendBroadcastLabel;

  @NonNull
  public final TextView terminalMasterLastSendDiscoveryLabel;

  @NonNull
  public final TextView terminalMasterLastSyncTime;

  @NonNull
  public final TextView terminalMasterName;

  private P2pSyncTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container2, @NonNull TextView masterLabel,
      @NonNull TextView statusText, @NonNull LinearLayout terminalMasterContainer,
      @NonNull TextView terminalMasterIp,
      @NonNull TextView terminalMasterLastReceiveDiscoveryLabel,
      @NonNull TextView terminalMasterLastSendBroadcastLabel,
      @NonNull TextView terminalMasterLastSendDiscoveryLabel,
      @NonNull TextView terminalMasterLastSyncTime, @NonNull TextView terminalMasterName) {
    this.rootView = rootView;
    this.container2 = container2;
    this.masterLabel = masterLabel;
    this.statusText = statusText;
    this.terminalMasterContainer = terminalMasterContainer;
    this.terminalMasterIp = terminalMasterIp;
    this.terminalMasterLastReceiveDiscoveryLabel = terminalMasterLastReceiveDiscoveryLabel;
    this.terminalMasterLastSendBroadcastLabel = terminalMasterLastSendBroadcastLabel;
    this.terminalMasterLastSendDiscoveryLabel = terminalMasterLastSendDiscoveryLabel;
    this.terminalMasterLastSyncTime = terminalMasterLastSyncTime;
    this.terminalMasterName = terminalMasterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pSyncTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pSyncTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the call returns the inflated root, not the parent, and bind
    // then casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.p2p_sync_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pSyncTimeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id; the nine lookups run in the order shown, and the first miss
    // breaks to the throw with id naming that view.
    missingId: {
      id = R.id.container_2;
      RelativeLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.master_label;
      TextView masterLabel = ViewBindings.findChildViewById(rootView, id);
      if (masterLabel == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // No lookup here: terminal_master_container is the root itself, so this step cannot report a
      // missing id. A root that is not a LinearLayout throws ClassCastException here, after the
      // first three lookups and before any later one runs.
      LinearLayout terminalMasterContainer = (LinearLayout) rootView;

      // Until this assignment id still holds R.id.status_text, which is harmless because that view
      // was already found.
      id = R.id.terminal_master_ip;
      TextView terminalMasterIp = ViewBindings.findChildViewById(rootView, id);
      if (terminalMasterIp == null) {
        break missingId;
      }

      id = R.id.terminal_master_last_receive_discovery_label;
      TextView terminalMasterLastReceiveDiscoveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (terminalMasterLastReceiveDiscoveryLabel == null) {
        break missingId;
      }

      id = R.id.terminal_master_last_send_broadcast_label;
      TextView terminalMasterLastSendBroadcastLabel = ViewBindings.findChildViewById(rootView, id);
      if (terminalMasterLastSendBroadcastLabel == null) {
        break missingId;
      }

      id = R.id.terminal_master_last_send_discovery_label;
      TextView terminalMasterLastSendDiscoveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (terminalMasterLastSendDiscoveryLabel == null) {
        break missingId;
      }

      id = R.id.terminal_master_last_sync_time;
      TextView terminalMasterLastSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (terminalMasterLastSyncTime == null) {
        break missingId;
      }

      id = R.id.terminal_master_name;
      TextView terminalMasterName = ViewBindings.findChildViewById(rootView, id);
      if (terminalMasterName == null) {
        break missingId;
      }

      return new P2pSyncTimeLayoutBinding((LinearLayout) rootView, container2, masterLabel,
          statusText, terminalMasterContainer, terminalMasterIp,
          terminalMasterLastReceiveDiscoveryLabel, terminalMasterLastSendBroadcastLabel,
          terminalMasterLastSendDiscoveryLabel, terminalMasterLastSyncTime, terminalMasterName);
    }
    // getResourceName gives the full package:type/entry form of the id; for a missing
    // terminal_master_name, the message ends in id/terminal_master_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
