/*
 * Gives typed access to the views of the setting_setting_part_1 layout: a LinearLayout root with
 * version labels, terminal IP and unique-ID labels, a download button and several containers.
 * Either inflate overload inflates that layout and hands its root to bind, which finds every
 * required child by ID and passes them all to the private constructor. The public final fields and
 * getRoot then keep returning the views found at bind time. Callers that already hold an inflated
 * view can skip inflate and call bind directly.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldevex.common_ui.view.widget.Button;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class SettingSettingPart1Binding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView actualVersionLabel;

  public final Button downloadTestVersionButton;

  public final LinearLayout informationContainer;

  public final TextView nameLabel;

  public final LinearLayout newVersionButton;

  public final LinearLayout newVersionContainer;

  public final TextView terminalIpLabel;

  public final TextView terminalIpTitleLabel;

  public final TextView terminalUniqueIdLabel;

  public final TextView updateJustLabel;

  public final TextView versionLabel;

  public final LinearLayout versionUpdateContainer;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view; no field here is ever null.
   */
  private SettingSettingPart1Binding(LinearLayout rootView, TextView actualVersionLabel,
      Button downloadTestVersionButton, LinearLayout informationContainer, TextView nameLabel,
      LinearLayout newVersionButton, LinearLayout newVersionContainer, TextView terminalIpLabel,
      TextView terminalIpTitleLabel, TextView terminalUniqueIdLabel, TextView updateJustLabel,
      TextView versionLabel, LinearLayout versionUpdateContainer) {
    this.rootView = rootView;
    this.actualVersionLabel = actualVersionLabel;
    this.downloadTestVersionButton = downloadTestVersionButton;
    this.informationContainer = informationContainer;
    this.nameLabel = nameLabel;
    this.newVersionButton = newVersionButton;
    this.newVersionContainer = newVersionContainer;
    this.terminalIpLabel = terminalIpLabel;
    this.terminalIpTitleLabel = terminalIpTitleLabel;
    this.terminalUniqueIdLabel = terminalUniqueIdLabel;
    this.updateJustLabel = updateJustLabel;
    this.versionLabel = versionLabel;
    this.versionUpdateContainer = versionUpdateContainer;
  }

  @Override
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, cast to LinearLayout there; nothing is
    // inflated again.
    return rootView;
  }

  public static SettingSettingPart1Binding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for, so the root's
    // layout width and height attributes from the XML are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  public static SettingSettingPart1Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, because attaching
    // through the inflater would make it return parent instead of the layout's own root, which
    // bind needs; parent is still passed so the root gets LayoutParams suited to that container.
    View root = inflater.inflate(R.layout.setting_setting_part_1, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingSettingPart1Binding bind(View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming the view that
    // was not found. The block only ends normally through its return, so the code after it runs
    // only after a failed lookup. Lookups run in field order, which decides the reported ID when
    // several are absent: with both name_label and version_label missing, the message names
    // name_label.
    missingId: {
      id = R.id.actual_version_label;
      // A view that has this ID but is not this TextView class fails the cast with
      // ClassCastException instead of producing the missing-view message.
      TextView actualVersionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actualVersionLabel == null) {
        break missingId;
      }

      id = R.id.download_test_version_button;
      Button downloadTestVersionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (downloadTestVersionButton == null) {
        break missingId;
      }

      id = R.id.information_container;
      LinearLayout informationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (informationContainer == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.new_version_button;
      LinearLayout newVersionButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newVersionButton == null) {
        break missingId;
      }

      id = R.id.new_version_container;
      LinearLayout newVersionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newVersionContainer == null) {
        break missingId;
      }

      id = R.id.terminal_ip_label;
      TextView terminalIpLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (terminalIpLabel == null) {
        break missingId;
      }

      id = R.id.terminal_ip_title_label;
      TextView terminalIpTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (terminalIpTitleLabel == null) {
        break missingId;
      }

      id = R.id.terminal_unique_id_label;
      TextView terminalUniqueIdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (terminalUniqueIdLabel == null) {
        break missingId;
      }

      id = R.id.update_just_label;
      TextView updateJustLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateJustLabel == null) {
        break missingId;
      }

      id = R.id.version_label;
      TextView versionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      id = R.id.version_update_container;
      LinearLayout versionUpdateContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (versionUpdateContainer == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails this cast only after all
      // children were found.
      return new SettingSettingPart1Binding((LinearLayout) rootView, actualVersionLabel,
          downloadTestVersionButton, informationContainer, nameLabel, newVersionButton,
          newVersionContainer, terminalIpLabel, terminalIpTitleLabel, terminalUniqueIdLabel,
          updateJustLabel, versionLabel, versionUpdateContainer);
    }
    // getResourceName turns the int ID into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
