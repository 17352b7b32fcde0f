/*
 * Binds the network analysis dialog. inflate builds R.layout.network_analysis_dialog, and bind
 * resolves six child views: two value labels, three buttons and a RecyclerView. It stores them in
 * final fields, so callers never repeat the search. These fields use the stock android.widget
 * Button and TextView types, so the layout's views must be those types or subclasses, or the
 * assignment in bind throws ClassCastException.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.kds.app.R;

public final class NetworkAnalysisDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView configurationValue;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final TextView lastUploadValue;

  /**
   * Only the list view is held; bind sets no adapter or layout manager, so the caller must attach
   * them before it shows rows.
   */
  @NonNull
  public final RecyclerView logsRecycler;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final Button uploadNowButton;

  private NetworkAnalysisDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView configurationValue, @NonNull Button dismissButton,
      @NonNull TextView lastUploadValue, @NonNull RecyclerView logsRecycler,
      @NonNull Button refreshButton, @NonNull Button uploadNowButton) {
    this.rootView = rootView;
    this.configurationValue = configurationValue;
    this.dismissButton = dismissButton;
    this.lastUploadValue = lastUploadValue;
    this.logsRecycler = logsRecycler;
    this.refreshButton = refreshButton;
    this.uploadNowButton = uploadNowButton;
  }

  /**
   * Returns the same LinearLayout that bind received, not a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkAnalysisDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkAnalysisDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams; attaching waits for addView so
    // that bind always searches and casts the inflated root.
    View root = inflater.inflate(R.layout.network_analysis_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkAnalysisDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below with id still set
    // to the failing id; the success path returns from inside and never reaches it.
    missingId: {
      id = R.id.configuration_value;
      TextView configurationValue = ViewBindings.findChildViewById(rootView, id);
      if (configurationValue == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.last_upload_value;
      TextView lastUploadValue = ViewBindings.findChildViewById(rootView, id);
      if (lastUploadValue == null) {
        break missingId;
      }

      id = R.id.logs_recycler;
      RecyclerView logsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (logsRecycler == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.upload_now_button;
      Button uploadNowButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadNowButton == null) {
        break missingId;
      }

      return new NetworkAnalysisDialogBinding((LinearLayout) rootView, configurationValue,
          dismissButton, lastUploadValue, logsRecycler, refreshButton, uploadNowButton);
    }
    // For example, a layout lacking upload_now_button passes the five earlier checks, then breaks
    // with id equal to R.id.upload_now_button, and this line names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
