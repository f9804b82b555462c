/*
 * Binds one bus line row: its name, a start-to-end station label and an arrival status with a
 * Lottie hint. convert first finds the station nearest to stationLocation in the line's real-time
 * data. It then shows the first vehicle's remaining time at that station, and falls back to the
 * timetable check when no vehicle is listed. findNearestStation stores its result on the line
 * object, and convert reads it right after. notifyItemChanged(BusLineSimpleInfoBean) puts fresh
 * real-time data into matching rows and rebinds them.
 */
package com.gallalor.bus.ui.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.baidu.mapapi.utils.DistanceUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusLineInfoBean
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.utils.BusTimeCheckUtils

class BusLineAdapter : BaseQuickAdapter<BusLineInfoBean, BaseViewHolder>(R.layout.item_bus_line) {

    /**
     * Read once when the adapter is created; rows use the current value at their next bind, so a
     * change shows only after items are rebound.
     */
    var stationLocation: LatLng = BusMMKVUtils.getLatLng()

    override fun convert(holder: BaseViewHolder, item: BusLineInfoBean) {
        holder.setText(R.id.lineNameTv, item.lineName)
        // Any exception in this block is swallowed, and the row keeps whatever views were set
        // before the failure.
        runCatching {
            val timeTipsLottieAnimationView: LottieAnimationView =
                holder.getView(R.id.timeTipsLottieAnimationView)
            val timeTv: TextView = holder.getView(R.id.timeTv)
            val rawBusLineInfo = item.rawBusLineInfo
            rawBusLineInfo?.run {
                // Must run before nearestStationIdx is read below, since it stores its result on
                // this same object.
                findNearestStation(stationLocation, this)
                val realTimeBusLineStationInfo = realTimeBusLineStationInfo
                val startStation = realTimeBusLineStationInfo.firstOrNull()?.stationName
                val endStation = realTimeBusLineStationInfo.lastOrNull()?.stationName
                // Prefers the names from the real-time station list; a blank or missing name falls
                // back to the stored start and end stations.
                if (!startStation.isNullOrBlank() && !endStation.isNullOrBlank()) {
                    initStation(holder, startStation, endStation)
                } else {
                    initStation(holder, item.startStation, item.endStation)
                }
                // A non-numeric index becomes -1, which getOrNull turns into null, so it takes the
                // same path as a location beyond the distance limit.
                val nearestStationIdxInt = nearestStationIdx.toIntOrNull() ?: -1
                val station =
                    realTimeBusLineStationInfo.getOrNull(nearestStationIdxInt)
                if (station == null) {
                    timeTv.setTextColor(Color.parseColor("#9DA3B6"))
                    timeTv.text = "当前位置不在线路范围内"
                    // Because run and runCatching are inline, this return leaves convert entirely
                    // and skips the timetable logic below.
                    return
                }
                val vehicleInfo = station.vehicleInfo?.getOrNull(0)
                if (vehicleInfo != null) {
                    // Integer division turns seconds into whole minutes, e.g. 299 s gives 4 (the
                    // under-five branch) and 59 s gives 0 (the arrived branch).
                    initTimeViewUi(
                        vehicleInfo.remainTime / 60,
                        timeTipsLottieAnimationView,
                        timeTv
                    )
                    return
                }
            }
            // Reached when there is no real-time data, or when the nearest station lists no
            // vehicle.
            val hasBus = BusTimeCheckUtils.hasBus(item.startTime, item.endTime)
            if (!hasBus) {
                timeTipsLottieAnimationView.cancelAnimation()
                timeTv.setTextColor(Color.parseColor("#9DA3B6"))
                timeTv.text = "末班时间已过"
            } else {
                timeTipsLottieAnimationView.setImageAssetsFolder("bus_tips_green/")
                timeTipsLottieAnimationView.setAnimation("bus_tips_green.json")
                timeTv.setTextColor(Color.parseColor("#33B657"))
                timeTv.text = "等待发车"
            }
            // Runs after the timetable branch, so with no real-time data the text, colour and
            // animation set there are replaced by the placeholder.
            if (rawBusLineInfo == null) {
                initStation(holder, item.startStation, item.endStation)
                timeTipsLottieAnimationView.cancelAnimation()
                timeTv.setTextColor(Color.parseColor("#9DA3B6"))
                timeTv.text = "--"
            }
        }
    }

