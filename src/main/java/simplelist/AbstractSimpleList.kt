package simplelist

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.adapter.ItemListAdapter
import androidx.viewbinding.ViewBinding

abstract class AbstractSimpleList(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Stored as the root view's tag. position starts at 0 and a click reports whatever value was
     * last stored here, so it has to track the row's current index.
     */
    class ViewTagHolder(val binding: ViewBinding) {
        var position: Int = 0
    }

    var adapter: ItemListAdapter<Any>? = null
        private set

    abstract var itemContainer: ViewGroup


    fun setAdapter(simpleAdapter: ItemListAdapter<*>) {
        adapter = simpleAdapter as ItemListAdapter<Any>
        simpleAdapter.setOnItemClickListener(this)
    }


    companion object {
        /**
         * Click dispatcher entry (ClickDispatcher kind 6): selects the row whose tag was clicked.
         */
        @JvmStatic
        fun onItemClicked(adapter: ItemListAdapter<*>, view: android.view.View) {
            adapter.selectItem((view.tag as ViewTagHolder).position)
        }

        // Inflates an item and tags its root with a holder, so a click can report the item's position
        fun createHolder(adapter: ItemListAdapter<Any>, list: AbstractSimpleList): ViewBinding {
            val holder = adapter.onCreateViewHolder(list.itemContainer)
            holder.root.setOnClickListener {
                // The tag is read only when the click happens, so setting it after the listener is
                // fine. If the tag is replaced with another type, this cast throws.
                adapter.selectItem((it.tag as ViewTagHolder).position)
            }
            holder.root.tag = ViewTagHolder(holder)
            return holder
        }
    }

}
