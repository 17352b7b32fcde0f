/*
 * Makes a LinesLayout the item container of an AbstractSimpleList. The layout is created and added
 * as a child at construction, assignments to itemContainer are ignored, and the more button is
 * passed straight to it.
 */
package com.eldevex.common_ui.view.list.simple.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.eldevex.common_ui.view.layout.LinesLayout
import simplelist.AbstractSimpleList

class SimpleLinesList (context: Context, attrs: AttributeSet?): AbstractSimpleList(context, attrs){
    override var itemContainer: ViewGroup
        get() = linesLayout
        set(value) {
            // the lines layout always stays the item container
        }

    val linesLayout = LinesLayout(context, attrs).also { addView(it) }

    fun setMoreButton(button: View){
        linesLayout.moreButton = button
    }
}
