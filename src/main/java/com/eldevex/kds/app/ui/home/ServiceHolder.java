/*
 * Holds one BaseFragment reference, set once in the constructor.
 */
package com.eldevex.kds.app.ui.home;

import app.kds.ui.BaseFragment;

public final class ServiceHolder {

    public final BaseFragment target;

    public ServiceHolder(BaseFragment target) {
        this.target = target;
    }
}
