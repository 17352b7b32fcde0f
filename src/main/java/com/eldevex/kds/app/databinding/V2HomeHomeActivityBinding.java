/*
 * Wraps the home screen layout with its drawer, toolbar, dialogs and progress area, and gives each
 * named view a typed field so callers never look views up by id themselves. Callers use one of the
 * inflate overloads, which inflates the layout and passes the result to bind, or call bind
 * directly on an already inflated root. bind finds every required view in a fixed order, and the
 * private constructor only stores what bind found. All fields are final and set once, so a binding
 * always matches the view tree it was built from.
 */
package com.eldevex.kds.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.eldevex.common_ui.view.widget.InfoDisplayView;
import com.eldevex.common_ui.view.widget.TextView;
import com.eldevex.kds.app.R;
import com.eldevex.kds.app.ui.home.dialog.filterSetting.FiltersSettingsDialog;
import com.eldevex.kds.app.ui.home.dialog.terminalDisabled.TerminalDisabledDialog;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Holds a reference to each required view of the home layout. Instances exist only after every
 * required view has been found, so no field is ever null. getRoot returns the outermost view,
 * which callers pass to setContentView or add to a parent.
 */
public final class V2HomeHomeActivityBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It is kept private and exposed through getRoot, which narrows
   * the interface's View return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawerLayout activityDrawerLayout;

  @NonNull
  public final FrameLayout activityDrawerMainContent;

  /**
   * Unlike its sibling fields, this is a nested binding for the included toolbar layout, not a
   * view. Its own fields give access to the toolbar's inner views.
   */
  @NonNull
  public final HomeActivityToolbarBinding activityToolbar;

  @NonNull
  public final TextView billLineViewLabel;

  @NonNull
  public final TextView billListViewLabel;

  @NonNull
  public final ImageView closeDrawerIcon;

  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final TextView drawerAboutAppButton;

  @NonNull
  public final TextView drawerBillLineCounter;

  @NonNull
  public final LinearLayout drawerBillLineViewContainer;

  @NonNull
  public final TextView drawerBillListCounter;

  @NonNull
  public final LinearLayout drawerBillListViewContainer;

  @NonNull
  public final TextView drawerCloseAllBillsButton;

  @NonNull
  public final TextView drawerCloseAppButton;

  @NonNull
  public final LinearLayout drawerHeaderContainer;

  @NonNull
  public final FrameLayout drawerLayoutContainer;

  @NonNull
  public final ImageView drawerLogoIcon;

  @NonNull
  public final RelativeLayout drawerMainContainer;

  @NonNull
  public final LinearLayout drawerMenuContainer;

  @NonNull
  public final TextView drawerMoreButton;

  @NonNull
  public final LinearLayout drawerMoreContainer;

  @NonNull
  public final ImageView drawerMoreIcon;

  @NonNull
  public final TextView drawerPlaceLabel;

  @NonNull
  public final ScrollView drawerScrollView;

  @NonNull
  public final TextView drawerSettingsLabel;

  /**
   * Filter settings dialog declared as a view inside this layout, so it lives in the same tree as
   * the screen. Showing or hiding it is up to the class's own code, not to this binding.
   */
  @NonNull
  public final FiltersSettingsDialog filterSettingsDialog;

  @NonNull
  public final InfoDisplayView infoDisplayView;

  @NonNull
  public final FrameLayout mainFrameContainer;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressMessage;

  /**
   * Like the filter dialog, this is a view embedded in the layout, found and cast in bind just as
   * the plain widgets are.
   */
  @NonNull
  public final TerminalDisabledDialog terminalDisabledDialog;

  @NonNull
  public final FrameLayout toolbarAlertContainer;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * is present and of the right type.
   */
  private V2HomeHomeActivityBinding(@NonNull FrameLayout rootView,
      @NonNull DrawerLayout activityDrawerLayout, @NonNull FrameLayout activityDrawerMainContent,
      @NonNull HomeActivityToolbarBinding activityToolbar, @NonNull TextView billLineViewLabel,
      @NonNull TextView billListViewLabel, @NonNull ImageView closeDrawerIcon,
      @NonNull FrameLayout dialogContainer, @NonNull TextView drawerAboutAppButton,
      @NonNull TextView drawerBillLineCounter, @NonNull LinearLayout drawerBillLineViewContainer,
      @NonNull TextView drawerBillListCounter, @NonNull LinearLayout drawerBillListViewContainer,
      @NonNull TextView drawerCloseAllBillsButton, @NonNull TextView drawerCloseAppButton,
      @NonNull LinearLayout drawerHeaderContainer, @NonNull FrameLayout drawerLayoutContainer,
      @NonNull ImageView drawerLogoIcon, @NonNull RelativeLayout drawerMainContainer,
      @NonNull LinearLayout drawerMenuContainer, @NonNull TextView drawerMoreButton,
      @NonNull LinearLayout drawerMoreContainer, @NonNull ImageView drawerMoreIcon,
      @NonNull TextView drawerPlaceLabel, @NonNull ScrollView drawerScrollView,
      @NonNull TextView drawerSettingsLabel, @NonNull FiltersSettingsDialog filterSettingsDialog,
      @NonNull InfoDisplayView infoDisplayView, @NonNull FrameLayout mainFrameContainer,
      @NonNull LinearLayout progressContainer, @NonNull TextView progressMessage,
      @NonNull TerminalDisabledDialog terminalDisabledDialog,
      @NonNull FrameLayout toolbarAlertContainer) {
    this.rootView = rootView;
    this.activityDrawerLayout = activityDrawerLayout;
    this.activityDrawerMainContent = activityDrawerMainContent;
    this.activityToolbar = activityToolbar;
    this.billLineViewLabel = billLineViewLabel;
    this.billListViewLabel = billListViewLabel;
    this.closeDrawerIcon = closeDrawerIcon;
    this.dialogContainer = dialogContainer;
    this.drawerAboutAppButton = drawerAboutAppButton;
    this.drawerBillLineCounter = drawerBillLineCounter;
    this.drawerBillLineViewContainer = drawerBillLineViewContainer;
    this.drawerBillListCounter = drawerBillListCounter;
    this.drawerBillListViewContainer = drawerBillListViewContainer;
    this.drawerCloseAllBillsButton = drawerCloseAllBillsButton;
    this.drawerCloseAppButton = drawerCloseAppButton;
    this.drawerHeaderContainer = drawerHeaderContainer;
    this.drawerLayoutContainer = drawerLayoutContainer;
    this.drawerLogoIcon = drawerLogoIcon;
    this.drawerMainContainer = drawerMainContainer;
    this.drawerMenuContainer = drawerMenuContainer;
    this.drawerMoreButton = drawerMoreButton;
    this.drawerMoreContainer = drawerMoreContainer;
    this.drawerMoreIcon = drawerMoreIcon;
    this.drawerPlaceLabel = drawerPlaceLabel;
    this.drawerScrollView = drawerScrollView;
    this.drawerSettingsLabel = drawerSettingsLabel;
    this.filterSettingsDialog = filterSettingsDialog;
    this.infoDisplayView = infoDisplayView;
    this.mainFrameContainer = mainFrameContainer;
    this.progressContainer = progressContainer;
    this.progressMessage = progressMessage;
    this.terminalDisabledDialog = terminalDisabledDialog;
    this.toolbarAlertContainer = toolbarAlertContainer;
  }

  /**
   * Returns the same FrameLayout that bind was given and cast. For a binding made by inflate, this
   * is the freshly inflated tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root's layout parameters are then left to
   * whoever adds it to a parent later.
   */
  @NonNull
  public static V2HomeHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is dereferenced
   * to add the root. With a null parent and false, this behaves like the one-argument overload.
   */
  @NonNull
  public static V2HomeHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // here still lets the root's layout attributes become real layout parameters. Attaching is
    // done by hand below, so the return value is always the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.v2_home_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the inflated root whether or not it was just added to the parent. A missing
    // view throws from bind, and the root stays in the parent in that case.
    return bind(root);
  }

  /**
   * Finds each required view under rootView and fails fast on the first one missing.
   * ViewBindings.findChildViewById searches the root's children and their subtrees, not the root
   * itself. A view of the wrong class fails its cast with ClassCastException instead of reaching
   * the missing-id message.
   */
  @NonNull
  public static V2HomeHomeActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which is what the error message below reports.
    int id;
    // The labeled block gives every lookup a single exit: a break jumps past the return to the
    // error code. Normal completion always ends in the return at the bottom of the block.
    missingId: {
      id = R.id.activity_drawer_layout;
      DrawerLayout activityDrawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityDrawerLayout == null) {
        break missingId;
      }

      id = R.id.activity_drawer_main_content;
      FrameLayout activityDrawerMainContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityDrawerMainContent == null) {
        break missingId;
      }

      id = R.id.activity_toolbar;
      // Looked up as a plain View because the field stores a binding, not a widget. A null result
      // breaks out like every other lookup.
      View activityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityToolbar == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup. If the toolbar layout lacks one of its own
      // views, that bind throws its own exception, and this method's later checks never run.
      HomeActivityToolbarBinding binding_activityToolbar = HomeActivityToolbarBinding.bind(activityToolbar);

      id = R.id.bill_line_view_label;
      TextView billLineViewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billLineViewLabel == null) {
        break missingId;
      }

      id = R.id.bill_list_view_label;
      TextView billListViewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (billListViewLabel == null) {
        break missingId;
      }

      id = R.id.close_drawer_icon;
      ImageView closeDrawerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeDrawerIcon == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      FrameLayout dialogContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.drawer_about_app_button;
      TextView drawerAboutAppButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawerAboutAppButton == null) {
        break missingId;
      }

      id = R.id.drawer_bill_line_counter;
      TextView drawerBillLineCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawerBillLineCounter == null) {
        break missingId;
      }

      id = R.id.drawer_bill_line_view_container;
      LinearLayout drawerBillLineViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerBillLineViewContainer == null) {
        break missingId;
      }

      id = R.id.drawer_bill_list_counter;
      TextView drawerBillListCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawerBillListCounter == null) {
        break missingId;
      }

      id = R.id.drawer_bill_list_view_container;
      LinearLayout drawerBillListViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerBillListViewContainer == null) {
        break missingId;
      }

      id = R.id.drawer_close_all_bills_button;
      TextView drawerCloseAllBillsButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawerCloseAllBillsButton == null) {
        break missingId;
      }

      id = R.id.drawer_close_app_button;
      TextView drawerCloseAppButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawerCloseAppButton == null) {
        break missingId;
      }

      id = R.id.drawer_header_container;
      LinearLayout drawerHeaderContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerHeaderContainer == null) {
        break missingId;
      }

      id = R.id.drawer_layout_container;
      FrameLayout drawerLayoutContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerLayoutContainer == null) {
        break missingId;
      }

      id = R.id.drawer_logo_icon;
      ImageView drawerLogoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawerLogoIcon == null) {
        break missingId;
      }

      id = R.id.drawer_main_container;
      RelativeLayout drawerMainContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerMainContainer == null) {
        break missingId;
      }

      id = R.id.drawer_menu_container;
      LinearLayout drawerMenuContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuContainer == null) {
        break missingId;
      }

      id = R.id.drawer_more_button;
      TextView drawerMoreButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawerMoreButton == null) {
        break missingId;
      }

      id = R.id.drawer_more_container;
      LinearLayout drawerMoreContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerMoreContainer == null) {
        break missingId;
      }

      id = R.id.drawer_more_icon;
      ImageView drawerMoreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (drawerMoreIcon == null) {
        break missingId;
      }

      id = R.id.drawer_place_label;
      TextView drawerPlaceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawerPlaceLabel == null) {
        break missingId;
      }

      id = R.id.drawer_scroll_view;
      ScrollView drawerScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (drawerScrollView == null) {
        break missingId;
      }

      id = R.id.drawer_settings_label;
      TextView drawerSettingsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (drawerSettingsLabel == null) {
        break missingId;
      }

      id = R.id.filter_settings_dialog;
      // Cast to the custom dialog class. The layout must declare this element with that exact
      // class or a subclass, or the cast throws.
      FiltersSettingsDialog filterSettingsDialog = (FiltersSettingsDialog) ViewBindings.findChildViewById(rootView, id);
      if (filterSettingsDialog == null) {
        break missingId;
      }

      id = R.id.info_display_view;
      InfoDisplayView infoDisplayView = (InfoDisplayView) ViewBindings.findChildViewById(rootView, id);
      if (infoDisplayView == null) {
        break missingId;
      }

      id = R.id.main_frame_container;
      FrameLayout mainFrameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainFrameContainer == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.terminal_disabled_dialog;
      TerminalDisabledDialog terminalDisabledDialog = (TerminalDisabledDialog) ViewBindings.findChildViewById(rootView, id);
      if (terminalDisabledDialog == null) {
        break missingId;
      }

      // This is the last required lookup. Once it succeeds, every local holds a non-null view and
      // control falls through to the constructor call.
      id = R.id.toolbar_alert_container;
      FrameLayout toolbarAlertContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarAlertContainer == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout. If a caller passes a root of another type, this
      // throws ClassCastException even though every child was found.
      return new V2HomeHomeActivityBinding((FrameLayout) rootView, activityDrawerLayout,
          activityDrawerMainContent, binding_activityToolbar, billLineViewLabel, billListViewLabel,
          closeDrawerIcon, dialogContainer, drawerAboutAppButton, drawerBillLineCounter,
          drawerBillLineViewContainer, drawerBillListCounter, drawerBillListViewContainer,
          drawerCloseAllBillsButton, drawerCloseAppButton, drawerHeaderContainer,
          drawerLayoutContainer, drawerLogoIcon, drawerMainContainer, drawerMenuContainer,
          drawerMoreButton, drawerMoreContainer, drawerMoreIcon, drawerPlaceLabel,
          drawerScrollView, drawerSettingsLabel, filterSettingsDialog, infoDisplayView,
          mainFrameContainer, progressContainer, progressMessage, terminalDisabledDialog,
          toolbarAlertContainer);
    }
    // Reached only through a break, so id names the first missing view in lookup order. For
    // example, if progress_message is absent, the name comes back in the
    // package:id/progress_message form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never get a half-filled binding. The message
    // carries the full resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
