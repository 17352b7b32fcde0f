package com.eldevex.kds.domain.viewModel;

/**
 * What a labelled row of a bill says: that all (or all not hidden) orders are on the last status.
 */
public enum ItemBody {
    ALL_ACTIVE_HAVE_LAST_STATUS,
    ALL_HAVE_LAST_STATUS
}
