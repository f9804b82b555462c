/*
 * Pager title that switches to a 17sp bold selected color when selected and back to a 14sp plain
 * normal color when deselected.
 */
package com.gallalor.bus.ui.widget

import android.content.Context

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class BusHomeScalePagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        // Set after the super call so this style is what stays once the base class has handled the
        // change.
        textSize = 17f
        paint.isFakeBoldText = true
        setTextColor(mSelectedColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        textSize = 14f
        paint.isFakeBoldText = false
        setTextColor(mNormalColor)
    }
}
