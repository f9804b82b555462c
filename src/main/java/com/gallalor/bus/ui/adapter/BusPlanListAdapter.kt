/*
 * Binds one transit plan search result into a list row: it formats the route's total duration,
 * collects the first walking or bus step of each transfer group, and sums the walking distance
 * into a text field. The bus names gathered in that pass feed both the line-name label and a
 * wrapping row of name chips built by an inline WrapAdapter. When the bean carries station info, a
 * status line comes from the first real-time vehicle at the boarding stop. Without such a vehicle,
 * it falls back to a last-bus or waiting message, chosen by comparing the current clock time with
 * the line's end time.
 */
package com.gallalor.bus.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.mapapi.search.core.BusInfo
import com.baidu.mapapi.search.route.MassTransitRouteLine
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusPlanSearchBean
import com.gallalor.bus.ui.widget.AutoWrapLayout
import com.garrilix.mvvm.utils.calculate.DensityUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import java.text.SimpleDateFormat
import java.util.Date

class BusPlanListAdapter :
    BaseQuickAdapter<BusPlanSearchBean, BaseViewHolder>(R.layout.item_bus_plan_list_layout) {

    /**
     * Created lazily once per adapter and reused for every bind; it formats the device clock in
     * the default time zone.
     */
    private val hhmmFormat by lazy {
        SimpleDateFormat("HH:mm")
    }

    override fun convert(holder: BaseViewHolder, item: BusPlanSearchBean) {
        val transitRouteLine = item.transitRouteLine
        val duration = transitRouteLine.duration
        var time = "${duration}秒"
        // Duration is in seconds: 3725 gives 3725/3600 = 1 hour and 125/60 = 2 minutes, so
        // "1小时2分钟". Between 60 and 3599 the leftover seconds are dropped, and under 60 the raw
        // seconds are kept.
        if (duration >= 3600) {
            // 转换为小时分钟
            val hours = duration / 3600
            val minutes = (duration % 3600) / 60
            time = "${hours}小时${minutes}分钟"
        } else if (duration >= 60) {
            // 转换为分钟
            val minutes = duration / 60
            time = "${minutes}分钟"
        }
        holder.setText(R.id.itemTv, time)

        val autoWrapLayout = holder.getView<AutoWrapLayout>(R.id.itemAutoWrapLayout)
        // 获取乘车公交名
        val itemBusInfoList = mutableListOf<BusInfo>()
        // 获取步行距离
        val itemWalkTransitStepList = mutableListOf<MassTransitRouteLine.TransitStep>()
        kotlin.run {
            // 每组换乘方案只取第一个步行或公交段
            transitRouteLine.newSteps.forEachIndexed { _, list ->
                for (step in list) {
                    // A walk step ends the scan of its group at once, while a bus step with null
                    // busInfo is skipped and the scan goes on to the next step in the same group.
                    if (step.vehileType == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK) {
                        itemWalkTransitStepList.add(step)
                        break
                    }
                    if (step.vehileType == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_BUS) {
                        if (step.busInfo != null) {
                            itemBusInfoList.add(step.busInfo)
                            break
                        }
                    }
                }
            }
        }

        kotlin.run {
            // 计算步行距离
            if (itemWalkTransitStepList.isNotEmpty()) {
                // Sums every collected walk step: 1234 metres takes the ≥1000 branch as "1.2千米",
                // 80 gives "100米以内", and 450 stays "450米".
                var walkDistance = 0
                itemWalkTransitStepList.forEach {
                    walkDistance += it.distance
                }
                var distanceStr = "${walkDistance}米"
                if (walkDistance < 100) {
                    distanceStr = "100米以内"
                } else if (walkDistance >= 1000) {
                    distanceStr = "${String.format("%.1f", walkDistance / 1000.0)}千米"
                }
                holder.setText(R.id.itemTv5, distanceStr)
            } else {
                // Reached when no group had a walk step.
                holder.setText(R.id.itemTv5, "小于100米")
            }
        }

        // Only the first collected bus names the label, which is left blank when none was found.
        val itemBusInfo = itemBusInfoList.firstOrNull()
        holder.setText(R.id.itemTv2, itemBusInfo?.name ?: "")

        val busStationInfo = item.busStationInfo
        val itemTv3 = holder.getView<TextView>(R.id.itemTv3)
        if (busStationInfo == null) {
            itemTv3.text = "--"
        } else {
            // 需要获取站的剩余站数
            val busLineStationInfo = busStationInfo.rawBusLineInfo?.realTimeBusLineStationInfo
            // The boarding stop is found by matching real-time station uids against the start uid
            // of the bean's starting bus step. If either is missing, nothing matches and the
            // fallback branch runs.
            val destinationStationUid = item.startBusStep?.busInfo?.startUid
            val currentStationVehicleInfo =
                busLineStationInfo?.firstOrNull { it.uid == destinationStationUid }
            val vehicleInfo = currentStationVehicleInfo?.vehicleInfo?.firstOrNull()
            if (vehicleInfo != null) {
                // A remainStop of 0 or 1 counts as arriving. The boarding-station suffix is
                // omitted when departureStation is null.
                if (vehicleInfo.remainStop >= 2) {
                    itemTv3.text = "${vehicleInfo.remainStop}站·${itemBusInfo?.departureStation?.let { "${it}上车" } ?: ""}"
                } else {
                    itemTv3.text = "即将到站·${itemBusInfo?.departureStation?.let { "${it}上车" } ?: ""}"
                }
            } else {
                val currentTimeStr = hhmmFormat.format(Date())
                val endTime = busStationInfo.rawBusLineInfo?.endTime
                // Compares "HH:mm" strings lexicographically, which orders zero-padded times
                // correctly: at "23:10" against an end time of "22:30", the last-bus message
                // shows. A null end time becomes "00:00", so any moment after midnight counts as
                // past it.
                if (currentTimeStr > (endTime ?: "00:00")) {
                    itemTv3.text = "末班车时间已过·${itemBusInfo?.departureStation?.let { "${it}上车" } ?: ""}"
                } else {
                    itemTv3.text = "等待发车·${itemBusInfo?.departureStation?.let { "${it}上车" } ?: ""}"
                }
            }
            // The animation is assigned only in this branch, so rows without station info keep
            // whatever the view already held.
            val lottieAnimationView = holder.getView<LottieAnimationView>(R.id.timeTipsLottieAnimationView)
            lottieAnimationView.imageAssetsFolder = "bus_tips_green/"
            lottieAnimationView.setAnimation("bus_tips_green.json")
        }
        autoWrapLayout.setHorizontalSpace(DensityUtils.dip2px(4f))
        autoWrapLayout.setVerticalSpace(DensityUtils.dip2px(8f))
        // A new adapter is set on every bind and reads the itemBusInfoList captured from this
        // bind, so the chips follow the current item.
        autoWrapLayout.setAdapter(object : AutoWrapLayout.WrapAdapter {
            private val layoutInflater by lazy {
                LayoutInflater.from(autoWrapLayout.context)
            }

            override fun getItemCount(): Int {
                return itemBusInfoList.size
            }

            override fun onCreateView(position: Int): View {
                val bean = itemBusInfoList[position]
                val view =
                    layoutInflater.inflate(R.layout.item_bus_line_name_list_layout, null)
                // itemIv is hidden on the last chip only and explicitly shown on the others.
                if (position == itemBusInfoList.size - 1) {
                    view.findViewById<View>(R.id.itemIv).gone()
                } else {
                    view.findViewById<View>(R.id.itemIv).visible()
                }
                val itemTv = view.findViewById<TextView>(R.id.itemTv)
                itemTv.text = bean.getName()
                return view
            }
        })
    }
}