    /**
     * Returns true only for zero minutes; any other value below 5, negatives included, takes the
     * second branch.
     */
    private fun initTimeViewUi(
        minute: Int,
        timeTipsLottieAnimationView: LottieAnimationView,
        timeTv: TextView
    ): Boolean {
        when {
            minute == 0 -> {
                timeTipsLottieAnimationView.cancelAnimation()
                timeTv.setTextColor(Color.parseColor("#FF6900"))
                timeTv.text = "已到站"
                return true
            }

            minute < 5 -> {
                timeTipsLottieAnimationView.setImageAssetsFolder("bus_tips_orange/")
                timeTipsLottieAnimationView.setAnimation("bus_tips_orange.json")
                timeTv.setTextColor(Color.parseColor("#FF6900"))
                timeTv.text = "即将到站"
            }

            else -> {
                timeTipsLottieAnimationView.setImageAssetsFolder("bus_tips_green/")
                timeTipsLottieAnimationView.setAnimation("bus_tips_green.json")
                timeTv.setTextColor(Color.parseColor("#33B657"))
                timeTv.text = "$minute" + "分钟"
            }
        }
        return false
    }

    /**
     * Ties keep the later station because the comparison is >=, e.g. distances 2500, 1200, 1200
     * give index 2. An empty station list leaves min at Double.MAX_VALUE, so -1 is stored.
     */
    private fun findNearestStation(location: LatLng, busLine: RealTimeBusLineResult) {
        var idx = -1
        var min = Double.MAX_VALUE
        for (i in busLine.realTimeBusLineStationInfo.indices) {
            val dis: Double = DistanceUtil.getDistance(
                busLine.realTimeBusLineStationInfo[i].location,
                location
            )
            if (min >= dis) {
                min = dis
                idx = i
            }
        }
        if (min <= 2000) { //距离最近站点2000以内
            busLine.nearestStationIdx = idx.toString()
        } else {
            busLine.nearestStationIdx = (-1).toString()
        }
    }

    /**
     * Android runs a marquee only on a selected, single-line TextView with MARQUEE ellipsize; a
     * repeat limit of -1 repeats it without end.
     */
    private fun initStation(holder: BaseViewHolder, startStation: String?, endStation: String?) {
        val stationTv: TextView = holder.getView(R.id.stationTv)
        stationTv.text = SpannableStringBuilder().apply {
            append(startStation)
            append("-")
            append(endStation)
        }
        stationTv.isSelected = true
        stationTv.setSingleLine()
        stationTv.ellipsize = TextUtils.TruncateAt.MARQUEE
        stationTv.marqueeRepeatLimit = -1
        stationTv.isFocusable = true
        stationTv.isFocusableInTouchMode = true
    }

    /**
     * Selection follows attachment, so the station marquee runs only while the row is attached.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getView<TextView>(R.id.stationTv).isSelected = true
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<TextView>(R.id.stationTv).isSelected = false
    }

    /**
     * Every row whose lineUid matches, duplicates included, gets the new real-time data and is
     * rebound.
     */
    fun notifyItemChanged(busLineSimpleInfo: BusLineSimpleInfoBean) {
        runCatching {
            data.forEachIndexed { index, busLineInfoBean ->
                if (busLineInfoBean.lineUid == busLineSimpleInfo.lineUid) {
                    busLineInfoBean.rawBusLineInfo = busLineSimpleInfo.rawBusLineInfo
                    notifyItemChanged(index)
                }
            }
        }
    }
}
