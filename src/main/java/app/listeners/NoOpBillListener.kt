/*
 * Implements BillItemCallback with handlers that ignore bill opened and closed events and return
 * false on long click.
 */
package app.listeners

import com.eldevex.kds.app.ui.bill.view.bill.BillItemCallback
import com.eldevex.kds.domain.viewModel.BillViewModel

/**
 * A no-op implementation of [BillItemCallback].
 */
class NoOpBillListener : BillItemCallback {

    override fun onBillOpened(billViewModel: BillViewModel) {

    }

    override fun onBillClosed(billViewModel: BillViewModel) {

    }

    override fun onBillLongClick(billViewModel: BillViewModel): Boolean {
        return false
    }
}
