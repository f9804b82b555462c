/*
 * Binds each transit route plan. Each row has a header with the start and end names around an
 * icon, the total travel time, the stop count with the first boarding station, and a wrapping row
 * of bus line names. The bus lines are gathered once per bind into infoList, and both the stop
 * count and the AutoWrapLayout adapter read from that same list.
 */
package com.gallalor.bus.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.mapapi.search.core.BusInfo
import com.baidu.mapapi.search.route.MassTransitRouteLine
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gallalor.bd.bus.R
import com.gallalor.bd.bus.databinding.ItemPlanDetailRouterLineBinding
import com.gallalor.bus.ui.widget.AutoWrapLayout
import com.gallalor.bus.utils.TextViewUtils
import com.garrilix.mvvm.utils.calculate.DensityUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class RouterLineAdapter(val start: String, val end: String) : BaseQuickAdapter<MassTransitRouteLine,
        BaseDataBindingHolder<ItemPlanDetailRouterLineBinding>>(R.layout.item_plan_detail_router_line) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemPlanDetailRouterLineBinding>,
        item: MassTransitRouteLine
    ) {
        // Nothing is bound when the holder has no data binding.
        val dataBinding = holder.dataBinding ?: return
        dataBinding.apply {
            TextViewUtils.insertImageToTextView(
                dataBinding.tvStartName,
                "$start-",
                ContextCompat.getDrawable(
                    dataBinding.tvStartName.context,
                    R.mipmap.bus_icon_plan_detail_ltl,
                ),
                "  $end"
            )
            TextViewUtils.setMarqueeMode(tvStartName)
            val spanUtils = SpanUtils.with(dataBinding.tvCountTime)
            spanUtils.append("全程")
            // duration is split into hours and minutes by integer division. For example, 5400
            // gives "全程1小时30分钟", while 1500 gives "全程25分钟" because the hour part is left out when
            // it is zero.
            if (item.duration / 3600 > 0) {
                spanUtils.append((item.duration / 3600).toString())
                spanUtils.append("小时")
            }
            spanUtils.append((item.duration % 3600 / 60).toString())
            spanUtils.append("分钟")
            // create() builds the spanned text and sets it on tvCountTime, the view passed to
            // SpanUtils.with.
            spanUtils.create()

            val infoList = ArrayList<BusInfo>()
            var busStationCount = 0

            // 每段取第一条公交线路；首段遇到步行则跳过该段
            item.newSteps.forEachIndexed { index, list ->
                for (step in list) {
                    // The walk check ends the first segment only when the walk comes before any
                    // bus step in it. In later segments, walk steps are passed over until a bus
                    // step with busInfo is found, and a segment without one adds nothing to
                    // infoList.
                    if (index == 0 && step
                            .vehileType == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK
                    ) {
                        break
                    }
                    if (step
                            .vehileType == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_BUS
                    ) {
                        val busInfo = step.busInfo
                        if (busInfo != null) {
                            infoList.add(busInfo)
                            break
                        }
                    }
                }
            }
            val firstStep = infoList.firstOrNull()

            // Stop counts of all chosen buses are summed, so segments with 6 and 4 stops show
            // "10站". The boarding station comes from the first bus only.
            for (i in 0 until infoList.size) {
                busStationCount += infoList[i].stopNum
            }
            dataBinding.tvSuggestion.text =
                "${busStationCount}站 / ${firstStep?.departureStation}上车"
            TextViewUtils.setMarqueeMode(dataBinding.tvSuggestion)
            itemAutoWrapLayout.horizontalSpace = DensityUtils.dip2px(4f)
            itemAutoWrapLayout.verticalSpace = DensityUtils.dip2px(8f)
            val layoutInflater =
                LayoutInflater.from(dataBinding.itemAutoWrapLayout.context)
            // A new adapter is installed on every bind, giving one view per chosen bus in segment
            // order.
            itemAutoWrapLayout.adapter = object : AutoWrapLayout.WrapAdapter {
                override fun getItemCount(): Int {
                    return infoList.size
                }

                override fun onCreateView(position: Int): View {
                    val item = infoList[position]
                    val inflate = layoutInflater.inflate(
                        R.layout.item_bus_line_name_list_layout,
                        null
                    )
                    // itemIv is hidden only on the last view, so it appears between names but not
                    // after the final one.
                    if (position == getItemCount() - 1) {
                        inflate.findViewById<View>(R.id.itemIv).gone()
                    } else {
                        inflate.findViewById<View>(R.id.itemIv).visible()
                    }
                    inflate.findViewById<TextView>(R.id.itemTv).text = item.name
                    return inflate
                }
            }
        }
    }

}
