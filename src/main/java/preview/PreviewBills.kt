package preview

import android.content.Context
import app.functional.DateUtils
import app.kds.order.BillLineType
import app.kds.order.BillType
import app.kds.order.OrderStatus
import com.eldevex.kds.domain.model.Bill
import com.eldevex.kds.domain.model.BillLine
import com.eldevex.kds.domain.model.StatusPreparation

/**
 * The sample bill the settings screen shows in its preview: built in memory, never stored. Its
 * lines stand in each preparation status, opened some minutes apart.
 */
object PreviewBills {

    @JvmStatic
    fun create(context: Context?): Bill {
        val bill = Bill()
        bill.setUniqueId("preview")
        bill.setBillNumber("H35")
        bill.setBillType(BillType.DINE_IN)
        bill.setTableName("5")
        bill.setWaiterName("KDS")
        bill.setComment("-")
        bill.setOpenDate(DateUtils.nowMinusMinutes(25))
        OrderStatus.values().forEachIndexed { index, status ->
            val line = BillLine()
            line.setUniqueId("preview-$index")
            line.setBill(bill)
            line.setName("${index + 1}")
            line.setAmount(1.0)
            line.setCourse(1)
            line.setOrderNumber(1)
            line.setCreatedAt(DateUtils.nowMinusMinutes((5 * (index + 1)).toLong()))
            line.statusPreparationToOne.setTarget(StatusPreparation.getPreviewStatusPreparation(status, line, 5 * index))
            bill.addBillLine(line)
        }
        // An included addition of the first line, which the preview leaves out when included additions are hidden.
        val addition = BillLine()
        addition.setUniqueId("preview-addition")
        addition.setBill(bill)
        addition.setName("+")
        addition.setAmount(1.0)
        addition.setBillLineType(BillLineType.ADDITION)
        addition.setIncluded(true)
        addition.setParentBillLineUniqueId("preview-0")
        bill.addBillLine(addition)
        return bill
    }
}
