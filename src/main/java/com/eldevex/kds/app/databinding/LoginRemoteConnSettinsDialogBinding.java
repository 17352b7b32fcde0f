/*
 * Binds a remote connection settings dialog rooted in a ScrollView, exposing app and demo server
 * radio buttons, a server type RadioGroup and Spinner, a default server Switch, a server name
 * EditText with a LinearLayout container, and save and cancel buttons. bind resolves nine child
 * ids in a fixed order and builds the object only if every one is found, throwing with the first
 * missing id otherwise. Both inflate overloads inflate this layout and finish in bind.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.widget.Button;
import com.eldevex.kds.app.R;

public final class LoginRemoteConnSettinsDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up by the id action_app_server; field names are camel case while these two layout ids
   * keep underscores, so a search for this view's id must use the underscored form.
   */
  @NonNull
  public final RadioButton actionAppServer;

  @NonNull
  public final RadioButton actionDemoServer;

  @NonNull
  public final Button cancelButton;

  /**
   * The platform android.widget.Switch, so its API is the framework one.
   */
  @NonNull
  public final Switch defaultServerSwitch;

  @NonNull
  public final Button saveButton;

  /**
   * A platform EditText, unlike the buttons, which come from the common_ui widget package.
   */
  @NonNull
  public final EditText serverName;

  @NonNull
  public final LinearLayout serverNameContainer;

  @NonNull
  public final RadioGroup serverTypeRadioGroup;

  @NonNull
  public final Spinner serverTypeSpinner;

  private LoginRemoteConnSettinsDialogBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton actionAppServer, @NonNull RadioButton actionDemoServer,
      @NonNull Button cancelButton, @NonNull Switch defaultServerSwitch, @NonNull Button saveButton,
      @NonNull EditText serverName, @NonNull LinearLayout serverNameContainer,
      @NonNull RadioGroup serverTypeRadioGroup, @NonNull Spinner serverTypeSpinner) {
    this.rootView = rootView;
    this.actionAppServer = actionAppServer;
    this.actionDemoServer = actionDemoServer;
    this.cancelButton = cancelButton;
    this.defaultServerSwitch = defaultServerSwitch;
    this.saveButton = saveButton;
    this.serverName = serverName;
    this.serverNameContainer = serverNameContainer;
    this.serverTypeRadioGroup = serverTypeRadioGroup;
    this.serverTypeSpinner = serverTypeSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRemoteConnSettinsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; when attachToParent is true the parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static LoginRemoteConnSettinsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_remote_conn_settins_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRemoteConnSettinsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      // The first lookup; if the app server button is missing, the message names action_app_server
      // even when later views are missing too.
      id = R.id.action_app_server;
      RadioButton actionAppServer = ViewBindings.findChildViewById(rootView, id);
      if (actionAppServer == null) {
        break missingId;
      }

      id = R.id.action_demo_server;
      RadioButton actionDemoServer = ViewBindings.findChildViewById(rootView, id);
      if (actionDemoServer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.defaultServerSwitch;
      Switch defaultServerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultServerSwitch == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.serverName;
      EditText serverName = ViewBindings.findChildViewById(rootView, id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.serverNameContainer;
      LinearLayout serverNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (serverNameContainer == null) {
        break missingId;
      }

      id = R.id.serverTypeRadioGroup;
      RadioGroup serverTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (serverTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.serverTypeSpinner;
      Spinner serverTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (serverTypeSpinner == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast; a different root type throws
      // ClassCastException after all nine lookups succeeded.
      return new LoginRemoteConnSettinsDialogBinding((ScrollView) rootView, actionAppServer,
          actionDemoServer, cancelButton, defaultServerSwitch, saveButton, serverName,
          serverNameContainer, serverTypeRadioGroup, serverTypeSpinner);
    }
    // Resolves the id to its resource name so the NullPointerException message reads by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
