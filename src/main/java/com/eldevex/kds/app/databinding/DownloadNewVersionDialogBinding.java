/*
 * Binds the download-new-version dialog layout to typed view fields so callers can use its close
 * button, download and error containers, labels and progress bar directly. The `inflate` overloads
 * build the view tree and pass its root to `bind`. `bind` looks up each required child by ID and
 * builds the binding, or throws if any child is absent. `getRoot` hands back the top-level layout
 * for use as the dialog's content.
 */
package com.eldevex.kds.app.databinding;

import androidx.viewbinding.ViewBindings;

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

public final class DownloadNewVersionDialogBinding implements ViewBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout downloadContainer;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorLabel;

  /**
   * This is the same object as the layout's top-level view, cast in `bind`, not a child found by
   * ID.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView toolbar;

  @NonNull
  public final TextView uploadInfo;

  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * Backs `getRoot`, and refers to the same object as `root`.
   */
  @NonNull
  private final RelativeLayout rootView;

  private DownloadNewVersionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button closeButton, @NonNull LinearLayout downloadContainer,
      @NonNull LinearLayout errorContainer, @NonNull TextView errorLabel,
      @NonNull RelativeLayout root, @NonNull TextView toolbar, @NonNull TextView uploadInfo,
      @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.downloadContainer = downloadContainer;
    this.errorContainer = errorContainer;
    this.errorLabel = errorLabel;
    this.root = root;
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
  public static DownloadNewVersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadNewVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the result is the layout root rather than the parent;
    // attaching is done below. When `attachToParent` is true, `parent` must be non-null or
    // `addView` fails.
    View root = inflater.inflate(R.layout.download_new_version_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadNewVersionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in `id` before searching, so a `break` leaves `id` naming the view
    // that was missing; falling out of this block only happens on a miss.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.downloadContainer;
      LinearLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the inflated root is not a `RelativeLayout`.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadInfo;
      TextView uploadInfo = ViewBindings.findChildViewById(rootView, id);
      if (uploadInfo == null) {
        break missingId;
      }

      id = R.id.uploadProgress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      return new DownloadNewVersionDialogBinding((RelativeLayout) rootView, closeButton,
          downloadContainer, errorContainer, errorLabel, root, toolbar, uploadInfo, uploadProgress);
    }
    // For example, if the toolbar is absent, `id` still holds `R.id.toolbar`, and the message
    // shows its full resource name in the "package:id/toolbar" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
