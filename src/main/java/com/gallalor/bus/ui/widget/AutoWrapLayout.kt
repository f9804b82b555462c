package com.gallalor.bus.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and wraps to a new row when the next one does not fit.
 * The children come from [adapter]; setting it (or a spacing) rebuilds the rows.
 */
class AutoWrapLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    interface WrapAdapter {
        fun getItemCount(): Int
        fun onCreateView(position: Int): View
    }

    var horizontalSpace: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    var verticalSpace: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    var adapter: WrapAdapter? = null
        set(value) {
            field = value
            removeAllViews()
            value?.let {
                for (i in 0 until it.getItemCount()) {
                    addView(it.onCreateView(i))
                }
            }
        }

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            val h = child.measuredHeight
            if (lineWidth > 0 && lineWidth + horizontalSpace + w > maxWidth) {
                usedWidth = maxOf(usedWidth, lineWidth)
                height += lineHeight + verticalSpace
                lineWidth = w
                lineHeight = h
            } else {
                lineWidth += if (lineWidth > 0) horizontalSpace + w else w
                lineHeight = maxOf(lineHeight, h)
            }
        }
        usedWidth = maxOf(usedWidth, lineWidth)
        height += lineHeight
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            val h = child.measuredHeight
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight + verticalSpace
                lineHeight = 0
            }
            child.layout(x, y, x + w, y + h)
            x += w + horizontalSpace
            lineHeight = maxOf(lineHeight, h)
        }
    }
}
