/*
 * Binds the row layout item_network_analysis_log. inflate builds the tree and passes its root to
 * bind, which looks up four TextViews by id in a fixed order and stops at the first absent one.
 * The resulting object exposes them as non-null fields, plus the LinearLayout root through
 * getRoot.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemNetworkAnalysisLogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the platform android.widget.TextView, unlike FiltersDialogBinding and
     * HomeActivityToolbarBinding, which use the common_ui TextView.
     */
    @NonNull
    public final TextView logDate;

    @NonNull
    public final TextView logSubtitle;

    @NonNull
    public final TextView logTitle;

    @NonNull
    public final TextView uploadStateLabel;

    private ItemNetworkAnalysisLogBinding(@NonNull LinearLayout rootView, @NonNull TextView logDate,
                                          @NonNull TextView logSubtitle, @NonNull TextView logTitle,
                                          @NonNull TextView uploadStateLabel) {
        this.rootView = rootView;
        this.logDate = logDate;
        this.logSubtitle = logSubtitle;
        this.logTitle = logTitle;
        this.uploadStateLabel = uploadStateLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNetworkAnalysisLogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNetworkAnalysisLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot stays false, so parent only provides LayoutParams and root is the row's own
        // LinearLayout, not the parent.
        View root = inflater.inflate(R.layout.item_network_analysis_log, parent, false);
        if (attachToParent) {
            // Dereferences parent, so passing attachToParent as true with a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNetworkAnalysisLogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in alphabetical order of id. If both log_title and upload_state_label
            // are missing, only log_title is reported, because the chain stops at the first gap.
            id = R.id.log_date;
            TextView logDate = ViewBindings.findChildViewById(rootView, R.id.log_date);
            if (logDate != null) {
                id = R.id.log_subtitle;
                TextView logSubtitle = ViewBindings.findChildViewById(rootView, R.id.log_subtitle);
                if (logSubtitle != null) {
                    id = R.id.log_title;
                    TextView logTitle = ViewBindings.findChildViewById(rootView, R.id.log_title);
                    if (logTitle != null) {
                        id = R.id.upload_state_label;
                        TextView uploadStateLabel = ViewBindings.findChildViewById(rootView, R.id.upload_state_label);
                        if (uploadStateLabel != null) {
                            // The root is cast to LinearLayout only after all four lookups
                            // succeed; a different root type fails with ClassCastException rather
                            // than the missing-view error.
                            return new ItemNetworkAnalysisLogBinding((LinearLayout) rootView, logDate, logSubtitle,
                                    logTitle, uploadStateLabel);
                        }
                    }
                }
            }
        }
        // Turns the recorded id into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
