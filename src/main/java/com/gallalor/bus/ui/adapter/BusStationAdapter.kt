/*
 * Shows stations in a list, each row with its distance from the location saved in BusMMKVUtils and
 * a nested vertical list of the lines serving it. Tapping the row opens a station detail fragment,
 * and tapping a nested line opens a line detail fragment, both on the top activity through
 * BaseReplaceFragmentActivity. Rows with more than two lines start collapsed to two and toggle
 * through the isNowShowAll flag stored on the bean, so the choice survives rebinding.
 * notifyItemChanged pushes later-fetched start and end stations into matching lines, and
 * updateData swaps the whole list through DiffUtil.
 */
package com.gallalor.bus.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.BusStationBean
import com.gallalor.bus.bean.BusStationInfoBean
import com.gallalor.bus.ui.fragment.FragmentBusLineDetail
import com.gallalor.bus.ui.fragment.FragmentBusStationDetail
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.utils.BusStationDiffCallback
import com.garrilix.common.app.ActivityUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class BusStationAdapter : BaseQuickAdapter<BusStationInfoBean, BaseViewHolder>(R.layout.item_bus_station) {
    override fun convert(holder: BaseViewHolder, item: BusStationInfoBean) {
        holder.setText(R.id.sitesNameTv, item.site_name)

        val myLatLng = LatLng(BusMMKVUtils.getLatitude(), BusMMKVUtils.getLongitude())
        val destinationLatLng = LatLng(item.latitude, item.longitude)
        // Distance is in whole metres, truncated: 80 gives "100米以内", exactly 1000 falls to the
        // else branch as "1000米", and 2345 gives "2.3千米".
        val distance = DistanceUtil.getDistance(myLatLng, destinationLatLng).toInt()
        holder.getView<TextView>(R.id.distanceTv).text = if (distance < 100) {
            "100米以内"
        } else if (distance > 1000) {
            val km = distance / 1000.0
            val kmStr = String.format("%.1f", km)
            "${kmStr}千米"
        } else {
            "${distance}米"
        }
        holder.getViewOrNull<View>(R.id.bgSv)
            ?.setOnClickListener {
                // A blank city name on the bean is replaced by the city stored in BusMMKVUtils
                // before the detail argument is built.
                val cityName = if (item.cityName.isBlank()) BusMMKVUtils.cityName else item.cityName
                val busStationBean = BusStationBean().apply {
                    this.cityName = cityName
                    stationUid = item.site_id
                    stationName = item.site_name
                    latitude = item.latitude
                    longitude = item.longitude
                    site_name_list = item.site_name_list
                }
                BaseReplaceFragmentActivity.replaceFragment(
                    FragmentBusStationDetail.newInstance(busStationBean),
                    ActivityUtils.getInstance().topActivity
                )
            }

        val busLineRv = holder.getView<View>(R.id.busLineRv)
        // A fresh nested adapter is made per bind and given the station's coordinates as
        // stationLocation.
        val mBusLineAdapter = BusLineAdapter()
        mBusLineAdapter.stationLocation = LatLng(item.latitude, item.longitude)
        // The line detail gets item.cityName as is, without the blank-name fallback used for the
        // station click.
        mBusLineAdapter.setOnItemClickListener { _, _, position ->
            val busLineInfoBean = mBusLineAdapter.data[position]
            val currentBusLineUid = busLineInfoBean.lineUid
            BaseReplaceFragmentActivity.replaceFragment(
                FragmentBusLineDetail.newInstance(
                    currentBusLineUid,
                    busLineInfoBean.lineName,
                    item.cityName,
                    LatLng(item.latitude,item.longitude)
                ),
                ActivityUtils.getInstance().topActivity
            )
        }
        // If busLineRv is not a RecyclerView, the cast throws and runCatching swallows it, leaving
        // the nested list without an adapter while the rest of the row still binds.
        kotlin.runCatching {
            val recyclerView = (busLineRv as RecyclerView)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            recyclerView.adapter = mBusLineAdapter
        }
        val showAllBusLineTv = holder.getView<AppCompatTextView>(R.id.showAllBusLineTv)
        if (item.busLineInfoList.size <= 2) {
            showAllBusLineTv.gone()
            // 此时全部显示
            mBusLineAdapter.setList(item.busLineInfoList)
        } else {
            if (item.isNowShowAll) {
                mBusLineAdapter.setList(item.busLineInfoList)
                showAllBusLineTv.text = "收起"
            } else {
                // subList(0, 2) is a view of the first two entries of the bean's list, not a copy.
                mBusLineAdapter.setList(item.busLineInfoList.subList(0, 2))
                showAllBusLineTv.text = "展开全部"
            }
            kotlin.runCatching {
                showAllBusLineTv.visible()
                // The listener reads and flips the flag on the bean at click time, so each tap
                // alternates between two lines and the full list without a rebind.
                showAllBusLineTv.setOnClickListener {
                    if (item.isNowShowAll) {
                        item.isNowShowAll = false
                        mBusLineAdapter.setList(item.busLineInfoList.subList(0, 2))
                        showAllBusLineTv.text = "展开全部"
                    } else {
                        item.isNowShowAll = true
                        mBusLineAdapter.setList(item.busLineInfoList)
                        showAllBusLineTv.text = "收起"
                    }
                }
            }
        }
    }

    fun notifyItemChanged(busLineSimpleInfo: BusLineSimpleInfoBean) {
        runCatching {
            // Every station and every line are scanned, so a line uid shared by several stations
            // updates all of them. The nested row is refreshed only when getViewByPosition finds
            // the parent view; otherwise the bean changes show at the next bind. Any exception is
            // dropped by runCatching.
            data.forEachIndexed { parentIndex, busStationInfoBean ->
                busStationInfoBean.busLineInfoList.forEachIndexed { index, busLineInfoBean ->
                    if (busLineInfoBean.lineUid == busLineSimpleInfo.lineUid) {
                        busLineInfoBean.startStation = busLineSimpleInfo.startStation
                        busLineInfoBean.endStation = busLineSimpleInfo.endStation
                        busLineInfoBean.isRequested = true
                        ((getViewByPosition(parentIndex, R.id.busLineRv) as? RecyclerView)?.adapter as? BusLineAdapter)?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    fun updateData(newData: List<BusStationInfoBean>) {
        // The diff must be computed against the old contents before data is cleared. Clearing
        // first would compare the new list with itself and dispatch no changes.
        val diffCallback = BusStationDiffCallback(data, newData)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        data.clear()
        data.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

}
