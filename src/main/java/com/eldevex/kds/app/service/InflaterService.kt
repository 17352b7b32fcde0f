/*
 * Hands out ViewBinding instances, reusing views that were inflated ahead of time when possible.
 * cachedViews maps a layout resource id to a queue of ready views. preloadLayouts fills that queue
 * through a chain of AsyncLayoutInflater calls in which each completion starts the next. get looks
 * up the layout from the binding class name and then either binds a cached view or inflates a new
 * one. Both paths find the binding's static methods through reflection.
 */
package com.eldevex.kds.app.service

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import app.functional.StringUtils.convertToResourceName
import app.functional.BillDisplay.measure
import androidx.viewbinding.ViewBinding as ViewBindingBase
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import kotlin.reflect.KClass
import kotlin.reflect.full.staticFunctions

class InflaterService (context: Context) {
    internal class LayoutIdQueue {
        /**
         * Holds the ids still to inflate for one preload chain. Each preloadLayouts call builds
         * its own queue, so chains for the same layout can run side by side.
         */
        var ids: LinkedBlockingDeque<Int>? = null
    }

    /**
     * Keyed by layout resource id. Each queue holds views inflated without a parent, so they carry
     * no parent layout params.
     */
    val cachedViews = ConcurrentHashMap<Int, Queue<View>>()

    val asyncInflater = AsyncLayoutInflater(context)

    // Caches the inflated view and starts inflating the next queued layout
    private fun preloadNextQueuedLayout(queue: LayoutIdQueue, view: View, layoutResId: Int, parent: ViewGroup?) {
        // Runs as the AsyncLayoutInflater callback. It stores the finished view and then polls one
        // more id, so the views of a chain are inflated one at a time.
        var layouts = cachedViews[layoutResId]
        if (layouts == null) {
            layouts = LinkedBlockingQueue()
            cachedViews[layoutResId] = layouts
        }
        layouts.add(view)

        queue.ids?.poll()?.let { nextId ->
            asyncInflater.inflate(nextId, null) { inflatedView, resId, root ->
                preloadNextQueuedLayout(queue, inflatedView, resId, root)
            }
        }
    }

    fun <VB: ViewBindingBase> get(context: Context, viewBindingKlass: KClass<VB>, group: ViewGroup? = null, attachToRoot: Boolean = false): VB {
        val pkgName = context.packageName
        val resources = context.resources
        // The "Binding" suffix is removed from the class simple name before it is converted to a
        // resource name. getIdentifier returns 0 when no such layout exists.
        val layoutResourceId = resources.getIdentifier(convertToResourceName(viewBindingKlass.simpleName?.replace("Binding", "")), "layout", pkgName)
        var inflatedView: View? = null
        if (layoutResourceId != 0) {
            synchronized(this) {
                cachedViews[layoutResourceId]?.let { layouts ->
                    while (true) {
                        if (layouts.peek() == null) {
                            Log.e(InflaterService::class.java.canonicalName, "queue has no cache view to return!")
                            break
                        } else {
                            val view = layouts.poll()
                            if (view != null) {
                                Log.e(InflaterService::class.java.canonicalName, "return cached view")
                                inflatedView = view
                                break
                            }
                        }
                    }
                }
            }

            if (inflatedView != null) {
                measure("inflate view ${viewBindingKlass.simpleName} with  cached layout")

                // This path needs a static bind with exactly one parameter. If none exists, first
                // throws NoSuchElementException.
                val viewBinding = viewBindingKlass.staticFunctions.first{ it.name == "bind" && it.parameters.size == 1 }.call(inflatedView!!) as VB
                viewBinding?.let {
                    // A cached view's root is added to the group only when attachToRoot is set.
                    if (attachToRoot) group?.addView(viewBinding.getRoot())
                }
                measure("inflate view ${viewBindingKlass.simpleName} with  cached layout")

                return viewBinding
            }

        } else {
            Log.e("InflateService", "cant find layout res id for class name :${viewBindingKlass.simpleName}")
        }

        measure("inflate view ${viewBindingKlass.simpleName} with inflating layout")
        // This path needs a static inflate(LayoutInflater, ViewGroup?, Boolean) and passes group
        // and attachToRoot through, so the inflater attaches the view itself.
        val viewBinding = viewBindingKlass.staticFunctions.first { it.name == "inflate" && it.parameters.size == 3 }.call(LayoutInflater.from(context), group, attachToRoot) as VB
        measure("inflate view ${viewBindingKlass.simpleName} with inflating layout")

        return viewBinding
    }

    /**
     * Views preloaded here join the cache only when their async inflation completes. This get call
     * therefore uses whatever is already cached, or else inflates directly, and it never attaches
     * to group.
     */
    fun <VB: ViewBindingBase> getAndPreload(context: Context, viewBindingKlass: KClass<VB>, group: ViewGroup? = null, preloadCount: Int = 1): VB {
        val pkgName = context.packageName
        val resources = context.resources
        val layoutResourceId = resources.getIdentifier(convertToResourceName(viewBindingKlass.simpleName?.replace("Binding", "")), "layout", pkgName)

        preloadLayouts(layoutResId = layoutResourceId, cacheSize = preloadCount)

        return get(context, viewBindingKlass, group)
    }

    fun preloadLayouts(layoutResId: Int, cacheSize: Int) {
        if (layoutResId != 0) {
            val cached = cachedViews[layoutResId]
            // Only the shortfall is inflated. For example, cacheSize 3 with 1 cached view queues 2
            // inflations. A zero or negative difference makes repeat run zero times, so nothing is
            // inflated.
            val realCacheSize = if (cached != null)
                cacheSize.minus(cached.size)
            else cacheSize

            val ids = mutableListOf<Int>().apply {
                repeat(realCacheSize){q ->
                    add(layoutResId)
                }
            }

            val dequeue = LinkedBlockingDeque<Int>(ids)

            val queue = LayoutIdQueue().apply {
                this@apply.ids = dequeue
            }

            // Only the first id is started here. The rest are taken one by one in
            // preloadNextQueuedLayout.
            dequeue.poll()?.let { nextId ->
                asyncInflater.inflate(nextId, null) { inflatedView, resId, root ->
                    preloadNextQueuedLayout(queue, inflatedView, resId, root)
                }
            }
        }
    }
}
