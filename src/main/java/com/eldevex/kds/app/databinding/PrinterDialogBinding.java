/*
 * Holds references to the views of the printer_dialog layout that the dialog code works with, so
 * callers reach them through fields instead of repeated lookups. Both inflate overloads build the
 * view tree from R.layout.printer_dialog and hand its root to bind. bind looks up each required ID
 * in a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Only when all thirty-four lookups succeed does bind call the private constructor, so
 * every public field of an instance is non-null. An instance holds nothing beyond these references
 * and the root returned by getRoot.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.layout.ExpandableLayout;
import com.eldevex.common_ui.view.widget.Button;
import com.eldevex.common_ui.view.widget.DeleteButton;
import com.eldevex.common_ui.view.widget.EditText;
import com.eldevex.common_ui.view.widget.ProgressBar;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.common.widget.DropDownView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot; the class is final and instances come only from bind.
 */
public final class PrinterDialogBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout; bind casts the view it receives to this type, so the
   * layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button checkConnectionButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout connectionInfoContainer;

  @NonNull
  public final TextView connectionInfoLabel;

  @NonNull
  public final TextView connectionInfoValueLabel;

  @NonNull
  public final TextView connectionTypeInfoLabel;

  @NonNull
  public final TextView connectionTypeLabel;

  @NonNull
  public final DeleteButton deleteDeviceButton;

  /**
   * Typed as a plain View, so only methods declared on View are available on it without a cast.
   */
  @NonNull
  public final View deleteDeviceSeparator;

  @NonNull
  public final LinearLayout deviceContainer;

  @NonNull
  public final RelativeLayout deviceInfoContainer;

  /**
   * Bound to the resource ID device_ip_address; the field name is the camel-case form of that ID,
   * as deviceMacAddress and devicePort are of theirs.
   */
  @NonNull
  public final EditText deviceIpAddress;

  @NonNull
  public final LinearLayout deviceLanConnectionParamContainer;

  @NonNull
  public final EditText deviceMacAddress;

  @NonNull
  public final EditText deviceNameInput;

  @NonNull
  public final EditText devicePort;

  @NonNull
  public final TextView deviceProtocolLabel;

  @NonNull
  public final LinearLayout deviceSettingsContainer;

  @NonNull
  public final LinearLayout dialogFrame;

  @NonNull
  public final ImageButton dismissButton;

  @NonNull
  public final ImageButton editConnectionParamsButton;

  @NonNull
  public final ImageView expandAnimationIcon;

  @NonNull
  public final ExpandableLayout expandableContainer;

  @NonNull
  public final ImageView icon;

  /**
   * This is the ProgressBar imported from the common UI package, not the platform class that
   * searchingProgressBar uses.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DropDownView protocolDropDown;

  @NonNull
  public final FrameLayout scrollContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout searchingDeviceContainer;

  @NonNull
  public final RecyclerView searchingDeviceList;

  /**
   * Written with its full package name because the simple name ProgressBar already refers to the
   * imported common UI widget.
   */
  @NonNull
  public final android.widget.ProgressBar searchingProgressBar;

  @NonNull
  public final Button testPrintoutButton;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, and only after every lookup returned a view, so none of the
   * arguments reaching it is null.
   */
  private PrinterDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull Button checkConnectionButton,
      @NonNull Button confirmButton, @NonNull LinearLayout connectionInfoContainer,
      @NonNull TextView connectionInfoLabel, @NonNull TextView connectionInfoValueLabel,
      @NonNull TextView connectionTypeInfoLabel, @NonNull TextView connectionTypeLabel,
      @NonNull DeleteButton deleteDeviceButton, @NonNull View deleteDeviceSeparator,
      @NonNull LinearLayout deviceContainer, @NonNull RelativeLayout deviceInfoContainer,
      @NonNull EditText deviceIpAddress, @NonNull LinearLayout deviceLanConnectionParamContainer,
      @NonNull EditText deviceMacAddress, @NonNull EditText deviceNameInput,
      @NonNull EditText devicePort, @NonNull TextView deviceProtocolLabel,
      @NonNull LinearLayout deviceSettingsContainer, @NonNull LinearLayout dialogFrame,
      @NonNull ImageButton dismissButton, @NonNull ImageButton editConnectionParamsButton,
      @NonNull ImageView expandAnimationIcon, @NonNull ExpandableLayout expandableContainer,
      @NonNull ImageView icon, @NonNull ProgressBar progressBar,
      @NonNull DropDownView protocolDropDown, @NonNull FrameLayout scrollContainer,
      @NonNull ScrollView scrollView, @NonNull LinearLayout searchingDeviceContainer,
      @NonNull RecyclerView searchingDeviceList, @NonNull android.widget.ProgressBar searchingProgressBar,
      @NonNull Button testPrintoutButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.checkConnectionButton = checkConnectionButton;
    this.confirmButton = confirmButton;
    this.connectionInfoContainer = connectionInfoContainer;
    this.connectionInfoLabel = connectionInfoLabel;
    this.connectionInfoValueLabel = connectionInfoValueLabel;
    this.connectionTypeInfoLabel = connectionTypeInfoLabel;
    this.connectionTypeLabel = connectionTypeLabel;
    this.deleteDeviceButton = deleteDeviceButton;
    this.deleteDeviceSeparator = deleteDeviceSeparator;
    this.deviceContainer = deviceContainer;
    this.deviceInfoContainer = deviceInfoContainer;
    this.deviceIpAddress = deviceIpAddress;
    this.deviceLanConnectionParamContainer = deviceLanConnectionParamContainer;
    this.deviceMacAddress = deviceMacAddress;
    this.deviceNameInput = deviceNameInput;
    this.devicePort = devicePort;
    this.deviceProtocolLabel = deviceProtocolLabel;
    this.deviceSettingsContainer = deviceSettingsContainer;
    this.dialogFrame = dialogFrame;
    this.dismissButton = dismissButton;
    this.editConnectionParamsButton = editConnectionParamsButton;
    this.expandAnimationIcon = expandAnimationIcon;
    this.expandableContainer = expandableContainer;
    this.icon = icon;
    this.progressBar = progressBar;
    this.protocolDropDown = protocolDropDown;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.searchingDeviceContainer = searchingDeviceContainer;
    this.searchingDeviceList = searchingDeviceList;
    this.searchingProgressBar = searchingProgressBar;
    this.testPrintoutButton = testPrintoutButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Maps an already inflated view tree onto the fields; it works on a view from any source, not
   * only from inflate, as long as the required IDs exist under rootView.
   */
  @NonNull
  public static PrinterDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the error path below still knows
    // which lookup failed.
    int id;
    // Each break leaves this block early and skips the constructor call; the block never simply
    // runs off its end, because its last statement returns.
    missingId: {
      id = R.id.buttonsContainer;
      // findChildViewById searches inside rootView by ID and returns null rather than throwing
      // when nothing matches; its generic result takes the variable's type, so a view of a
      // different class with this ID fails the assignment with a ClassCastException instead.
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.checkConnectionButton;
      Button checkConnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (checkConnectionButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.connectionInfoContainer;
      LinearLayout connectionInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectionInfoContainer == null) {
        break missingId;
      }

      id = R.id.connectionInfoLabel;
      TextView connectionInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectionInfoLabel == null) {
        break missingId;
      }

      id = R.id.connectionInfoValueLabel;
      TextView connectionInfoValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectionInfoValueLabel == null) {
        break missingId;
      }

      id = R.id.connectionTypeInfoLabel;
      TextView connectionTypeInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectionTypeInfoLabel == null) {
        break missingId;
      }

      id = R.id.connectionTypeLabel;
      TextView connectionTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectionTypeLabel == null) {
        break missingId;
      }

      id = R.id.deleteDeviceButton;
      DeleteButton deleteDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteDeviceButton == null) {
        break missingId;
      }

      id = R.id.deleteDeviceSeparator;
      View deleteDeviceSeparator = ViewBindings.findChildViewById(rootView, id);
      if (deleteDeviceSeparator == null) {
        break missingId;
      }

      id = R.id.deviceContainer;
      LinearLayout deviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainer == null) {
        break missingId;
      }

      id = R.id.deviceInfoContainer;
      RelativeLayout deviceInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoContainer == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, not resource name, which puts this
      // snake-case ID between deviceInfoContainer and deviceLanConnectionParamContainer; that
      // order decides which ID is reported when several are missing.
      id = R.id.device_ip_address;
      EditText deviceIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceIpAddress == null) {
        break missingId;
      }

      id = R.id.deviceLanConnectionParamContainer;
      LinearLayout deviceLanConnectionParamContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceLanConnectionParamContainer == null) {
        break missingId;
      }

      id = R.id.device_mac_address;
      EditText deviceMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceMacAddress == null) {
        break missingId;
      }

      id = R.id.deviceNameInput;
      EditText deviceNameInput = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameInput == null) {
        break missingId;
      }

      id = R.id.device_port;
      EditText devicePort = ViewBindings.findChildViewById(rootView, id);
      if (devicePort == null) {
        break missingId;
      }

      id = R.id.deviceProtocolLabel;
      TextView deviceProtocolLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceProtocolLabel == null) {
        break missingId;
      }

      id = R.id.deviceSettingsContainer;
      LinearLayout deviceSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettingsContainer == null) {
        break missingId;
      }

      id = R.id.dialogFrame;
      LinearLayout dialogFrame = ViewBindings.findChildViewById(rootView, id);
      if (dialogFrame == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      ImageButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.editConnectionParamsButton;
      ImageButton editConnectionParamsButton = ViewBindings.findChildViewById(rootView, id);
      if (editConnectionParamsButton == null) {
        break missingId;
      }

      id = R.id.expandAnimationIcon;
      ImageView expandAnimationIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandAnimationIcon == null) {
        break missingId;
      }

      id = R.id.expandableContainer;
      ExpandableLayout expandableContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.protocolDropDown;
      DropDownView protocolDropDown = ViewBindings.findChildViewById(rootView, id);
      if (protocolDropDown == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FrameLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchingDeviceContainer;
      LinearLayout searchingDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchingDeviceContainer == null) {
        break missingId;
      }

      id = R.id.searchingDeviceList;
      RecyclerView searchingDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (searchingDeviceList == null) {
        break missingId;
      }

      id = R.id.searchingProgressBar;
      android.widget.ProgressBar searchingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchingProgressBar == null) {
        break missingId;
      }

      id = R.id.testPrintoutButton;
      Button testPrintoutButton = ViewBindings.findChildViewById(rootView, id);
      if (testPrintoutButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeeded; the cast to RelativeLayout comes
      // last, so a root of another type surfaces as a ClassCastException only after the children
      // were found.
      return new PrinterDialogBinding((RelativeLayout) rootView, buttonsContainer,
          checkConnectionButton, confirmButton, connectionInfoContainer, connectionInfoLabel,
          connectionInfoValueLabel, connectionTypeInfoLabel, connectionTypeLabel,
          deleteDeviceButton, deleteDeviceSeparator, deviceContainer, deviceInfoContainer,
          deviceIpAddress, deviceLanConnectionParamContainer, deviceMacAddress, deviceNameInput,
          devicePort, deviceProtocolLabel, deviceSettingsContainer, dialogFrame, dismissButton,
          editConnectionParamsButton, expandAnimationIcon, expandableContainer, icon, progressBar,
          protocolDropDown, scrollContainer, scrollView, searchingDeviceContainer,
          searchingDeviceList, searchingProgressBar, testPrintoutButton, title);
    }
    // Runs only after a break, and id still holds the ID whose lookup returned null, so the
    // message names the first missing view in lookup order. Example: if only confirmButton is
    // absent, the first two lookups pass, the third breaks with id set to R.id.confirmButton, and
    // the message ends with that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static PrinterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false while still passing parent, so the parent can supply
    // LayoutParams for the root; attaching separately keeps the returned view the layout's own
    // root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.printer_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }
}
