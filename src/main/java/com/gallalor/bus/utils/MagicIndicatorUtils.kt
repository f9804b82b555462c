/*
 * Builds the home page tab strip for a MagicIndicator. It uses a CommonNavigator whose adapter
 * makes one scaling title per entry in titleList and draws a fixed-size line under the selected
 * tab. Tapping a title only reports its index to action, so the caller must switch pages or keep
 * the indicator in sync itself.
 */
package com.gallalor.bus.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import com.gallalor.bd.bus.R
import com.gallalor.bus.ui.widget.BusHomeScalePagerTitleView
import me.hgj.jetpackmvvm.ext.util.toHtml
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

object MagicIndicatorUtils {

    /**
     * 创建首页样式
     */
    fun createBusHomeIndicator(
        magicIndicator: MagicIndicator,
        titleList:List<String> = ArrayList(),
        isAdjustMode:Boolean,
        action: (Int) -> Unit = { },
    ) {
        val commonNavigator = CommonNavigator(magicIndicator.context)
        commonNavigator.isAdjustMode = isAdjustMode
        // With this off, a layout pass does not re-fire selection for the current tab.
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The font is loaded once per adapter and shared by every title. If getFont returns
            // null, the titles keep the default typeface.
            private val typeFace :Typeface? = ResourcesCompat.getFont(magicIndicator.context, R.font.alibaba_puhuiti_medium_subset)

            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val scalePagerTitleView = BusHomeScalePagerTitleView(context)
                // The title is parsed as HTML and then flattened with toString, so entities are
                // decoded but any styling spans are dropped.
                scalePagerTitleView.text = titleList[index].toHtml().toString()
                scalePagerTitleView.textSize = 17f
                scalePagerTitleView.typeface = typeFace
                scalePagerTitleView.normalColor = Color.parseColor("#9DA3B6")
                scalePagerTitleView.selectedColor = Color.parseColor("#242838")
                scalePagerTitleView.setOnClickListener {
                    action(index)
                }
                return scalePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY uses lineWidth instead of the title width. Every tab therefore gets
                // the same bar, 67dp wide and 8dp tall with square corners, which is about 201 by
                // 24 px at density 3.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 8.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 67.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 0.0).toFloat()
                // Together the two interpolators make the bar's leading edge pull ahead and the
                // trailing edge catch up during a swipe.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor("#33B657"))
                return indicator
            }
        }
        // The navigator is attached only after the adapter is fully set up.
        magicIndicator.navigator = commonNavigator
    }


}
