/*
 * Configures TextViews in two ways: a single line that scrolls forever as a marquee, and text with
 * one drawable placed inline between two strings.
 */
package com.gallalor.bus.utils

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.widget.TextView

object TextViewUtils {

    /**
     * 单行跑马灯，需要选中状态才会滚动
     */
    fun setMarqueeMode(textView: TextView) {
        textView.setSingleLine()
        textView.ellipsize = TextUtils.TruncateAt.MARQUEE
        // A limit of -1 makes the marquee repeat without end.
        textView.marqueeRepeatLimit = -1
        textView.isFocusable = true
        textView.isFocusableInTouchMode = true
        // Setting the view as selected starts the scrolling without it needing focus.
        textView.isSelected = true
    }

    /**
     * 在 before 和 after 之间插入一张图片；图片为空时只显示文字
     */
    fun insertImageToTextView(textView: TextView, before: String, drawable: Drawable?, after: String) {
        val builder = SpannableStringBuilder(before)
        if (drawable != null) {
            // 图片高度与文字大小一致，宽度按比例
            val height = textView.textSize.toInt()
            val width = if (drawable.intrinsicHeight > 0) {
                // Example: a 100×50 drawable with a 24 px text size gives width 100*24/50=48; the
                // integer division drops any fraction.
                drawable.intrinsicWidth * height / drawable.intrinsicHeight
            } else {
                height
            }
            drawable.setBounds(0, 0, width, height)
            val start = builder.length
            // The space character is the one the ImageSpan covers and draws as the picture.
            builder.append(" ")
            builder.setSpan(ImageSpan(drawable), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.append(after)
        textView.text = builder
    }
}
