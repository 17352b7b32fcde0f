/*
 * Shows printers in an autocomplete list and restyles each row's two-line text. The first line is
 * shown larger in the primary color and the second smaller in the secondary color. Only the view
 * built by the base adapter is changed, and only when that view is the common_ui TextView.
 */
package adapters

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.autocomplete.AutoCompleteAdapter
import connectionstate.ConnectionStateLambda as ConnectionStateFormatter
import com.eldevex.common_ui.view.widget.TextView
import com.eldevex.kds.domain.model.device.Printer

class PrinterAdapter(context: Context, formatter: ConnectionStateFormatter<Printer>) : AutoCompleteAdapter<Printer>(context, formatter) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = super.getView(position, convertView, parent)
        if (v is TextView) {
            // The item must be a String with at least one newline, or the cast or split[1] throws.
            // Any text after a second newline is dropped from the row.
            val text = getItem(position) as String
            val split = text.split("\n")
            val ip = split[0]
            val name = split[1]
            val spannableString = SpannableString("$ip\n$name")
            spannableString.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(com.eldevex.common_ui.R.dimen.text_size_small), false), 0, ip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, com.eldevex.common_ui.R.color.text_primary_color)), 0, ip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The second range starts at ip.length + 1 to skip the newline. For "P1\nKitchen",
            // ip.length is 2 and the total length is 10, so the styles cover 0..2 and 3..10.
            spannableString.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(com.eldevex.common_ui.R.dimen.text_size_extra_tiny), false), ip.length + 1, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, com.eldevex.common_ui.R.color.text_secondary_color)), ip.length + 1, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            v.text = spannableString
        }
        return v
    }

}
