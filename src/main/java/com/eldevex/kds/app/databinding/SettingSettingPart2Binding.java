/*
 * Gives typed access to the views of the setting_setting_part_2 layout: printer add and edit
 * buttons, order-printout printer and status drop-downs, a split-printout switch, and a sync
 * section with a radio group, a refresh button and two included sub-layouts. inflate inflates the
 * layout and forwards its root to bind, which locates each required child in turn. It also wraps
 * the two included sub-layouts in their own binding objects, then passes everything to the private
 * constructor. The included layouts' children are reached through those nested bindings rather
 * than through flat fields of this class, and nothing is reassigned after construction.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eldevex.common_ui.view.widget.Switch;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.settings.view.PickPrinterDropDownView;
import com.eldevex.kds.app.ui.settings.view.StatusPreparationDropDownView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class SettingSettingPart2Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton addPrinterButton;

  public final TextView cleatSyncTimesAndDownloadDataButton;

  public final ImageButton editPrinterButton;

  public final RadioButton enableIfMasterEnableRadioButton;

  public final LinearLayout orderPrintoutPrinterContainer;

  public final PickPrinterDropDownView orderPrintoutPrinterDropDown;

  public final LinearLayout orderPrintoutStatusContainer;

  public final StatusPreparationDropDownView orderPrintoutStatusDropDown;

  /**
   * Binding over the view with ID p2pSync_layout; its children are reached through this object.
   */
  public final P2pSyncTimeLayoutBinding p2pSyncLayout;

  public final RadioButton p2pSyncOffRadioButton;

  public final ImageButton refreshSyncButton;

  /**
   * Binding over the view with ID remote_serverSync_layout, built the same way as p2pSyncLayout.
   */
  public final RemoteServerSyncTimeLayoutBinding remoteServerSyncLayout;

  public final LinearLayout splitPrintoutByAmountContainer;

  public final Switch splitPrintoutByAmountSwitch;

  public final LinearLayout syncContainer;

  public final RadioGroup syncTypeRadioGroup;

  /**
   * Private so that only bind creates instances, and bind calls it only once every view and nested
   * binding has been obtained; the fields hold no nulls.
   */
  private SettingSettingPart2Binding(LinearLayout rootView, ImageButton addPrinterButton,
      TextView cleatSyncTimesAndDownloadDataButton, ImageButton editPrinterButton,
      RadioButton enableIfMasterEnableRadioButton, LinearLayout orderPrintoutPrinterContainer,
      PickPrinterDropDownView orderPrintoutPrinterDropDown,
      LinearLayout orderPrintoutStatusContainer,
      StatusPreparationDropDownView orderPrintoutStatusDropDown,
      P2pSyncTimeLayoutBinding p2pSyncLayout, RadioButton p2pSyncOffRadioButton,
      ImageButton refreshSyncButton, RemoteServerSyncTimeLayoutBinding remoteServerSyncLayout,
      LinearLayout splitPrintoutByAmountContainer, Switch splitPrintoutByAmountSwitch,
      LinearLayout syncContainer, RadioGroup syncTypeRadioGroup) {
    this.rootView = rootView;
    this.addPrinterButton = addPrinterButton;
    this.cleatSyncTimesAndDownloadDataButton = cleatSyncTimesAndDownloadDataButton;
    this.editPrinterButton = editPrinterButton;
    this.enableIfMasterEnableRadioButton = enableIfMasterEnableRadioButton;
    this.orderPrintoutPrinterContainer = orderPrintoutPrinterContainer;
    this.orderPrintoutPrinterDropDown = orderPrintoutPrinterDropDown;
    this.orderPrintoutStatusContainer = orderPrintoutStatusContainer;
    this.orderPrintoutStatusDropDown = orderPrintoutStatusDropDown;
    this.p2pSyncLayout = p2pSyncLayout;
    this.p2pSyncOffRadioButton = p2pSyncOffRadioButton;
    this.refreshSyncButton = refreshSyncButton;
    this.remoteServerSyncLayout = remoteServerSyncLayout;
    this.splitPrintoutByAmountContainer = splitPrintoutByAmountContainer;
    this.splitPrintoutByAmountSwitch = splitPrintoutByAmountSwitch;
    this.syncContainer = syncContainer;
    this.syncTypeRadioGroup = syncTypeRadioGroup;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SettingSettingPart2Binding inflate(LayoutInflater inflater) {
    // A null parent means no attachment and no LayoutParams derived from a container for the
    // inflated root.
    return inflate(inflater, null, false);
  }

  public static SettingSettingPart2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root rather than parent;
    // attaching, when asked for, is done by hand just below.
    View root = inflater.inflate(R.layout.setting_setting_part_2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingSettingPart2Binding bind(View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is set before each lookup and a null result breaks out of the block with it still set, so
    // the code after the block knows which view failed. The return at the end of the block is its
    // only normal exit. Order matters when several views are absent: if add_printer_button and
    // sync_type_radio_group are both missing, the message names add_printer_button because it is
    // checked first.
    missingId: {
      id = R.id.add_printer_button;
      ImageButton addPrinterButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (addPrinterButton == null) {
        break missingId;
      }

      id = R.id.cleat_sync_times_and_download_data_button;
      TextView cleatSyncTimesAndDownloadDataButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cleatSyncTimesAndDownloadDataButton == null) {
        break missingId;
      }

      id = R.id.edit_printer_button;
      ImageButton editPrinterButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (editPrinterButton == null) {
        break missingId;
      }

      id = R.id.enableIfMasterEnable_radio_button;
      RadioButton enableIfMasterEnableRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (enableIfMasterEnableRadioButton == null) {
        break missingId;
      }

      id = R.id.order_printout_printer_container;
      LinearLayout orderPrintoutPrinterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderPrintoutPrinterContainer == null) {
        break missingId;
      }

      id = R.id.order_printout_printer_drop_down;
      // The view with this ID must be a PickPrinterDropDownView; a different view class with this
      // ID fails the cast with ClassCastException, not with the missing-view message.
      PickPrinterDropDownView orderPrintoutPrinterDropDown = (PickPrinterDropDownView) ViewBindings.findChildViewById(rootView, id);
      if (orderPrintoutPrinterDropDown == null) {
        break missingId;
      }

      id = R.id.order_printout_status_container;
      LinearLayout orderPrintoutStatusContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orderPrintoutStatusContainer == null) {
        break missingId;
      }

      id = R.id.order_printout_status_drop_down;
      StatusPreparationDropDownView orderPrintoutStatusDropDown = (StatusPreparationDropDownView) ViewBindings.findChildViewById(rootView, id);
      if (orderPrintoutStatusDropDown == null) {
        break missingId;
      }

      id = R.id.p2pSync_layout;
      // The include is fetched as a plain View because its concrete type is the nested binding's
      // concern; this method only checks that it exists.
      View p2pSync_layout = ViewBindings.findChildViewById(rootView, id);
      if (p2pSync_layout == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the lookups and id is not updated for it, so
      // anything it throws leaves this method directly instead of being turned into the
      // missing-view message below.
      P2pSyncTimeLayoutBinding p2pSyncLayout = P2pSyncTimeLayoutBinding.bind(p2pSync_layout);

      id = R.id.p2pSyncOff_radio_button;
      RadioButton p2pSyncOffRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (p2pSyncOffRadioButton == null) {
        break missingId;
      }

      id = R.id.refresh_sync_button;
      ImageButton refreshSyncButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (refreshSyncButton == null) {
        break missingId;
      }

      id = R.id.remote_serverSync_layout;
      View remote_serverSync_layout = ViewBindings.findChildViewById(rootView, id);
      if (remote_serverSync_layout == null) {
        break missingId;
      }
      // Same pattern as the p2pSync include: found here, then bound by its own class before the
      // lookups continue.
      RemoteServerSyncTimeLayoutBinding remoteServerSyncLayout = RemoteServerSyncTimeLayoutBinding.bind(remote_serverSync_layout);

      id = R.id.split_printout_by_amount_container;
      LinearLayout splitPrintoutByAmountContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (splitPrintoutByAmountContainer == null) {
        break missingId;
      }

      id = R.id.split_printout_by_amount_switch;
      Switch splitPrintoutByAmountSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (splitPrintoutByAmountSwitch == null) {
        break missingId;
      }

      id = R.id.sync_container;
      LinearLayout syncContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (syncContainer == null) {
        break missingId;
      }

      id = R.id.sync_type_radio_group;
      RadioGroup syncTypeRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (syncTypeRadioGroup == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast fails after every child was
      // found.
      return new SettingSettingPart2Binding((LinearLayout) rootView, addPrinterButton,
          cleatSyncTimesAndDownloadDataButton, editPrinterButton, enableIfMasterEnableRadioButton,
          orderPrintoutPrinterContainer, orderPrintoutPrinterDropDown, orderPrintoutStatusContainer,
          orderPrintoutStatusDropDown, p2pSyncLayout, p2pSyncOffRadioButton, refreshSyncButton,
          remoteServerSyncLayout, splitPrintoutByAmountContainer, splitPrintoutByAmountSwitch, syncContainer,
          syncTypeRadioGroup);
    }
    // Converts the failing int ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
