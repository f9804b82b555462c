/*
 * Draws a centered row of equal dots and keeps one index as current, which the pager moves through
 * onPageSelected. Measuring, drawing and tap hit-testing share one geometry: each dot is 2×radius
 * wide, circleSpacing separates dots, and startX gives the row's left edge.
 */
package com.garrilix.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 * Page dots for a MagicIndicator: the current page's dot in [circleColor], the others in
 * [defaultCircleColor]; a tap on a dot reports its index.
 */
class CustomCircleNavigator(context: Context) : View(context), IPagerNavigator {
    /**
     * The measured width depends on the count, so a change needs a new layout as well as a redraw.
     */
    var circleCount = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    /**
     * 3dp in px; assigning a new value later does not request a layout by itself.
     */
    var radius = (3 * context.resources.displayMetrics.density).toInt()
    var circleColor = 0
    var defaultCircleColor = 0

    private val circleSpacing = (8 * context.resources.displayMetrics.density).toInt()
    private var currentIndex = 0
    private var circleClickListener: ((Int) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    fun setCircleClickListener(listener: (Int) -> Unit) {
        circleClickListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: 3 dots, radius 6 and spacing 16 give 3×12 + 2×16 = 68 px, plus padding.
        val width = if (circleCount <= 0) 0 else circleCount * radius * 2 + (circleCount - 1) * circleSpacing
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(radius * 2 + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    private fun startX(): Float {
        val total = if (circleCount <= 0) 0 else circleCount * radius * 2 + (circleCount - 1) * circleSpacing
        // Centers the row between the paddings; a row wider than the view starts left of
        // paddingLeft.
        return paddingLeft + (width - paddingLeft - paddingRight - total) / 2f
    }

    override fun onDraw(canvas: Canvas) {
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        // Centers sit one radius in from the row's left edge and one step apart.
        var cx = startX() + radius
        for (i in 0 until circleCount) {
            paint.color = if (i == currentIndex) circleColor else defaultCircleColor
            canvas.drawCircle(cx, cy, radius.toFloat(), paint)
            cx += radius * 2 + circleSpacing
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a listener the view handles touches like a plain View.
        val listener = circleClickListener ?: return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP && circleCount > 0) {
            val step = radius * 2 + circleSpacing
            // The half-spacing shift puts each boundary in the middle of a gap: radius 6 and
            // spacing 16 give step 28, so a tap 40 px right of startX gives (40+8)/28 = 1, the
            // second dot.
            val index = ((event.x - startX() + circleSpacing / 2f) / step).toInt()
            // Taps past the last dot give an index out of range and are dropped.
            if (index in 0 until circleCount) listener(index)
        }
        // Every event is consumed, because ACTION_UP only arrives once ACTION_DOWN has been
        // claimed.
        return true
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Only selection moves the highlight; scroll progress is not drawn.
     */
    override fun onPageSelected(position: Int) {
        currentIndex = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onAttachToMagicIndicator() {
    }

    override fun onDetachFromMagicIndicator() {
    }

    /**
     * Re-measures and redraws with the current circleCount; the count itself is set through its
     * property.
     */
    override fun notifyDataSetChanged() {
        requestLayout()
        invalidate()
    }
}
