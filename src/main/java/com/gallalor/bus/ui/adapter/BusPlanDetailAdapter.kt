/*
 * Renders a transit plan as a vertical list of four row kinds: a start row, walking legs, bus legs
 * and an end row, picked by each BusPlanDetail's itemType. A bus row combines the static step data
 * with an optional real-time line result. From these it chooses an arrival status, a tint, a text
 * colour and a Lottie animation. It also builds its own nested adapter for the intermediate stops
 * and stores its expanded state back on the item, so a rebound row restores it. Taps on
 * fakeLineListInfo are reported through the adapter's child-click listener.
 */
package com.gallalor.bus.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.BusPlanDetail
import com.gallalor.bus.utils.BusTimeCheckUtils
import com.gallalor.bus.utils.TextViewUtils
import com.hjq.shape.layout.ShapeConstraintLayout
import com.garrilix.common.ext.dpToPx
import com.garrilix.mvvm.utils.decoration.LinearSpacingItemDecoration
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.ext.view.visibleOrGone
import kotlin.math.max

class BusPlanDetailAdapter : BaseMultiItemQuickAdapter<BusPlanDetail, BaseViewHolder>(null) {

    init {
        // The ids follow the route order (0 start, 1 walk, 2 bus, 3 end), and convert switches on
        // the same ids, so both places must change together.
        addItemType(0, R.layout.item_plan_detail_start)
        addItemType(1, R.layout.item_plan_detail_walk)
        addItemType(2, R.layout.item_plan_detail_step)
        addItemType(3, R.layout.item_plan_detail_end)
        // Only fakeLineListInfo goes to the host's child-click listener; the expand toggle inside
        // bus rows sets its own click listener in convert.
        addChildClickViewIds(R.id.fakeLineListInfo)
    }

