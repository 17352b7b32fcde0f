/*
 * Binds the bill_bill_line_item layout, a LinearLayout root that holds one bill line's views: its
 * label and parent label, comment icon and text, course, seat number and status time labels, the
 * addition grid, the sub-line, info and main containers, shadow and inactive frames, and three
 * plain View entries. inflate builds the tree and hands it to bind, which searches for all
 * nineteen children in a fixed order. It either returns a binding whose public fields are all set
 * or throws naming the first id it could not find.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldevex.common_ui.view.layout.IdenticalColumnGridLayout;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BillBillLineItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as the common_ui IdenticalColumnGridLayout, so the layout must use that class for
     * addition_container or bind's cast fails.
     */
    @NonNull
    public final IdenticalColumnGridLayout additionContainer;

    @NonNull
    public final LinearLayout billLineCommentContainer;

    @NonNull
    public final ImageView billLineCommentIcon;

    @NonNull
    public final TextView billLineCommentLabel;

    @NonNull
    public final LinearLayout billLineContainer;

    @NonNull
    public final RelativeLayout billLineInfoContainer;

    @NonNull
    public final TextView billLineLabel;

    /**
     * Kept as a plain View: bind looks it up without any cast, so any view class in the layout
     * satisfies it.
     */
    @NonNull
    public final View billLineLabelBottomPadding;

    @NonNull
    public final View billLineLabelInfoBottomPadding;

    @NonNull
    public final TextView courseLabel;

    @NonNull
    public final FrameLayout inactiveContainer;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final LinearLayout mainLayout;

    /**
     * Also untyped, like the two padding fields above; bind only checks that it is present.
     */
    @NonNull
    public final View paddingForSubItemAndAdditionView;

    @NonNull
    public final TextView parentBillLineLabel;

    @NonNull
    public final TextView seatNumber;

    @NonNull
    public final FrameLayout shadowContainer;

    @NonNull
    public final TextView statusTime;

    @NonNull
    public final LinearLayout subBillLineContainer;

    /**
     * Stores the nineteen children in the order bind passes them; no lookup or check happens here,
     * and being private it is reached only through bind.
     */
    private BillBillLineItemBinding(@NonNull LinearLayout rootView, @NonNull IdenticalColumnGridLayout additionContainer, @NonNull LinearLayout billLineCommentContainer, @NonNull ImageView billLineCommentIcon, @NonNull TextView billLineCommentLabel, @NonNull LinearLayout billLineContainer, @NonNull RelativeLayout billLineInfoContainer, @NonNull TextView billLineLabel, @NonNull View billLineLabelBottomPadding, @NonNull View billLineLabelInfoBottomPadding, @NonNull TextView courseLabel, @NonNull FrameLayout inactiveContainer, @NonNull LinearLayout infoContainer, @NonNull LinearLayout mainLayout, @NonNull View paddingForSubItemAndAdditionView, @NonNull TextView parentBillLineLabel, @NonNull TextView seatNumber, @NonNull FrameLayout shadowContainer, @NonNull TextView statusTime, @NonNull LinearLayout subBillLineContainer) {
        this.rootView = rootView;
        this.additionContainer = additionContainer;
        this.billLineCommentContainer = billLineCommentContainer;
        this.billLineCommentIcon = billLineCommentIcon;
        this.billLineCommentLabel = billLineCommentLabel;
        this.billLineContainer = billLineContainer;
        this.billLineInfoContainer = billLineInfoContainer;
        this.billLineLabel = billLineLabel;
        this.billLineLabelBottomPadding = billLineLabelBottomPadding;
        this.billLineLabelInfoBottomPadding = billLineLabelInfoBottomPadding;
        this.courseLabel = courseLabel;
        this.inactiveContainer = inactiveContainer;
        this.infoContainer = infoContainer;
        this.mainLayout = mainLayout;
        this.paddingForSubItemAndAdditionView = paddingForSubItemAndAdditionView;
        this.parentBillLineLabel = parentBillLineLabel;
        this.seatNumber = seatNumber;
        this.shadowContainer = shadowContainer;
        this.statusTime = statusTime;
        this.subBillLineContainer = subBillLineContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BillBillLineItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillBillLineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params during inflation; with attach off
        // the inflater returns the line view itself, which bind needs as its root.
        View root = inflater.inflate(R.layout.bill_bill_line_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws on any missing child, so this method never returns a partly filled binding.
        return bind(root);
    }

    @NonNull
    public static BillBillLineItemBinding bind(@NonNull View rootView) {
        // Holds the id being searched so the error path below can name it; it is written before
        // each lookup.
        int id;
        missingId: {
            // Searches run in declaration order; changing the order changes only which id is
            // reported when several are missing at once.
            id = R.id.addition_container;
            IdenticalColumnGridLayout additionContainer = (IdenticalColumnGridLayout) ViewBindings.findChildViewById(rootView, id);
            if (additionContainer == null) {
                break missingId;
            }

            id = R.id.bill_line_comment_container;
            LinearLayout billLineCommentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (billLineCommentContainer == null) {
                break missingId;
            }

            id = R.id.bill_line_comment_icon;
            ImageView billLineCommentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (billLineCommentIcon == null) {
                break missingId;
            }

            id = R.id.bill_line_comment_label;
            TextView billLineCommentLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (billLineCommentLabel == null) {
                break missingId;
            }

            id = R.id.bill_line_container;
            LinearLayout billLineContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (billLineContainer == null) {
                break missingId;
            }

            id = R.id.bill_line_info_container;
            RelativeLayout billLineInfoContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (billLineInfoContainer == null) {
                break missingId;
            }

            id = R.id.bill_line_label;
            TextView billLineLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (billLineLabel == null) {
                break missingId;
            }

            id = R.id.bill_line_label_bottom_padding;
            // No cast on this result, matching the plain View field.
            View billLineLabelBottomPadding = ViewBindings.findChildViewById(rootView, id);
            if (billLineLabelBottomPadding == null) {
                break missingId;
            }

            id = R.id.bill_line_label_info_bottom_padding;
            View billLineLabelInfoBottomPadding = ViewBindings.findChildViewById(rootView, id);
            if (billLineLabelInfoBottomPadding == null) {
                break missingId;
            }

            id = R.id.course_label;
            TextView courseLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (courseLabel == null) {
                break missingId;
            }

            id = R.id.inactive_container;
            FrameLayout inactiveContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (inactiveContainer == null) {
                break missingId;
            }

            id = R.id.info_container;
            LinearLayout infoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.main_layout;
            LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.padding_for_sub_item_and_addition_view;
            View paddingForSubItemAndAdditionView = ViewBindings.findChildViewById(rootView, id);
            if (paddingForSubItemAndAdditionView == null) {
                break missingId;
            }

            id = R.id.parent_bill_line_label;
            TextView parentBillLineLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (parentBillLineLabel == null) {
                break missingId;
            }

            id = R.id.seat_number;
            TextView seatNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (seatNumber == null) {
                break missingId;
            }

            // shadow_container is also searched by other bindings; each search stays under its own
            // rootView, so the shared name does not mix views between layouts.
            id = R.id.shadow_container;
            FrameLayout shadowContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shadowContainer == null) {
                break missingId;
            }

            id = R.id.status_time;
            TextView statusTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusTime == null) {
                break missingId;
            }

            // Last lookup; getting past this check means every one of the nineteen views was
            // found.
            id = R.id.sub_bill_line_container;
            LinearLayout subBillLineContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (subBillLineContainer == null) {
                break missingId;
            }

            // The root cast requires the inflated top element to be a LinearLayout, independent of
            // the mainLayout child found above.
            return new BillBillLineItemBinding((LinearLayout) rootView, additionContainer, billLineCommentContainer, billLineCommentIcon, billLineCommentLabel, billLineContainer, billLineInfoContainer, billLineLabel, billLineLabelBottomPadding, billLineLabelInfoBottomPadding, courseLabel, inactiveContainer, infoContainer, mainLayout, paddingForSubItemAndAdditionView, parentBillLineLabel, seatNumber, shadowContainer, statusTime, subBillLineContainer);
        }
        // If, say, course_label were absent, the labelled block is left with id still set to
        // R.id.course_label, so the message names it and the nine later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
