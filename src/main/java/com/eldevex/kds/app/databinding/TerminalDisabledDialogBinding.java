/*
 * Binds the terminal_disabled_dialog layout, whose RelativeLayout root carries two buttons, a
 * settings ImageButton inside a LinearLayout, two images and two text labels. The inflate
 * overloads inflate the layout detached, add it to the parent only on request, and hand the root
 * to bind. bind resolves eight children by id and throws a NullPointerException naming the first
 * one absent. The root is exposed twice, through getRoot and through terminalIsDisabledContainer.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldevex.common_ui.view.widget.Button;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class TerminalDisabledDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Button and TextView in this class are the common_ui widget classes imported above, not the
   * android.widget ones, so the layout must declare those classes or the casts in bind fail.
   */
  @NonNull
  public final Button activateTerminalButton;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView byEldeVexLabel;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final ImageButton settingButton;

  @NonNull
  public final LinearLayout settingButtonContainer;

  /**
   * Same object as rootView: bind takes it from the root by cast, not by id lookup.
   */
  @NonNull
  public final RelativeLayout terminalIsDisabledContainer;

  @NonNull
  public final TextView terminalLabel;

  /**
   * Only bind calls this, after confirming every view exists; the order of the arguments must
   * follow this parameter list.
   */
  private TerminalDisabledDialogBinding(@NonNull RelativeLayout rootView,
                                        @NonNull Button activateTerminalButton,
                                        @NonNull ImageView background, @NonNull TextView byEldeVexLabel,
                                        @NonNull ImageView logoIcon, @NonNull Button logoutButton,
                                        @NonNull ImageButton settingButton,
                                        @NonNull LinearLayout settingButtonContainer,
                                        @NonNull RelativeLayout terminalIsDisabledContainer,
                                        @NonNull TextView terminalLabel) {
    this.rootView = rootView;
    this.activateTerminalButton = activateTerminalButton;
    this.background = background;
    this.byEldeVexLabel = byEldeVexLabel;
    this.logoIcon = logoIcon;
    this.logoutButton = logoutButton;
    this.settingButton = settingButton;
    this.settingButtonContainer = settingButtonContainer;
    this.terminalIsDisabledContainer = terminalIsDisabledContainer;
    this.terminalLabel = terminalLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TerminalDisabledDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false; otherwise parent.addView throws.
   */
  @NonNull
  public static TerminalDisabledDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the dialog's own root, which bind casts to
    // RelativeLayout; attaching happens on the next lines when requested.
    View root = inflater.inflate(R.layout.terminal_disabled_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The children are looked up in the alphabetical order of their field names, and that order
   * decides which id the exception reports when several views are missing.
   */
  @NonNull
  public static TerminalDisabledDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activateTerminalButton;
      Button activateTerminalButton = (Button) ViewBindings.findChildViewById(rootView, R.id.activateTerminalButton);
      if (activateTerminalButton == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        break missingId;
      }

      id = R.id.byEldeVexLabel;
      TextView byEldeVexLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.byEldeVexLabel);
      if (byEldeVexLabel == null) {
        break missingId;
      }

      id = R.id.logoIcon;
      ImageView logoIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logoIcon);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      Button logoutButton = (Button) ViewBindings.findChildViewById(rootView, R.id.logoutButton);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.settingButton;
      // The lookup searches the whole tree below the root, not only settingButtonContainer, so the
      // button binds wherever it sits in the layout.
      ImageButton settingButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.settingButton);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.settingButtonContainer;
      LinearLayout settingButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.settingButtonContainer);
      if (settingButtonContainer == null) {
        break missingId;
      }

      // The root is not searched for by id, so it is cast directly; id keeps the previous value,
      // which is harmless since the next lookup reassigns it first.
      RelativeLayout terminalIsDisabledContainer = (RelativeLayout) rootView;

      id = R.id.terminalLabel;
      TextView terminalLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.terminalLabel);
      if (terminalLabel == null) {
        break missingId;
      }

      return new TerminalDisabledDialogBinding((RelativeLayout) rootView, activateTerminalButton,
          background, byEldeVexLabel, logoIcon, logoutButton, settingButton, settingButtonContainer,
          terminalIsDisabledContainer, terminalLabel);
    }
    // The full resource name of the first missing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