    override fun convert(holder: BaseViewHolder, item: BusPlanDetail) {
        when (item.itemType) {
            0 -> {
                holder.getView<TextView>(R.id.tvMineLocation).let {
                    it.text = item.startName
                    TextViewUtils.setMarqueeMode(it)
                }
            }
            2 -> {
                val busInfo = item.transitStep?.busInfo
                val busResult = item.realTimeBusLineResult
                holder.getView<TextView>(R.id.tvStartSitName).let {
                    it.text = busInfo?.departureStation
                    TextViewUtils.setMarqueeMode(it)
                }
                holder.getView<TextView>(R.id.tvEndSitName).let {
                    it.text = busInfo?.arriveStation
                    TextViewUtils.setMarqueeMode(it)
                }
                // Minutes come from the step duration divided by 60 and floored at 1. For example,
                // 150 gives 2 minutes, and 30 or a null duration gives 1.
                holder.setText(R.id.tvSitCountTips,"乘坐${busInfo?.stopNum}站(${max(1,(item.transitStep?.duration?:0)/60)}分钟)")
                holder.getView<TextView>(R.id.itemTv).let {
                    it.text = busInfo?.name ?: ""
                    TextViewUtils.setMarqueeMode(it)
                }
                holder.getView<TextView>(R.id.itemTv4).let {
                    // The direction text is cleared when there is no real-time result, so a
                    // recycled row does not keep a previous leg's direction.
                    if (busResult != null) {
                        val busInfoBean = BusLineSimpleInfoBean(busResult)
                        val start = busInfoBean.startStation ?: ""
                        val end = busInfoBean.endStation ?: ""
                        it.text = "$start-${end}"
                        TextViewUtils.setMarqueeMode(it)
                    } else {
                        it.text = ""
                    }
                }
                val busInfoBg = holder.getView<ShapeConstraintLayout>(R.id.busInfoLay).shapeDrawableBuilder
                val itemTv2 = holder.getView<TextView>(R.id.itemTv2)
                val timeTipsLottieImg = holder.getView<LottieAnimationView>(R.id.timeTipsLottieAnimationView)
                // First vehicle heading to the boarding station, looked up by the station uid
                val remainTimeInfo =
                    busResult?.realTimeBusLineStationInfo?.filter { it.uid == busInfo?.startUid }?.firstOrNull()?.vehicleInfo?.firstOrNull()
                // There are four states. No real-time data shows "--". Data with no vehicle means
                // either service hours are over or the bus is waiting to depart. A vehicle present
                // is shown by its remaining minutes.
                if (busResult == null) {
                    busInfoBg.setSolidColor(Color.parseColor("#0F33B657"))
                    timeTipsLottieImg.cancelAnimation()
                    itemTv2.setTextColor(Color.parseColor("#33B657"))
                    itemTv2.text = "--"
                    itemTv2.visible()
                } else if (remainTimeInfo == null) {
                    // hasBus is given the line's start and end times. When it returns false, the
                    // row shows the past-last-bus text in grey with no animation.
                    if (!BusTimeCheckUtils.hasBus(busResult.startTime, busResult.endTime)){
                        busInfoBg.setSolidColor(Color.parseColor("#0F33B657"))
                        timeTipsLottieImg.cancelAnimation()
                        itemTv2.setTextColor(Color.parseColor("#9DA3B6"))
                        itemTv2.text = "末班时间已过"
                        itemTv2.visible()
                    }else{
                        busInfoBg.setSolidColor(Color.parseColor("#0F33B657"))
                        // The assets folder is set before setAnimation so the animation's images
                        // resolve from the matching folder.
                        timeTipsLottieImg.imageAssetsFolder = "bus_tips_green/"
                        timeTipsLottieImg.setAnimation("bus_tips_green.json")
                        itemTv2.setTextColor(Color.parseColor("#33B657"))
                        itemTv2.text = "等待发车"
                        itemTv2.visible()
                    }
                } else {
                    itemTv2.visible()
                    // remainTime is divided by 60 with integer truncation. For example, 45 gives 0
                    // (arrived), 180 gives 3 (arriving soon, orange), and 420 gives 7, shown as
                    // "7分钟" in green.
                    when (val min = remainTimeInfo.remainTime / 60) {
                        0 -> {
                            busInfoBg.setSolidColor(Color.parseColor("#0FFF6900"))
                            timeTipsLottieImg.cancelAnimation()
                            itemTv2.setTextColor(Color.parseColor("#FF6900"))
                            itemTv2.text = "已到站"
                        }

                        in Int.MIN_VALUE..4 -> {
                            busInfoBg.setSolidColor(Color.parseColor("#0FFF6900"))
                            timeTipsLottieImg.imageAssetsFolder = "bus_tips_orange/"
                            timeTipsLottieImg.setAnimation("bus_tips_orange.json")
                            itemTv2.setTextColor(Color.parseColor("#FF6900"))
                            itemTv2.text = "即将到站"
                        }

                        else -> {
                            busInfoBg.setSolidColor(Color.parseColor("#0F33B657"))
                            timeTipsLottieImg.imageAssetsFolder = "bus_tips_green/"
                            timeTipsLottieImg.setAnimation("bus_tips_green.json")
                            itemTv2.setTextColor(Color.parseColor("#33B657"))
                            itemTv2.text = "${min}分钟"
                        }
                    }
                }
                // The solid colour set above only reaches the view once intoBackground is called.
                busInfoBg.intoBackground()
                val centerList = busInfo?.passStopInfoList?.map { it.title ?: "" }
                // A fresh nested adapter is created on every bind, so a recycled row never shows
                // the stop list of the leg it showed before.
                val centerAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_plan_detail_step_item) {
                    override fun convert(holder: BaseViewHolder, item: String) {
                        holder.setText(R.id.itemTv, item)
                    }
                }
                holder.getView<RecyclerView>(R.id.rvProcessSit).apply {
                    adapter = centerAdapter
                    // Existing decorations are removed before adding one, so rebinding a recycled
                    // row does not stack spacing.
                    for (index in 0 until itemDecorationCount) {
                        removeItemDecorationAt(index)
                    }
                    addItemDecoration(LinearSpacingItemDecoration(8.dpToPx, 0, false))
                }
                val ivExpand = holder.getView<View>(R.id.ivExpand)
                // The expand arrow appears only when the leg has more than one stop; a null stop
                // count hides it.
                ivExpand.visibleOrGone((busInfo?.stopNum ?: 0) > 1)
                // The arrow's selected state is read from the item, and it decides whether the
                // stop list is filled or left empty.
                ivExpand.isSelected = item.busCenterExpand
                centerAdapter.setList(if (ivExpand.isSelected) centerList else emptyList())
                // The click updates the item first so the state survives rebinding, then flips the
                // arrow and refills the list. The closure uses this bind's centerList and adapter.
                holder.getView<View>(R.id.fakeExpand).setOnClickListener {
                    item.busCenterExpand = !ivExpand.isSelected
                    ivExpand.isSelected = !ivExpand.isSelected
                    centerAdapter.setList(if (ivExpand.isSelected) centerList else emptyList())
                }
            }
            3 -> {
                holder.getView<TextView>(R.id.tvTerminal).let {
                    it.text = "${item.endName}(终点)"
                    TextViewUtils.setMarqueeMode(it)
                }
            }
            1 -> {
                // The walking distance is printed as given, in metres, and the minutes follow the
                // same floor-at-1 rule as bus legs.
                holder.setText(R.id.tvWalkInfo,"步行${item.transitStep?.distance}米(${max(1,(item.transitStep?.duration?:0)/60)}分钟)")
            }
        }
    }
}
