/*
 * Binds the settings_spinner_view layout, whose root is a single shared-widget TextView and which
 * has no child views. inflate always hands the inflated root to bind, which only checks for null
 * and casts it.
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

public final class SettingsSpinnerViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Only stores the root TextView; there are no child views.
     */
    private SettingsSpinnerViewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that the TextView root is returned rather than the
     * parent; it is added to parent, which must then be non-null, only when attachToParent is
     * true.
     */
    @NonNull
    public static SettingsSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_spinner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsSpinnerViewBinding bind(@NonNull View rootView) {
        // Fails fast with a message naming rootView; a non-null view that is not the shared
        // TextView type fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SettingsSpinnerViewBinding((TextView) rootView);
    }
}
