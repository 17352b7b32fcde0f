/*
 * Binds the settings_spinner_list_item layout, whose root is a single shared-widget TextView with
 * no child views. bind has no ids to look up: it rejects a null view and casts the root, and
 * inflate always ends by calling bind.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

public final class SettingsSpinnerListItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Only stores the root; there are no child views to hold.
     */
    private SettingsSpinnerListItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot false, the call returns the TextView itself rather than the parent, so the
     * cast in bind receives the layout's root; attaching to a non-null parent happens only when
     * attachToParent is true.
     */
    @NonNull
    public static SettingsSpinnerListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_spinner_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsSpinnerListItemBinding bind(@NonNull View rootView) {
        // The explicit null check gives a NullPointerException naming rootView before the cast; a
        // non-null view of another class makes the cast throw ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SettingsSpinnerListItemBinding((TextView) rootView);
    }
}
