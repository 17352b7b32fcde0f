/*
 * Assigns a BillLinePresenter to a BillLineFragment's presenter field under Dagger's
 * MembersInjector contract. injectMembers takes a presenter from the stored provider, while the
 * static injectPresenter lets BillLineFragment.onCreateView pass one it built itself.
 */
package com.eldevex.kds.app.ui.billLine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillLineFragmentMembersInjector implements MembersInjector<BillLineFragment> {
  public final Provider<BillLinePresenter> presenterProvider;

  public BillLineFragmentMembersInjector(Provider<BillLinePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BillLineFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

    public static MembersInjector<BillLineFragment> create(Provider<BillLinePresenter> presenterProvider) {
        return new BillLineFragmentMembersInjector(presenterProvider);
    }

    public static void injectPresenter(BillLineFragment instance, BillLinePresenter presenter) {
        instance.presenter = presenter;
    }
}
