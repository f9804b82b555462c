/*
 * Each call sets the outline to a rounded rectangle of the view's current width and height, using
 * the fixed corner radius in pixels.
 */
package com.gallalor.bus.ui.widget

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * 圆角轮廓，配合 clipToOutline 裁剪 View 的四角
 */
class RadiusViewOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
