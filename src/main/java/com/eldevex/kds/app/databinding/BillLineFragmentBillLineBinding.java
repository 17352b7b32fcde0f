/*
 * Binds the bill_line_fragment_bill_line layout, with a LinearLayout root holding a RecyclerView,
 * a ProgressBar, a RelativeLayout and a label. Inflation goes through bind, which requires all
 * four children and otherwise throws a NullPointerException naming the first absent id.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

public final class BillLineFragmentBillLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView billLineList;

  /**
   * Uses the platform ProgressBar rather than the MaterialProgressBar bound in the item layouts,
   * and is found by the camelCase id progressBar3.
   */
  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final TextView textViewProgress;

  private BillLineFragmentBillLineBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView billLineList, @NonNull ProgressBar progressBar3,
      @NonNull RelativeLayout progressView, @NonNull TextView textViewProgress) {
    this.rootView = rootView;
    this.billLineList = billLineList;
    this.progressBar3 = progressBar3;
    this.progressView = progressView;
    this.textViewProgress = textViewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillLineFragmentBillLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the root is added
   * to it directly.
   */
  @NonNull
  public static BillLineFragmentBillLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bill_line_fragment_bill_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillLineFragmentBillLineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break jumps past the return to the exception, and id then holds the first id not found.
    missingId: {
      id = R.id.bill_line_list;
      RecyclerView billLineList = ViewBindings.findChildViewById(rootView, id);
      if (billLineList == null) {
        break missingId;
      }

      // The camelCase ids progressBar3, progressView and textViewProgress must match the layout
      // exactly; a rename there needs the same change here.
      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progressView;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.textViewProgress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; if the layout's top element is not a
      // LinearLayout, the cast throws ClassCastException.
      return new BillLineFragmentBillLineBinding((LinearLayout) rootView, billLineList,
          progressBar3, progressView, textViewProgress);
    }
    // For example, if bill_line_list and progressBar3 are found but progressView is not, id is
    // R.id.progressView and the message names progressView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
