/*
 * Measures RecyclerView content at the view's current width, fixed exactly, with height left
 * unconstrained, so each result is the natural height at that width; getContentHeight re-measures
 * the RecyclerView itself.
 */
package com.gallalor.bus.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

//获取RecyclerView某个Item的高度
fun RecyclerView.getItemHeight(position: Int): Int {

    val itemView = layoutManager?.findViewByPosition(position)

    val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

    val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)

    itemView?.measure(widthSpec, measureSpec)
    // Returns 0 when the item at that position is not currently laid out, because
    // findViewByPosition then gives null.
    return itemView?.measuredHeight ?: 0
}

fun RecyclerView.getContentHeight(): Int {
    // 构建测量规格
    val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

    // 调用 measure 方法
    measure(widthSpec, heightSpec)

    // 获取测量后的内容高度
    return measuredHeight
}
