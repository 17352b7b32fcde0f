/*
 * Dagger members injector for TerminalDisabledDialog: injectMembers takes a presenter from the
 * provider on each call and writes it into the dialog's presenter field through injectPresenter,
 * which can also be called directly.
 */
package app.ui.terminal;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.eldevex.kds.app.ui.home.dialog.terminalDisabled.TerminalDisabledDialog;

public final class TerminalDisabledInjector implements MembersInjector<TerminalDisabledDialog> {
  public final Provider<TerminalDisabledPresenter> presenterProvider;

  public TerminalDisabledInjector(Provider<TerminalDisabledPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TerminalDisabledDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<TerminalDisabledDialog> create(
      Provider<TerminalDisabledPresenter> presenterProvider) {
    return new TerminalDisabledInjector(presenterProvider);
  }

  public static void injectPresenter(TerminalDisabledDialog instance,
      TerminalDisabledPresenter presenter) {
    instance.presenter = presenter;
  }
}
