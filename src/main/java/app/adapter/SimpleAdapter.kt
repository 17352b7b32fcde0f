/*
 * Draws a list of items into the child views of an AbstractSimpleList's item container, creating
 * row bindings through reflection on the ViewBinding class. Nothing is drawn until
 * setOnItemClickListener stores the container. After that, setOnItemClickListener and setItems
 * both redraw through refreshViews, which reuses tagged children in order and adds rows when they
 * run out.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import simplelist.AbstractSimpleList
import kotlin.reflect.KClass
import kotlin.reflect.full.functions

open class SimpleAdapter<VB : ViewBinding, Item>(
    val viewBindingKlass: KClass<VB>,
    val binder: (VB, Item, Boolean) -> Unit,
    val clickListener: (Item) -> Unit,
    items: List<Item>?
) : ItemListAdapter<Item> {

    var container: AbstractSimpleList? = null
    val items = ArrayList<Item>()
    /**
     * Inside this class the list is only read, by bindViewHolder, which tests membership with
     * equals.
     */
    val selectedItems = ArrayList<Item>()

    init {
        // The property initializers above run first, so items already exists here. The container
        // is still null, so the refresh inside setItems draws nothing.
        if (items != null) {
            setItems(items)
        }
    }

    override fun bindViewHolder(holder: ViewBinding, item: Item) {
        val isSelected = selectedItems.contains(item)
        binder(holder as VB, item, isSelected)
    }

    override fun setOnItemClickListener(container: AbstractSimpleList) {
        this.container = container
        refreshViews()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Finds the binding class's one-argument function named bind and calls it with the existing
     * view. The cast to VB is unchecked.
     */
    override fun createHolderForView(view: View): VB {
        return viewBindingKlass.functions.first { fn ->
            fn.name == "bind" && with (fn.parameters.size) { this == 1 }
        }.call(view) as VB
    }

    override fun getItem(position: Int): Item {
        return items[position]
    }

    override fun selectItem(position: Int) {
        clickListener(items[position])
    }

    /**
     * Calls the three-parameter inflate overload with attachToRoot false, so whoever receives the
     * binding adds its root.
     */
    override fun onCreateViewHolder(parent: ViewGroup): VB {
        return viewBindingKlass.functions.first { fn ->
            fn.name == "inflate" && with (fn.parameters.size) { this == 3 }
        }.call(LayoutInflater.from(parent.context), parent, false) as VB
    }

    /**
     * Hides every child first, so children past the last bound item stay GONE. Example: with five
     * tagged children and two items, children 0 and 1 are shown and rebound while 2 to 4 stay
     * hidden. With three items and two children, a third row is created and appended.
     */
    fun refreshViews() {
        container?.let {
            val childCount = it.itemContainer.childCount
            for (i in 0 until childCount) {
                it.itemContainer.getChildAt(i).visibility = View.GONE
            }
            it.adapter?.let { adapter ->
                val size = adapter.getItemCount()
                var childIndex = 0
                for (i in 0 until size) {
                    val item = adapter.getItem(i)
                    var holder: ViewBinding
                    // Reuse existing children, skipping views that aren't list items
                    do {
                        val itemContainer = it.itemContainer
                        holder = if (childIndex < itemContainer.childCount) {
                            val view = itemContainer.getChildAt(childIndex)
                            view.visibility = View.VISIBLE
                            adapter.createHolderForView(view)
                        } else {
                            AbstractSimpleList.createHolder(adapter, it)
                                .also { created -> itemContainer.addView(created.root) }
                        }
                        childIndex++
                    } while (holder.root.tag !is AbstractSimpleList.ViewTagHolder)
                    (holder.root.tag as AbstractSimpleList.ViewTagHolder).position = i
                    adapter.bindViewHolder(holder, item)
                }
            }
        }
    }

    fun setItems(items: List<Item>) {
        this.items.clear()
        this.items.addAll(items)
        refreshViews()
    }
}
