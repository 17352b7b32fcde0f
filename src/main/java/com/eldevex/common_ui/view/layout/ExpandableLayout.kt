/*
 * A vertical layout that shows and hides its second child under its first, with an optional
 * animation of height, fade and icon rotation. The first onMeasure checks that there are exactly
 * two children, makes the header toggle the content on click, and finds the content and the icon.
 * An animated expand or collapse returns early before that pass, because content is still null. An
 * animated change measures the content with the specs cached from the last onMeasure, then drives
 * the content's LayoutParams height frame by frame. The animating flag blocks a second transition
 * until toggleExpanded clears it.
 */
package com.eldevex.common_ui.view.layout

import app.animation.ExpandableLayoutAnimatorListener
import app.animation.ExpandableLayoutEndListener
import app.animation.ViewFadeInListener
import app.animation.ViewFadeOutListener
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.Keep

class ExpandableLayout constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * These callbacks cover only the expand side. onExpanded runs when toggleExpanded opens the
     * content, and onExpandProgress runs on each frame of the expand height animation.
     */
    interface ExpandableListener {

        fun onExpanded()

        fun onExpandProgress()

    }

    private var rotationAnimator: ObjectAnimator? = null
    private var heightAnimator: ObjectAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null

    /**
     * Resource id of the rotating icon from the expandableIcon attribute, or -1 when it is unset.
     * With -1, findViewById returns null and no rotation runs.
     */
    private var expandableIcon = 0
    private var expandIcon: View? = null

    private var content: View? = null

    private var animating = false

    /**
     * True until the first onMeasure runs its one-time setup, which clears it at the start of that
     * pass.
     */
    private var initialized = true

    var listener: ExpandableListener? = null

    var isExpanded = true
        private set

    private var animationDuration: Long = 250

    /**
     * Last specs passed to onMeasure, reused by expand and collapse to re-measure the content at
     * its natural height.
     */
    private var widthSpec = 0
    private var heightSpec = 0


    init {
        orientation = VERTICAL
        if (attrs != null) {
            val typedArray = getContext().obtainStyledAttributes(attrs, com.eldevex.common_ui.R.styleable.ExpandableLayout)
            animationDuration = typedArray.getInt(com.eldevex.common_ui.R.styleable.ExpandableLayout_animationDuration, 250).toLong()
            // With attributes, the layout starts collapsed unless expanded is set. Without them,
            // isExpanded keeps its true default.
            isExpanded = typedArray.getBoolean(com.eldevex.common_ui.R.styleable.ExpandableLayout_expanded, false)
            if (isInEditMode) {
                if (!isExpanded) {
                    getChildAt(1)?.visibility = View.GONE
                } else {
                    getChildAt(1)?.visibility = View.VISIBLE
                }
            }
            expandableIcon = typedArray.getResourceId(com.eldevex.common_ui.R.styleable.ExpandableLayout_expandableIcon, -1)
            typedArray.recycle()
        }
    }

    /**
     * Finishes a state change by flipping isExpanded and clearing animating. Collapsing hides the
     * content and restores its declared height. Expanding sets the height to -2 (wrap_content), so
     * the content sizes to its children again after an animation has left a fixed pixel height.
     */
    fun toggleExpanded() {
        if (isExpanded) {
            isExpanded = false
            content?.visibility = View.GONE
            content?.layoutParams?.height = (content?.layoutParams as LayoutParams?)?.originalHeight ?: 0
        } else {
            isExpanded = true
            content?.layoutParams?.height = -2
            listener?.onExpanded()
        }
        animating = false
    }

    fun expand(animate: Boolean = true) {
        if (!isExpanded) {
            // Calls are ignored while the layout is already expanded or while any transition runs.
            if (animating) {
                return
            }
            if (animate) {
                val duration = animationDuration
                val view = content ?: return
                val params = view.layoutParams as LayoutParams
                if (!animating) {
                    view.visibility = View.VISIBLE
                    // The content is made visible first so that this measure gives its full
                    // height. For a 300px content and a 250ms duration, the height goes from 0 to
                    // 300 over 250ms while alpha goes from 0 to 1 over 125ms.
                    measure(widthSpec, heightSpec)
                    val measuredHeight = view.measuredHeight
                    animating = true
                    params.setHeight(0)
                    if (expandIcon != null) {
                        rotationAnimator = ObjectAnimator.ofFloat(expandIcon, "rotation", 0f, 180f)
                        rotationAnimator?.duration = duration
                    }
                    heightAnimator = ObjectAnimator.ofInt(params, "height", 0, measuredHeight)
                    heightAnimator?.duration = duration
                    // Each height step calls requestLayout, because changing the LayoutParams
                    // field alone does not trigger a new layout.
                    heightAnimator?.addUpdateListener({ view.requestLayout() })
                    heightAnimator?.addUpdateListener({ valueAnimator ->
                        val expandableListener = listener
                        if (expandableListener != null) {
                            valueAnimator.animatedValue as Int
                            expandableListener.onExpandProgress()
                        }
                    })
                    heightAnimator?.addListener(ExpandableLayoutEndListener(this))
                    view.alpha = 0f
                    alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
                    alphaAnimator?.duration = duration / 2
                    alphaAnimator?.addListener(ViewFadeInListener(view))
                    rotationAnimator?.start()
                    heightAnimator?.start()
                    alphaAnimator?.start()
                }
            } else {
                content?.visibility = View.VISIBLE
                toggleExpanded()
            }
        }
    }

    fun collapse(animate: Boolean = true) {
        if (isExpanded) {
            if (animating) {
                return
            }
            if (animate) {
                val view = content ?: return
                val params = view.layoutParams as ExpandableLayout.LayoutParams
                if (!animating) {
                    view.visibility = View.VISIBLE
                    // Measures the current full height as the start value. The content stays
                    // visible so the fade and shrink can both be seen.
                    measure(widthSpec, heightSpec)
                    val originalHeight = view.measuredHeight
                    animating = true
                    if (expandIcon != null) {
                        rotationAnimator = ObjectAnimator.ofFloat(expandIcon, "rotation", 180f, 0f)
                        rotationAnimator?.duration = animationDuration
                    }
                    heightAnimator = ObjectAnimator.ofInt(params, "height", originalHeight, 0)
                    heightAnimator?.duration = animationDuration
                    heightAnimator?.addUpdateListener { view.requestLayout() }
                    heightAnimator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator ->
                        if (listener != null) {
                            valueAnimator.animatedValue as Int
                        }
                    })
                    heightAnimator?.addListener(ExpandableLayoutAnimatorListener(this))
                    alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
                    alphaAnimator?.duration = animationDuration / 2
                    alphaAnimator?.addListener(ViewFadeOutListener(view))
                    alphaAnimator?.start()
                    heightAnimator?.start()
                    rotationAnimator?.start()
                }
            } else {
                content?.visibility = View.GONE
                toggleExpanded()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        widthSpec = widthMeasureSpec
        heightSpec = heightMeasureSpec

        if (initialized) {
            initialized = false
            // Throws on the first measure unless there is exactly one header and one content view.
            if (childCount != 2) {
                throw RuntimeException("This layout has to have 2 child, first is header, second is expandable container")
            }

            getChildAt(0)?.setOnClickListener {
                // The header decides by content visibility rather than isExpanded, so it collapses
                // whenever the content is showing.
                if (content?.visibility == View.VISIBLE) {
                    collapse()
                } else {
                    expand()
                }
            }
            content = getChildAt(1)
            // The first measure runs with the content visible, and the collapsed state is applied
            // only after super.onMeasure.
            content?.visibility = View.VISIBLE
            expandIcon = findViewById<View>(expandableIcon)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)


            if (!isExpanded) {
                content?.visibility = View.GONE
            } else {
                content?.visibility = View.VISIBLE
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }


    }

    /**
     * Each generateLayoutParams variant records the declared height as originalHeight, so
     * toggleExpanded can restore it after collapsing. For example, wrap_content is recorded as -2.
     */
    override fun generateDefaultLayoutParams(): LinearLayout.LayoutParams {
        val layoutParams = LayoutParams(-1, -2)
        layoutParams.originalHeight = layoutParams.height
        return layoutParams
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LinearLayout.LayoutParams {
        val layoutParams = LayoutParams(context, attrs)
        layoutParams.originalHeight = layoutParams.height
        return layoutParams
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): LinearLayout.LayoutParams {
        val layoutParams = LayoutParams(p)
        layoutParams.originalHeight = layoutParams.height
        return layoutParams
    }


    /**
     * Expand, collapse and toggleExpanded read the content's params as this type. originalHeight
     * holds the height that was declared when the params were created.
     */
    class LayoutParams : LinearLayout.LayoutParams {
        var originalHeight = 0

        constructor(c: Context?, attrs: AttributeSet?) : super(c, attrs)

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.LayoutParams?) : super(source)

        // Called by the "height" ObjectAnimator through reflection
        @Keep
        fun setHeight(height: Int) {
            this.height = height
        }

    }

}
