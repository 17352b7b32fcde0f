/*
 * Binds the filter_setting_item_view layout, whose root is itself a TextView from the shared UI
 * library. The binding therefore holds no child views, and getRoot is its only accessor.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

public final class FilterSettingItemViewBinding implements ViewBinding {
  private final TextView rootView;

  private FilterSettingItemViewBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static FilterSettingItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterSettingItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_setting_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterSettingItemViewBinding bind(View rootView) {
    // With no children to look up, this null check is the only validation. A non-null root of
    // another class fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FilterSettingItemViewBinding((TextView) rootView);
  }
}
