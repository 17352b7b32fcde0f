/*
 * Binds the permission activity layout, whose RelativeLayout root is also exposed as body, along
 * with a logo container and a logo icon found by id. inflate builds R.layout.permission_activity
 * and calls bind, which keeps the three views in final fields.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.kds.app.R;

public final class PermissionActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final RelativeLayout logoContainer;

  @NonNull
  public final ImageView logoIcon;

  private PermissionActivityBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout body,
      @NonNull RelativeLayout logoContainer, @NonNull ImageView logoIcon) {
    this.rootView = rootView;
    this.body = body;
    this.logoContainer = logoContainer;
    this.logoIcon = logoIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // body needs no lookup because it is the root. The cast throws ClassCastException at once if
      // the root is not a RelativeLayout, before either id is checked.
      RelativeLayout body = (RelativeLayout) rootView;

      // Only two ids are searched, so the throw below is reached only when logo_container or
      // logo_icon is absent.
      id = R.id.logo_container;
      RelativeLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      // rootView and body receive the same cast root, so getRoot() and body are one view.
      return new PermissionActivityBinding((RelativeLayout) rootView, body, logoContainer, logoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
