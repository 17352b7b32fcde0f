/*
 * Binds the upload_file_dialog layout: a RelativeLayout root with a close button, two LinearLayout
 * containers, five TextViews and a ProgressBar. inflate produces the root detached, attaches it to
 * a parent only on request, and passes it to bind. bind finds nine children by id and throws a
 * NullPointerException naming the first missing one. The root is held both as rootView and as the
 * public field root.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldevex.common_ui.view.widget.Button;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class UploadFileDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout downloadContainer;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorLabel;

  /**
   * Refers to the same RelativeLayout as rootView, so callers can reach the root as a field as
   * well as through getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView sendLabel;

  @NonNull
  public final TextView toSendLabel;

  /**
   * Typed as the common_ui TextView, so the view with this id must be that class or bind fails its
   * cast.
   */
  @NonNull
  public final TextView toolbar;

  @NonNull
  public final TextView uploadInfo;

  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * Private; bind is the only caller and passes the views already checked for null, in exactly
   * this parameter order.
   */
  private UploadFileDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button closeButton,
                                  @NonNull LinearLayout downloadContainer,
                                  @NonNull LinearLayout errorContainer, @NonNull TextView errorLabel,
                                  @NonNull RelativeLayout root, @NonNull TextView sendLabel,
                                  @NonNull TextView toSendLabel, @NonNull TextView toolbar,
                                  @NonNull TextView uploadInfo, @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.downloadContainer = downloadContainer;
    this.errorContainer = errorContainer;
    this.errorLabel = errorLabel;
    this.root = root;
    this.sendLabel = sendLabel;
    this.toSendLabel = toSendLabel;
    this.toolbar = toolbar;
    this.uploadInfo = uploadInfo;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent ends in a NullPointerException from
   * parent.addView.
   */
  @NonNull
  public static UploadFileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the dialog root that bind expects, with
    // parent used only for layout parameters.
    View root = inflater.inflate(R.layout.upload_file_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nine children in a fixed order and leaves the block at the first null, with id
   * naming that view for the exception below.
   */
  @NonNull
  public static UploadFileDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      Button closeButton = (Button) ViewBindings.findChildViewById(rootView, R.id.closeButton);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.downloadContainer;
      LinearLayout downloadContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.downloadContainer);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.errorContainer);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorLabel;
      TextView errorLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.errorLabel);
      if (errorLabel == null) {
        break missingId;
      }

      // The root is the dialog itself, so it is cast from rootView instead of looked up; a root of
      // another type throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.sendLabel;
      TextView sendLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.sendLabel);
      if (sendLabel == null) {
        break missingId;
      }

      id = R.id.toSendLabel;
      TextView toSendLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.toSendLabel);
      if (toSendLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TextView toolbar = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadInfo;
      TextView uploadInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.uploadInfo);
      if (uploadInfo == null) {
        break missingId;
      }

      id = R.id.uploadProgress;
      ProgressBar uploadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.uploadProgress);
      if (uploadProgress == null) {
        break missingId;
      }

      // Runs only when every lookup found its view; rootView and root receive the same object.
      return new UploadFileDialogBinding((RelativeLayout) rootView, closeButton, downloadContainer,
          errorContainer, errorLabel, root, sendLabel, toSendLabel, toolbar, uploadInfo,
          uploadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resolved resource name, so a missing uploadProgress, for example,
    // appears by name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
