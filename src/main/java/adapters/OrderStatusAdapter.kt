/*
 * Lists OrderStatus values in an autocomplete dropdown and puts a per-status icon at the start of
 * each row, both in the closed field and in the open list. Each row's status is found by position
 * in the key order of the inherited items map, the same order getItemId uses. The icons are plain
 * fields the caller assigns before rows are drawn, and a null icon leaves that row without one.
 */
package adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.kds.order.OrderStatus
import app.ui.autocomplete.AutoCompleteAdapter
import selection.SelectionLambda as Formatter

class OrderStatusAdapter(context: Context, formatter: Formatter<OrderStatus>) : AutoCompleteAdapter<OrderStatus>(context, formatter) {

    var newIcon: Drawable? = null
    var inProgressIcon: Drawable? = null
    var readyIcon: Drawable? = null
    var packedIcon: Drawable? = null
    var receivedIcon: Drawable? = null

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * The ID is the hash of the key's string form widened to Long, so a key keeps the same ID when
     * its position changes. toList copies the keys on every call.
     */
    override fun getItemId(position: Int): Long = items.keys.toList()[position].toString().hashCode().toLong()

    fun setStatusDrawable(view: TextView, status: OrderStatus) {
        when (status) {
            // The relative variant puts the icon at the start side for the current layout
            // direction and clears the other three sides.
            OrderStatus.NEW -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(newIcon, null, null, null)
            OrderStatus.IN_PROGRESS -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(inProgressIcon, null, null, null)
            OrderStatus.READY -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(readyIcon, null, null, null)
            OrderStatus.PACKED -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(packedIcon, null, null, null)
            OrderStatus.RECEIVED -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(receivedIcon, null, null, null)
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = super.getDropDownView(position, convertView, parent)
        val status = items.keys.toList()[position] as OrderStatus
        setStatusDrawable(v as TextView, status)
        return v
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = super.getView(position, convertView, parent)
        val status = items.keys.toList()[position] as OrderStatus
        setStatusDrawable(v as TextView, status)
        return v
    }

}
