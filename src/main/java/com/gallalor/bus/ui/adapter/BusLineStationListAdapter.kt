/*
 * Binds the station list of one line. The first and last stations get end icons, and the station
 * at nearestStationIdx gets a different font, text colour and a current-position icon. Connector
 * lines are hidden above the first row and below the last.
 */
package com.gallalor.bus.ui.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineStationInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R

class BusLineStationListAdapter :
    BaseQuickAdapter<RealTimeBusLineStationInfo, BaseViewHolder>(R.layout.item_bus_line_station_list_layout) {
    /**
     * Loaded on first use and reused for every later bind.
     */
    private var selectFont: Typeface? = null
    private var unselectFont: Typeface? = null

    /**
     * Read at bind time, so a new value shows only after rows are rebound; -1 matches no position,
     * so no station is highlighted.
     */
    var nearestStationIdx = -1

    override fun convert(holder: BaseViewHolder, item: RealTimeBusLineStationInfo) {
        holder.setText(R.id.itemTv, item.stationName ?: "")
        when (holder.absoluteAdapterPosition) {
            0 -> {
                holder.setImageResource(R.id.itemIv2, R.mipmap.bus_line_detail_icon_xl_qsd)
            }

            // With a single item, position 0 matches only the first branch, and both connector
            // lines are hidden.
            itemCount - 1 -> {
                holder.setImageResource(R.id.itemIv2, R.mipmap.bus_line_detail_icon_xl_zd)
            }
        }
        val itemTv: TextView = holder.getView<TextView>(R.id.itemTv)
        val isSelected = nearestStationIdx == holder.absoluteAdapterPosition
        if (isSelected) {
            if (selectFont == null) {
                selectFont =
                    ResourcesCompat.getFont(context, R.font.alibaba_puhuiti_medium_subset)
            }
            itemTv.typeface = selectFont
            itemTv.setTextColor(Color.parseColor("#242838"))
            // Set after the end icons, so a highlighted first or last station shows this icon
            // instead.
            holder.setImageResource(R.id.itemIv2, R.mipmap.bus_line_detail_icon_xl_dq)
        } else {
            if (unselectFont == null) {
                unselectFont =
                    ResourcesCompat.getFont(context, R.font.alibaba_puhuiti_regular_subset)
            }
            itemTv.typeface = unselectFont
            itemTv.setTextColor(Color.parseColor("#6E7894"))
        }
        // Other rows hide the icon, which keeps an image left over from a recycled row out of
        // view.
        holder.setVisible(
            R.id.itemIv2,
            holder.absoluteAdapterPosition == 0 || holder.absoluteAdapterPosition == itemCount - 1 || isSelected
        )
        holder.setGone(R.id.topLineView, holder.absoluteAdapterPosition == 0)
        holder.setGone(
            R.id.bottomLineView,
            holder.absoluteAdapterPosition == itemCount - 1
        )
    }
}
