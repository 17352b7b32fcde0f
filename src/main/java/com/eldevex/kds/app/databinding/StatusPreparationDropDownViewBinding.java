/*
 * Binds the status_preparation_drop_down_view layout, a FrameLayout root holding a TextInputLayout
 * and a MaterialAutoCompleteTextView. It uses an inflate-then-bind path: the layout is inflated
 * detached, optionally attached, then resolved by id. bind requires both children and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class StatusPreparationDropDownViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialAutoCompleteTextView dropDown;

  @NonNull
  public final TextInputLayout textInputLayout;

  private StatusPreparationDropDownViewBinding(@NonNull FrameLayout rootView,
                                               @NonNull MaterialAutoCompleteTextView dropDown,
                                               @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.dropDown = dropDown;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusPreparationDropDownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null; the layout is inflated detached and then
   * added, so bind always receives the FrameLayout root rather than the parent.
   */
  @NonNull
  public static StatusPreparationDropDownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_preparation_drop_down_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusPreparationDropDownViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dropDown is checked before textInputLayout, so when both are absent the message names
      // dropDown.
      id = R.id.dropDown;
      MaterialAutoCompleteTextView dropDown = (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, R.id.dropDown);
      if (dropDown == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.textInputLayout);
      if (textInputLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException even after both
      // children were found.
      return new StatusPreparationDropDownViewBinding((FrameLayout) rootView, dropDown,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
