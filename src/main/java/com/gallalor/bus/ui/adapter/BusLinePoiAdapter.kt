/*
 * Binds a line search result row: its name, a start-to-end label and a collection icon that
 * toggles the item's collected state. A click flips isCollection on the item itself and redraws
 * the icon directly, without a rebind. It then passes the item to the collection callback supplied
 * by the caller. The attach and detach hooks set both TextViews' selected state to match whether
 * the row is attached.
 */
package com.gallalor.bus.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.utils.TextViewUtils

class BusLinePoiAdapter(private val collection: (BusLineSimpleInfoBean) -> Unit) :
    BaseQuickAdapter<BusLineSimpleInfoBean, BaseViewHolder>(R.layout.item_bus_line_poi_layout) {

    override fun convert(holder: BaseViewHolder, item: BusLineSimpleInfoBean) {
        holder.getView<TextView>(R.id.lineNameTv).run {
            text = item.lineName
            TextViewUtils.setMarqueeMode(this)
        }
        holder.getView<TextView>(R.id.stationTv).run {
            text = "${item.startStation}-${item.endStation}"
            TextViewUtils.setMarqueeMode(this)
        }
        val collectionIv: ImageView = holder.getView(R.id.collectionIv)
        collectionIv.setImageResource(
            if (item.isCollection) {
                R.mipmap.bus_icon_collection
            } else {
                R.mipmap.bus_icon_un_collection
            }
        )
        collectionIv.setOnClickListener {
            // The flag changes before the callback runs, so the callback sees the new state, and a
            // later rebind draws the same icon from it.
            item.isCollection = !item.isCollection
            collectionIv.setImageResource(
                if (item.isCollection) {
                    R.mipmap.bus_icon_collection
                } else {
                    R.mipmap.bus_icon_un_collection
                }
            )
            collection(item)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getView<TextView>(R.id.lineNameTv).isSelected = true
        holder.getView<TextView>(R.id.stationTv).isSelected = true
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<TextView>(R.id.lineNameTv).isSelected = false
        holder.getView<TextView>(R.id.stationTv).isSelected = false
    }
}
