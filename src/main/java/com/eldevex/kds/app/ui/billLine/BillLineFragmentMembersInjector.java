package com.eldevex.kds.app.ui.billLine;

import injection.MembersInjector;

import providers.Provider;

public final class BillLineFragmentMembersInjector implements MembersInjector<BillLineFragment> {
    public static MembersInjector<BillLineFragment> create(Provider<BillLinePresenter> presenterProvider) {
        return new BillLineFragmentMembersInjector();
    }

    /**
     * Plain field assignment. Call it before anything that reads fragment.presenter, such as the
     * adapter.
     */
    public static void injectPresenter(BillLineFragment instance, BillLinePresenter presenter) {
        instance.presenter = presenter;
    }
}
