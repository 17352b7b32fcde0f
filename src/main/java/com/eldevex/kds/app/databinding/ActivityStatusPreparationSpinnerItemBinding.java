/*
 * Binds the activity_status_preparation_spinner_item layout, whose whole content is one TextView
 * from the common_ui widget package, so getRoot hands that label straight to callers. The inflate
 * overloads create the view and pass it to bind, which does no child lookups and only wraps the
 * root.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityStatusPreparationSpinnerItemBinding implements ViewBinding {
    private final TextView rootView;

    private ActivityStatusPreparationSpinnerItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStatusPreparationSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStatusPreparationSpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced off here so inflate returns the new label rather than the parent; the
        // parent still supplies layout params, and attachToParent is honoured by the addView
        // below.
        View root = inflater.inflate(R.layout.activity_status_preparation_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStatusPreparationSpinnerItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        return new ActivityStatusPreparationSpinnerItemBinding((TextView) rootView);
    }
}
