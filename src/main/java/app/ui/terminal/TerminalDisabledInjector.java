package app.ui.terminal;

import com.eldevex.kds.app.ui.home.dialog.terminalDisabled.TerminalDisabledDialog;

public final class TerminalDisabledInjector implements y7.a_2<TerminalDisabledDialog> {
  public static y7.a_2<TerminalDisabledDialog> create(
      z7.c_2<TerminalDisabledPresenter> presenterProvider) {
    return new TerminalDisabledInjector();
  }

  /**
   * Writes the presenter straight into the dialog's public field; instance must not be null.
   */
  public static void injectPresenter(TerminalDisabledDialog instance,
      TerminalDisabledPresenter presenter) {
    instance.presenter = presenter;
  }
}
