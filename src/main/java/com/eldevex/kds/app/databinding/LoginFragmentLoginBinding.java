/*
 * Binds a login form fragment layout whose RelativeLayout root is exposed twice, as getRoot() and
 * as loginForm, alongside text fields for login, password and supportPassword and the demo and
 * loginButton buttons. bind looks up the five child views by id in order and constructs the object
 * only when all are present; the inflate overloads inflate the layout and delegate to bind.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.common_ui.view.widget.Button;
import com.eldevex.common_ui.view.widget.EditText;
import com.eldevex.kds.app.R;

public final class LoginFragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button demo;

  @NonNull
  public final EditText login;

  @NonNull
  public final Button loginButton;

  /**
   * Same object as the root: bind assigns rootView here rather than searching for an id.
   */
  @NonNull
  public final RelativeLayout loginForm;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText supportPassword;

  private LoginFragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button demo,
      @NonNull EditText login, @NonNull Button loginButton, @NonNull RelativeLayout loginForm,
      @NonNull EditText password, @NonNull EditText supportPassword) {
    this.rootView = rootView;
    this.demo = demo;
    this.login = login;
    this.loginButton = loginButton;
    this.loginForm = loginForm;
    this.password = password;
    this.supportPassword = supportPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attaching, so the root receives no LayoutParams from a parent at inflate
   * time.
   */
  @NonNull
  public static LoginFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent is used only to build LayoutParams during inflation; attaching is done by addView,
   * which needs parent non-null.
   */
  @NonNull
  public static LoginFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.demo;
      Button demo = ViewBindings.findChildViewById(rootView, id);
      if (demo == null) {
        break missingId;
      }

      id = R.id.login;
      EditText login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot trigger the missing-view path; id still holds the
      // loginButton id but the password lookup overwrites it next.
      RelativeLayout loginForm = (RelativeLayout) rootView;

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.supportPassword;
      // Checked last, so the message names supportPassword only when demo, login, loginButton and
      // password were all found.
      EditText supportPassword = ViewBindings.findChildViewById(rootView, id);
      if (supportPassword == null) {
        break missingId;
      }

      return new LoginFragmentLoginBinding((RelativeLayout) rootView, demo, login, loginButton,
          loginForm, password, supportPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
