/*
 * Collects typed references to the controls of the bill_showing_option_layout so callers can use
 * them without repeated lookups. The two inflate overloads build the view tree from that layout
 * and pass its root to bind, which can also be called on a tree inflated elsewhere. bind searches
 * for thirty-nine child views one after another. It stops at the first one absent and throws a
 * NullPointerException naming it; otherwise it hands them all to the private constructor. A
 * returned instance therefore has every public field non-null, and since the fields are final,
 * none of them ever changes.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldevex.common_ui.view.widget.Switch;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * The root is a LinearLayout, and bind casts the supplied view to that type only after all lookups
 * succeed. A root of another type with every child present therefore fails with ClassCastException
 * rather than with the missing-view exception.
 */
public final class BillShowingOptionLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a LinearLayout instead of the
   * plain View that the ViewBinding interface declares.
   */
  private final LinearLayout rootView;

  /**
   * Radio buttons for the three bill-line sort choices. They and billLineSortRadioGroup are each
   * bound by their own ID, so binding works however deeply they are nested below the root.
   */
  public final RadioButton billLineSortByCourse;

  public final RadioButton billLineSortByCreateDate;

  public final RadioButton billLineSortByOrder;

  public final RadioGroup billLineSortRadioGroup;

  public final FrameLayout billPreviewContainer;

  /**
   * Most options come as a container, a label and a switch. These labels are
   * android.widget.TextView, while each switch field uses the common_ui Switch class.
   */
  public final LinearLayout hideIncludedAdditionsContainer;

  public final TextView hideIncludedAdditionsLabel;

  public final Switch hideIncludedAdditionsSwitch;

  public final LinearLayout showBillCommentContainer;

  public final TextView showBillCommentLabel;

  public final Switch showBillCommentSwitch;

  public final LinearLayout showBillDirectionContainer;

  public final TextView showBillDirectionLabel;

  public final Switch showBillDirectionSwitch;

  public final LinearLayout showBillExecutionDateContainer;

  public final TextView showBillExecutionDateLabel;

  public final Switch showBillExecutionDateSwitch;

  public final LinearLayout showBillLineCommentContainer;

  public final TextView showBillLineCommentLabel;

  public final Switch showBillLineCommentSwitch;

  public final LinearLayout showBillLineStatusEditTimeContainer;

  public final TextView showBillLineStatusEditTimeLabel;

  public final Switch showBillLineStatusEditTimeSwitch;

  /**
   * showBillNumberSwitch stands alone, with no container or label field, and showCreateDateSwitch
   * below is the same.
   */
  public final Switch showBillNumberSwitch;

  public final LinearLayout showClientInfoContainer;

  public final TextView showClientInfoLabel;

  public final Switch showClientInfoSwitch;

  public final Switch showCreateDateSwitch;

  public final LinearLayout showDeliveryAddressInfoContainer;

  public final TextView showDeliveryAddressInfoLabel;

  public final Switch showDeliveryAddressInfoSwitch;

  public final LinearLayout showEmployeeContainer;

  public final TextView showEmployeeLabel;

  public final Switch showEmployeeSwitch;

  public final LinearLayout showGuestContainer;

  public final TextView showGuestLabel;

  public final Switch showGuestSwitch;

  /**
   * The only label typed as the common_ui TextView. It is written fully qualified because the
   * android.widget.TextView import already claims the short name, and it has no matching container
   * field.
   */
  public final com.eldevex.common_ui.view.widget.TextView showTableLabel;

  public final Switch showTableSwitch;

  /**
   * Private, so bind is the only caller and each argument has already passed its null check. Many
   * parameters share a type, so any change to this order must be matched at the call in bind;
   * otherwise views would be stored in the wrong fields without any compile error.
   */
  private BillShowingOptionLayoutBinding(LinearLayout rootView,
      RadioButton billLineSortByCourse, RadioButton billLineSortByCreateDate,
      RadioButton billLineSortByOrder, RadioGroup billLineSortRadioGroup,
      FrameLayout billPreviewContainer,
      LinearLayout hideIncludedAdditionsContainer,
      TextView hideIncludedAdditionsLabel, Switch hideIncludedAdditionsSwitch,
      LinearLayout showBillCommentContainer, TextView showBillCommentLabel,
      Switch showBillCommentSwitch, LinearLayout showBillDirectionContainer,
      TextView showBillDirectionLabel, Switch showBillDirectionSwitch,
      LinearLayout showBillExecutionDateContainer,
      TextView showBillExecutionDateLabel, Switch showBillExecutionDateSwitch,
      LinearLayout showBillLineCommentContainer,
      TextView showBillLineCommentLabel, Switch showBillLineCommentSwitch,
      LinearLayout showBillLineStatusEditTimeContainer,
      TextView showBillLineStatusEditTimeLabel,
      Switch showBillLineStatusEditTimeSwitch, Switch showBillNumberSwitch,
      LinearLayout showClientInfoContainer, TextView showClientInfoLabel,
      Switch showClientInfoSwitch, Switch showCreateDateSwitch,
      LinearLayout showDeliveryAddressInfoContainer,
      TextView showDeliveryAddressInfoLabel,
      Switch showDeliveryAddressInfoSwitch, LinearLayout showEmployeeContainer,
      TextView showEmployeeLabel, Switch showEmployeeSwitch,
      LinearLayout showGuestContainer, TextView showGuestLabel,
      Switch showGuestSwitch, com.eldevex.common_ui.view.widget.TextView showTableLabel,
      Switch showTableSwitch) {
    this.rootView = rootView;
    this.billLineSortByCourse = billLineSortByCourse;
    this.billLineSortByCreateDate = billLineSortByCreateDate;
    this.billLineSortByOrder = billLineSortByOrder;
    this.billLineSortRadioGroup = billLineSortRadioGroup;
    this.billPreviewContainer = billPreviewContainer;
    this.hideIncludedAdditionsContainer = hideIncludedAdditionsContainer;
    this.hideIncludedAdditionsLabel = hideIncludedAdditionsLabel;
    this.hideIncludedAdditionsSwitch = hideIncludedAdditionsSwitch;
    this.showBillCommentContainer = showBillCommentContainer;
    this.showBillCommentLabel = showBillCommentLabel;
    this.showBillCommentSwitch = showBillCommentSwitch;
    this.showBillDirectionContainer = showBillDirectionContainer;
    this.showBillDirectionLabel = showBillDirectionLabel;
    this.showBillDirectionSwitch = showBillDirectionSwitch;
    this.showBillExecutionDateContainer = showBillExecutionDateContainer;
    this.showBillExecutionDateLabel = showBillExecutionDateLabel;
    this.showBillExecutionDateSwitch = showBillExecutionDateSwitch;
    this.showBillLineCommentContainer = showBillLineCommentContainer;
    this.showBillLineCommentLabel = showBillLineCommentLabel;
    this.showBillLineCommentSwitch = showBillLineCommentSwitch;
    this.showBillLineStatusEditTimeContainer = showBillLineStatusEditTimeContainer;
    this.showBillLineStatusEditTimeLabel = showBillLineStatusEditTimeLabel;
    this.showBillLineStatusEditTimeSwitch = showBillLineStatusEditTimeSwitch;
    this.showBillNumberSwitch = showBillNumberSwitch;
    this.showClientInfoContainer = showClientInfoContainer;
    this.showClientInfoLabel = showClientInfoLabel;
    this.showClientInfoSwitch = showClientInfoSwitch;
    this.showCreateDateSwitch = showCreateDateSwitch;
    this.showDeliveryAddressInfoContainer = showDeliveryAddressInfoContainer;
    this.showDeliveryAddressInfoLabel = showDeliveryAddressInfoLabel;
    this.showDeliveryAddressInfoSwitch = showDeliveryAddressInfoSwitch;
    this.showEmployeeContainer = showEmployeeContainer;
    this.showEmployeeLabel = showEmployeeLabel;
    this.showEmployeeSwitch = showEmployeeSwitch;
    this.showGuestContainer = showGuestContainer;
    this.showGuestLabel = showGuestLabel;
    this.showGuestSwitch = showGuestSwitch;
    this.showTableLabel = showTableLabel;
    this.showTableSwitch = showTableSwitch;
  }

  /**
   * Returns the same object that was passed to bind, cast to LinearLayout, so it and the view the
   * caller supplied are one instance.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the XML root's layout_ attributes produce no layout params. The
   * root stays detached until the caller adds getRoot() to a hierarchy.
   */
  public static BillShowingOptionLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BillShowingOptionLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent here only lets the
    // inflater build layout params for the root, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.bill_showing_option_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException. Because addView runs before bind, a view that then fails to bind
      // stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains a view for every ID below. The lookups search
   * among the root's children, so the root's own ID is never matched.
   */
  public static BillShowingOptionLayoutBinding bind(View rootView) {
    int id;
    // Each step writes its ID into id before searching, so breaking out of this labeled block
    // leaves id set to the view that was not found. The code after the block turns that ID into
    // the error message.
    missingId: {
      // findChildViewById is generic, so its result is cast to the local's declared type on
      // assignment. A view with this ID but an unrelated type throws ClassCastException instead of
      // being reported as missing.
      id = R.id.bill_line_sort_by_course;
      RadioButton billLineSortByCourse = ViewBindings.findChildViewById(rootView, id);
      if (billLineSortByCourse == null) {
        break missingId;
      }

      id = R.id.bill_line_sort_by_create_date;
      RadioButton billLineSortByCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (billLineSortByCreateDate == null) {
        break missingId;
      }

      id = R.id.bill_line_sort_by_order;
      RadioButton billLineSortByOrder = ViewBindings.findChildViewById(rootView, id);
      if (billLineSortByOrder == null) {
        break missingId;
      }

      // The group is checked after its buttons, so when the buttons exist but the group does not,
      // the message names bill_line_sort_radio_group.
      id = R.id.bill_line_sort_radio_group;
      RadioGroup billLineSortRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (billLineSortRadioGroup == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the IDs, which decides the message when several
      // views are absent. For example, with both bill_preview_container and show_guest_switch
      // missing, only bill_preview_container is reported.
      id = R.id.bill_preview_container;
      FrameLayout billPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (billPreviewContainer == null) {
        break missingId;
      }

      // For each option group the container, label and switch are checked in that order, and each
      // must exist on its own. A present switch does not excuse a missing label.
      id = R.id.hide_included_additions_container;
      LinearLayout hideIncludedAdditionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (hideIncludedAdditionsContainer == null) {
        break missingId;
      }

      id = R.id.hide_included_additions_label;
      TextView hideIncludedAdditionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (hideIncludedAdditionsLabel == null) {
        break missingId;
      }

      id = R.id.hide_included_additions_switch;
      Switch hideIncludedAdditionsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideIncludedAdditionsSwitch == null) {
        break missingId;
      }

      id = R.id.show_bill_comment_container;
      LinearLayout showBillCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (showBillCommentContainer == null) {
        break missingId;
      }

      id = R.id.show_bill_comment_label;
      TextView showBillCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (showBillCommentLabel == null) {
        break missingId;
      }

      id = R.id.show_bill_comment_switch;
      Switch showBillCommentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showBillCommentSwitch == null) {
        break missingId;
      }

      id = R.id.show_bill_direction_container;
      LinearLayout showBillDirectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (showBillDirectionContainer == null) {
        break missingId;
      }

      id = R.id.show_bill_direction_label;
      TextView showBillDirectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (showBillDirectionLabel == null) {
        break missingId;
      }

      id = R.id.show_bill_direction_switch;
      Switch showBillDirectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showBillDirectionSwitch == null) {
        break missingId;
      }

      id = R.id.show_bill_execution_date_container;
      LinearLayout showBillExecutionDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (showBillExecutionDateContainer == null) {
        break missingId;
      }

      id = R.id.show_bill_execution_date_label;
      TextView showBillExecutionDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (showBillExecutionDateLabel == null) {
        break missingId;
      }

      id = R.id.show_bill_execution_date_switch;
      Switch showBillExecutionDateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showBillExecutionDateSwitch == null) {
        break missingId;
      }

      id = R.id.show_bill_line_comment_container;
      LinearLayout showBillLineCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (showBillLineCommentContainer == null) {
        break missingId;
      }

      id = R.id.show_bill_line_comment_label;
      TextView showBillLineCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (showBillLineCommentLabel == null) {
        break missingId;
      }

      id = R.id.show_bill_line_comment_switch;
      Switch showBillLineCommentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showBillLineCommentSwitch == null) {
        break missingId;
      }

      id = R.id.show_bill_line_status_edit_time_container;
      LinearLayout showBillLineStatusEditTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (showBillLineStatusEditTimeContainer == null) {
        break missingId;
      }

      id = R.id.show_bill_line_status_edit_time_label;
      TextView showBillLineStatusEditTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (showBillLineStatusEditTimeLabel == null) {
        break missingId;
      }

      id = R.id.show_bill_line_status_edit_time_switch;
      Switch showBillLineStatusEditTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showBillLineStatusEditTimeSwitch == null) {
        break missingId;
      }

      // No container or label is looked up for the bill number option, so this single ID is all
      // the layout must provide for it.
      id = R.id.show_bill_number_switch;
      Switch showBillNumberSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showBillNumberSwitch == null) {
        break missingId;
      }

      id = R.id.show_client_info_container;
      LinearLayout showClientInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (showClientInfoContainer == null) {
        break missingId;
      }

      id = R.id.show_client_info_label;
      TextView showClientInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (showClientInfoLabel == null) {
        break missingId;
      }

      id = R.id.show_client_info_switch;
      Switch showClientInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showClientInfoSwitch == null) {
        break missingId;
      }

      id = R.id.show_create_date_switch;
      Switch showCreateDateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showCreateDateSwitch == null) {
        break missingId;
      }

      id = R.id.show_delivery_address_info_container;
      LinearLayout showDeliveryAddressInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (showDeliveryAddressInfoContainer == null) {
        break missingId;
      }

      id = R.id.show_delivery_address_info_label;
      TextView showDeliveryAddressInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (showDeliveryAddressInfoLabel == null) {
        break missingId;
      }

      id = R.id.show_delivery_address_info_switch;
      Switch showDeliveryAddressInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showDeliveryAddressInfoSwitch == null) {
        break missingId;
      }

      id = R.id.show_employee_container;
      LinearLayout showEmployeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (showEmployeeContainer == null) {
        break missingId;
      }

      id = R.id.show_employee_label;
      TextView showEmployeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (showEmployeeLabel == null) {
        break missingId;
      }

      id = R.id.show_employee_switch;
      Switch showEmployeeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showEmployeeSwitch == null) {
        break missingId;
      }

      id = R.id.show_guest_container;
      LinearLayout showGuestContainer = ViewBindings.findChildViewById(rootView, id);
      if (showGuestContainer == null) {
        break missingId;
      }

      id = R.id.show_guest_label;
      TextView showGuestLabel = ViewBindings.findChildViewById(rootView, id);
      if (showGuestLabel == null) {
        break missingId;
      }

      id = R.id.show_guest_switch;
      Switch showGuestSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showGuestSwitch == null) {
        break missingId;
      }

      // The declared local type makes this lookup require the common_ui TextView, so the view with
      // this ID must be of that type. The other labels here only need to be
      // android.widget.TextView.
      id = R.id.show_table_label;
      com.eldevex.common_ui.view.widget.TextView showTableLabel = ViewBindings.findChildViewById(rootView, id);
      if (showTableLabel == null) {
        break missingId;
      }

      id = R.id.show_table_switch;
      Switch showTableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showTableSwitch == null) {
        break missingId;
      }

      // Reached only when all thirty-nine lookups found a view. The cast of rootView happens here,
      // after the searches, and the arguments follow the constructor's parameter order.
      return new BillShowingOptionLayoutBinding((LinearLayout) rootView, billLineSortByCourse,
          billLineSortByCreateDate, billLineSortByOrder, billLineSortRadioGroup,
          billPreviewContainer, hideIncludedAdditionsContainer, hideIncludedAdditionsLabel,
          hideIncludedAdditionsSwitch, showBillCommentContainer, showBillCommentLabel,
          showBillCommentSwitch, showBillDirectionContainer, showBillDirectionLabel,
          showBillDirectionSwitch, showBillExecutionDateContainer, showBillExecutionDateLabel,
          showBillExecutionDateSwitch, showBillLineCommentContainer, showBillLineCommentLabel,
          showBillLineCommentSwitch, showBillLineStatusEditTimeContainer,
          showBillLineStatusEditTimeLabel, showBillLineStatusEditTimeSwitch, showBillNumberSwitch,
          showClientInfoContainer, showClientInfoLabel, showClientInfoSwitch, showCreateDateSwitch,
          showDeliveryAddressInfoContainer, showDeliveryAddressInfoLabel,
          showDeliveryAddressInfoSwitch, showEmployeeContainer, showEmployeeLabel,
          showEmployeeSwitch, showGuestContainer, showGuestLabel, showGuestSwitch, showTableLabel,
          showTableSwitch);
    }
    // Reached only through a break. getResourceName turns the int in id into a name of the form
    // package:id/entry, so the message points at the missing view, for example one ending in
    // id/show_guest_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
