/*
 * Binds the login activity screen, whose CoordinatorLayout root carries a background image, logo,
 * progress bar and label with their container, a setting button and its container, labels and a
 * FrameLayout for the login fragment. bind resolves eleven child ids in a fixed order and maps the
 * body field to the root itself, so the object holds twelve view references plus the root. Callers
 * either inflate through one of the inflate overloads or pass an existing root to bind, and each
 * path reaches the private constructor only after every view was found.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

public final class LoginActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as body, so the two are interchangeable.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Not looked up by id: bind assigns the root view here, so this field can never be reported
   * missing.
   */
  @NonNull
  public final CoordinatorLayout body;

  @NonNull
  public final TextView byEldeVexLabel;

  @NonNull
  public final LinearLayout keyboardLayout;

  @NonNull
  public final FrameLayout loginFragmentContainer;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final ImageButton settingButton;

  @NonNull
  public final LinearLayout settingButtonContainer;

  @NonNull
  public final TextView versionLabel;

  private LoginActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView background, @NonNull CoordinatorLayout body,
      @NonNull TextView byEldeVexLabel, @NonNull LinearLayout keyboardLayout,
      @NonNull FrameLayout loginFragmentContainer, @NonNull ImageView logoIcon,
      @NonNull ProgressBar progressBar3, @NonNull RelativeLayout progressContainer,
      @NonNull TextView progressLabel, @NonNull ImageButton settingButton,
      @NonNull LinearLayout settingButtonContainer, @NonNull TextView versionLabel) {
    this.rootView = rootView;
    this.background = background;
    this.body = body;
    this.byEldeVexLabel = byEldeVexLabel;
    this.keyboardLayout = keyboardLayout;
    this.loginFragmentContainer = loginFragmentContainer;
    this.logoIcon = logoIcon;
    this.progressBar3 = progressBar3;
    this.progressContainer = progressContainer;
    this.progressLabel = progressLabel;
    this.settingButton = settingButton;
    this.settingButtonContainer = settingButtonContainer;
    this.versionLabel = versionLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater builds no LayoutParams for the root from its layout
   * attributes; the three-argument form with a parent is needed when those attributes matter.
   */
  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the binding, not the inflater, decides attachment, while a
    // non-null parent still lets the inflater build matching LayoutParams.
    View root = inflater.inflate(R.layout.login_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // A cast, not a lookup: if the root is not a CoordinatorLayout this throws
      // ClassCastException instead of the missing-view error.
      CoordinatorLayout body = (CoordinatorLayout) rootView;

      id = R.id.byEldeVexLabel;
      TextView byEldeVexLabel = ViewBindings.findChildViewById(rootView, id);
      if (byEldeVexLabel == null) {
        break missingId;
      }

      id = R.id.keyboardLayout;
      LinearLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.loginFragmentContainer;
      FrameLayout loginFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginFragmentContainer == null) {
        break missingId;
      }

      id = R.id.logoIcon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      // Each lookup sets id before searching so a break leaves the failing id behind; a layout
      // lacking progressBar3 but having every earlier view ends with id equal to the progressBar3
      // id and a message naming it.
      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.settingButton;
      ImageButton settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.settingButtonContainer;
      LinearLayout settingButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingButtonContainer == null) {
        break missingId;
      }

      id = R.id.versionLabel;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      return new LoginActivityLoginBinding((CoordinatorLayout) rootView, background, body,
          byEldeVexLabel, keyboardLayout, loginFragmentContainer, logoIcon, progressBar3,
          progressContainer, progressLabel, settingButton, settingButtonContainer, versionLabel);
    }
    // getResourceName gives the entry's full name with package and type, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
