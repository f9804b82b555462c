/*
 * Binds one row per bus line in a station's line list: the line name, a colour-coded arrival
 * status for the station nearest to stationLocation, the start-end terminus text, and a divider or
 * rounded corners depending on whether the row is last. convert first calls findNearestStation,
 * which writes nearestStationIdx into the line's raw result. It then reads that index back to pick
 * the station and its first approaching vehicle. The status comes from that vehicle's remaining
 * time or, when there is no vehicle, from whether BusTimeCheckUtils.hasBus accepts the line's
 * start and end times.
 */
package com.gallalor.bus.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineStationInfo
import com.baidu.mapapi.utils.DistanceUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusLineBean
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.utils.BusTimeCheckUtils
import com.gallalor.bus.utils.TextViewUtils
import com.hjq.shape.layout.ShapeConstraintLayout
import com.garrilix.mvvm.utils.calculate.DensityUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class BusStationLineListAdapter :
    BaseQuickAdapter<BusLineBean, BaseViewHolder>(R.layout.item_bus_line_list_layout) {

    /**
     * Read once when the adapter is built, and every later convert measures stations against this
     * point. A caller must assign a new value and rebind rows for a changed location to show.
     */
    var stationLocation = BusMMKVUtils.getLatLng()

    override fun convert(holder: BaseViewHolder, item: BusLineBean) {
        holder.setText(R.id.itemTv, item.busLineName ?: "")
        val busLineInfo = item.busLineSimpleInfo?.rawBusLineInfo

        val itemTv2 = holder.getView<TextView>(R.id.itemTv2)
        val timeTipsLottieAnimationView =
            holder.getView<LottieAnimationView>(R.id.timeTipsLottieAnimationView)

        // Until raw line info exists, the status is a grey "--" without the tip animation.
        if (busLineInfo == null) {
            timeTipsLottieAnimationView.cancelAnimation()
            itemTv2.setTextColor(Color.parseColor("#9DA3B6"))
            itemTv2.text = "--"
            timeTipsLottieAnimationView.gone()
        }

        if (busLineInfo != null) {

            // Must run before nearestStationIdx is read, because findNearestStation overwrites that
            // field on busLineInfo from stationLocation.
            findNearestStation(stationLocation, busLineInfo)

            val realTimeBusLineStationInfo = busLineInfo.realTimeBusLineStationInfo

            val nearestStationIdx = busLineInfo.nearestStationIdx

            // An index of "-1", a non-numeric string or one beyond the list all give null here,
            // which leads to the no-vehicle branch below.
            val nearestStation =
                realTimeBusLineStationInfo.getOrNull(nearestStationIdx.toIntOrNull() ?: -1)
            // Only the first vehicle listed for the nearest station is shown; an empty or missing
            // list counts as no vehicle.
            val vehicleInfo = nearestStation?.vehicleInfo?.getOrNull(0)
            if (vehicleInfo == null) {
                // With no vehicle, outside service hours the row shows in grey that the last bus
                // has passed. Inside service hours it shows "waiting for departure" in green with
                // the green tip animation.
                if (!BusTimeCheckUtils.hasBus(busLineInfo.startTime, busLineInfo.endTime)) {
                    timeTipsLottieAnimationView.cancelAnimation()
                    itemTv2.setTextColor(Color.parseColor("#9DA3B6"))
                    itemTv2.text = "末班时间已过"
                    timeTipsLottieAnimationView.gone()
                } else {
                    timeTipsLottieAnimationView.imageAssetsFolder = "bus_tips_green/"
                    timeTipsLottieAnimationView.setAnimation("bus_tips_green.json")
                    timeTipsLottieAnimationView.visible()

                    itemTv2.setTextColor(Color.parseColor("#33B657"))
                    itemTv2.text = "等待发车"
                }
            } else {
                // Whole minutes by integer division: 59 s gives 0 ("已到站", arrived), 299 s gives 4
                // ("即将到站", arriving soon) and 300 s gives 5, shown as "5分钟".
                val remainTime = vehicleInfo.remainTime / 60
                when {
                    remainTime == 0 -> {
                        timeTipsLottieAnimationView.cancelAnimation()
                        itemTv2.setTextColor(Color.parseColor("#FF6900"))
                        itemTv2.text = "已到站"
                        timeTipsLottieAnimationView.gone()
                    }
                    remainTime < 5 -> {
                        timeTipsLottieAnimationView.imageAssetsFolder = "bus_tips_orange/"
                        timeTipsLottieAnimationView.setAnimation("bus_tips_orange.json")

                        itemTv2.setTextColor(Color.parseColor("#FF6900"))
                        itemTv2.text = "即将到站"
                        timeTipsLottieAnimationView.visible()
                    }
                    else -> {
                        timeTipsLottieAnimationView.imageAssetsFolder = "bus_tips_green/"
                        timeTipsLottieAnimationView.setAnimation("bus_tips_green.json")

                        itemTv2.setTextColor(Color.parseColor("#33B657"))
                        itemTv2.text = "${remainTime}分钟"
                        timeTipsLottieAnimationView.visible()
                    }
                }
            }
        }
        val itemTv4 = holder.getView<TextView>(R.id.itemTv4)
        // A missing start or end station leaves that side of the dash empty.
        itemTv4.text = "${item.busLineSimpleInfo?.startStation ?: ""}-${item.busLineSimpleInfo?.endStation ?: ""}"
        TextViewUtils.setMarqueeMode(itemTv4)

        // Both branches set the divider and the corner radii because holders are recycled; setting
        // only one would carry the last row's look onto a middle row, or the reverse. The last row
        // hides its divider and gets 10 dp on the last two radius arguments.
        if (holder.absoluteAdapterPosition == itemCount - 1) {
            holder.setGone(R.id.lineView, true)
            val shapeDrawableBuilder =
                holder.getView<ShapeConstraintLayout>(R.id.itemScl).shapeDrawableBuilder
            shapeDrawableBuilder.setRadius(
                0f,
                0f,
                DensityUtils.dip2px(10f).toFloat(),
                DensityUtils.dip2px(10f).toFloat()
            )
            shapeDrawableBuilder.intoBackground()
        } else {
            holder.setGone(R.id.lineView, false)
            val shapeDrawableBuilder =
                holder.getView<ShapeConstraintLayout>(R.id.itemScl).shapeDrawableBuilder
            shapeDrawableBuilder.setRadius(0f, 0f, 0f, 0f)
            shapeDrawableBuilder.intoBackground()
        }
    }

    /**
     * 获取距指定经纬度最近的站点索引，超过 2000 米时记为 -1
     *
     * @param location
     * @param busLine
     */
    private fun findNearestStation(location: LatLng, busLine: RealTimeBusLineResult) {
        val stations: MutableList<RealTimeBusLineStationInfo> = busLine.realTimeBusLineStationInfo
        // Ties keep the later station because the comparison is >=. With an empty station list,
        // minLength stays at Double.MAX_VALUE and "-1" is stored.
        var minLength = Double.MAX_VALUE
        var index = -1
        stations.forEachIndexed { idx, station ->
            val len = DistanceUtil.getDistance(station.location, location)
            if (minLength >= len) {
                minLength = len
                index = idx
            }
        }

        // Example: distances of 2500, 1800 and 1800 m give index 2, and since 1800 ≤ 2000, "2" is
        // stored. If the closest station were 2100 m away, "-1" would be stored and convert would
        // find no station.
        if (minLength <= 2000) {
            busLine.nearestStationIdx = index.toString()
        } else {
            busLine.nearestStationIdx = "-1"
        }
    }
}
