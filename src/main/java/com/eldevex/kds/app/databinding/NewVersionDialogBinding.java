/*
 * Binds the new-version dialog layout to three views, two buttons and a label. bind finds them
 * once by id and keeps them in final fields. inflate is the usual entry point, and bind can also
 * wrap a root inflated elsewhere.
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

import com.eldevex.common_ui.view.widget.Button;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

public final class NewVersionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView dialogNewVersionAvailableLabel;

  @NonNull
  public final Button updateButton;

  private NewVersionDialogBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull TextView dialogNewVersionAvailableLabel, @NonNull Button updateButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogNewVersionAvailableLabel = dialogNewVersionAvailableLabel;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attach, so the returned root is detached and has no
   * LayoutParams from a parent.
   */
  @NonNull
  public static NewVersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_version_dialog, parent, false);
    // With attachToParent true, the root becomes the parent's last child; the returned binding
    // still wraps the root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewVersionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: close_button, then dialog_new_version_available_label, then
    // update_button. The first null stops the scan, so only one missing id is reported even when
    // several are absent.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialog_new_version_available_label;
      TextView dialogNewVersionAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (dialogNewVersionAvailableLabel == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new NewVersionDialogBinding((LinearLayout) rootView, closeButton,
          dialogNewVersionAvailableLabel, updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
