/*
 * Binds the settings_settings_fragment layout: a FrameLayout root and one LinearLayout below it
 * found by the asyncLayoutContainer id. bind needs only that one lookup and throws a
 * NullPointerException naming the id if it is missing. The root FrameLayout is stored twice, as
 * rootView for getRoot and as the public root field.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.kds.app.R;

public final class SettingsSettingsFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout asyncLayoutContainer;

    /**
     * The same object as rootView; bind passes one FrameLayout for both parameters.
     */
    @NonNull
    public final FrameLayout root;

    /**
     * Only stores the views; bind has already found asyncLayoutContainer.
     */
    private SettingsSettingsFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout asyncLayoutContainer, @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.asyncLayoutContainer = asyncLayoutContainer;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent shapes the root's layout params, but attachToRoot stays false so that the call
     * returns the FrameLayout root that bind needs, and attaching happens only when attachToParent
     * is true, which requires a non-null parent.
     */
    @NonNull
    public static SettingsSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A single lookup, so the exception can only ever name asyncLayoutContainer; a root that is
     * not a FrameLayout makes the cast below throw ClassCastException.
     */
    @NonNull
    public static SettingsSettingsFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.asyncLayoutContainer;
            LinearLayout asyncLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (asyncLayoutContainer == null) {
                break missingId;
            }

            FrameLayout root = (FrameLayout) rootView;

            return new SettingsSettingsFragmentBinding(root, asyncLayoutContainer, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
