/*
 * Binds station search results, each row showing a station name, an optional list of names and a
 * favourite toggle. A click on the toggle flips the item's isCollection flag and reports the item
 * to the collection callback. The name TextView is set up as an endlessly repeating marquee, and
 * the attach and detach overrides switch its selected state so it scrolls only while the row is on
 * screen.
 */
package com.gallalor.bus.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusStationSimpleInfoBean
import com.gallalor.bus.utils.TextViewUtils

class BusStationPoiAdapter(
    private val collection: ((item: BusStationSimpleInfoBean) -> Unit)
) : BaseQuickAdapter<BusStationSimpleInfoBean, BaseViewHolder>(R.layout.item_bus_line_poi_layout) {

    override fun convert(holder: BaseViewHolder, item: BusStationSimpleInfoBean) {
        val lineNameTv = holder.getView<TextView>(R.id.lineNameTv)
        // A marquee scrolls only while its TextView is selected; onViewAttachedToWindow sets this
        // again for rows that come back on screen.
        lineNameTv.isSelected = true
        lineNameTv.setSingleLine()
        lineNameTv.ellipsize = TextUtils.TruncateAt.MARQUEE
        lineNameTv.marqueeRepeatLimit = -1
        lineNameTv.isFocusable = true
        lineNameTv.isFocusableInTouchMode = true

        lineNameTv.text = item.bean?.site_name ?: ""

        // getViewOrNull lets the same adapter bind a layout that has no stationTv.
        holder.getViewOrNull<TextView>(R.id.stationTv)?.let {
            it.text = item.bean?.site_name_list ?: ""
            TextViewUtils.setMarqueeMode(it)
        }

        val collectionIv = holder.getView<ImageView>(R.id.collectionIv)
        collectionIv.setImageResource(
            if (item.isCollection) {
                R.mipmap.bus_icon_collection
            } else {
                R.mipmap.bus_icon_un_collection
            }
        )

        // The flag is changed on the item itself and the icon is redrawn directly, without
        // notifying the adapter. The callback receives the already flipped item.
        collectionIv.setOnClickListener {
            item.isCollection = !item.isCollection
            collectionIv.setImageResource(
                if (item.isCollection) {
                    R.mipmap.bus_icon_collection
                } else {
                    R.mipmap.bus_icon_un_collection
                }
            )
            collection.invoke(item)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getView<TextView>(R.id.lineNameTv).isSelected = true
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<TextView>(R.id.lineNameTv).isSelected = false
    }
}
