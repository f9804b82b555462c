/*
 * Scroll container that stops intercepting a gesture when it starts inside one chosen child view,
 * so that child gets the whole gesture. On down, the child's bounds are moved to screen
 * coordinates and tested against the raw touch point. A hit is stored in lastInterceptTouch, which
 * forces the result of every later move until up or cancel clears it. setDoNotScrollView must be
 * called before a gesture starts for it to be checked.
 */
package com.gallalor.bus.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.widget.NestedScrollView

class CustomNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var doNotScrollView: View? = null

    private val mRect: Rect by lazy { Rect() }

    private val mLocation: IntArray by lazy { IntArray(2) }

    /**
     * Null means no forced answer for the current gesture; false means moves keep going to the
     * children.
     */
    private var lastInterceptTouch: Boolean? = null

    fun setDoNotScrollView(doNotScrollView: View) {
        this.doNotScrollView = doNotScrollView
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The base class still sees every event, so its own gesture tracking stays in step even
        // when its answer is overridden.
        var intercept = super.onInterceptTouchEvent(ev)
        val x = ev.rawX
        val y = ev.rawY
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture drops the decision of the last one, whose up may never have come.
                lastInterceptTouch = null
                if (doNotScrollView != null) {
                    doNotScrollView?.getDrawingRect(mRect)
                    doNotScrollView?.getLocationOnScreen(mLocation)
                    // getDrawingRect uses the view's own coordinates, so the rect is moved to the
                    // on-screen position before it is compared with rawX and rawY.
                    mRect.offsetTo(mLocation[0], mLocation[1])
                    if (mRect.contains(x.toInt(), y.toInt())) {
                        lastInterceptTouch = false
                        intercept = false // 不拦截，交给子控件处理
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (lastInterceptTouch != null) {
                    intercept = lastInterceptTouch!!
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastInterceptTouch = null
            }
        }
        return intercept
    }
}
