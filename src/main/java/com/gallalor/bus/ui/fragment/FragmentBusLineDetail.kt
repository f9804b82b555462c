/*
 * Shows one real-time bus line: its header, station list, the station nearest the user, vehicle
 * icons drawn over the list, and whether the line is a favourite. Arguments from newInstance are
 * read in onCreate. initData may post a cached result before asking the view model for fresh data.
 * Every result reaching the liveRealTimeBusLineResult observer picks the nearest station,
 * refreshes the views and schedules another request 5 seconds later while resumed, so results keep
 * polling in a loop. onResume restarts that loop when no refresh is pending, and the two favourite
 * observers share one result dialog.
 */
package com.gallalor.bus.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineVehicleInfo
import com.baidu.mapapi.utils.DistanceUtil
import com.gallalor.bd.bus.R
import com.gallalor.bd.bus.databinding.FragmentBusLineDetailLayoutBinding
import com.gallalor.bus.ui.adapter.BusLineStationListAdapter
import com.gallalor.bus.ui.dialog.DialogCollectResult
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.utils.TextViewUtils
import com.gallalor.bus.viewmodel.BusLineDetailViewModel
import com.gallalor.bus.ext.GlobalCache
import com.garrilix.ad.ExbAdControl
import com.garrilix.ad.msdk.presenter.IBestAdCallback
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.ClickUtil
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.utils.calculate.DensityUtils
import com.garrilix.mvvm.utils.qmui.QMUIStatusBarHelper
import com.garrilix.mvvm.utils.ui.ViewLayoutUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class FragmentBusLineDetail :
    BaseDbFragment<BusLineDetailViewModel, FragmentBusLineDetailLayoutBinding>() {

    /**
     * The last result whose uid differed from the one before it. updateBusLineView compares
     * against it to skip rebuilding the header and list when the same line is polled again, and
     * updateCollectStatus uses its uid to drop answers for a line no longer shown.
     */
    var lastBusLineResult: RealTimeBusLineResult? = null

    companion object {
        fun newInstance(
            busLineUid: String,
            busLineName: String,
            cityName: String = "",
            stationLatLng: LatLng? = null
        ): FragmentBusLineDetail {
            val fragment = FragmentBusLineDetail()
            // Kept in the arguments, which a rotation or process restore hands to the new instance.
            fragment.arguments = Bundle().apply {
                putString(BUNDLE_LINE_UID, busLineUid)
                putString(BUNDLE_LINE_NAME, busLineName)
                putString(BUNDLE_CITY_NAME, cityName)
                // LatLng is stored as a two-element [latitude, longitude] array and only when
                // given, so onCreate reads back null when no station point was passed.
                stationLatLng?.let { putDoubleArray(BUNDLE_STATION_LAT_LNG, doubleArrayOf(it.latitude, it.longitude)) }
            }
            return fragment
        }

        private const val BUNDLE_LINE_UID = "bundle_line_uid"
        private const val BUNDLE_LINE_NAME = "bundle_line_name"
        private const val BUNDLE_CITY_NAME = "bundle_city_name"
        private const val BUNDLE_STATION_LAT_LNG = "bundle_station_lat_lng"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing strings fall back to empty strings, and a missing coordinate array leaves
        // stationLatLng null, so the observer measures from BusMMKVUtils.getLatLng() instead.
        arguments?.run {
            busLineUid = getString(BUNDLE_LINE_UID) ?: ""
            busLineName = getString(BUNDLE_LINE_NAME) ?: ""
            cityName = getString(BUNDLE_CITY_NAME) ?: ""
            stationLatLng = getDoubleArray(BUNDLE_STATION_LAT_LNG)?.let { LatLng(it[0], it[1]) }
        }
    }

    /**
     * Point from which the nearest station is measured; when null, the location from BusMMKVUtils
     * is used.
     */
    private var stationLatLng: LatLng? = null

    private val proxyClick by lazy { ProxyClick() }
    private val mAdapter by lazy { BusLineStationListAdapter() }
    private var busLineUid = ""
    private var busLineName = ""
    private var cityName = ""
    /**
     * Decoded on first use and then reused for every redraw. The big variant is only used for a
     * vehicle about to reach the user's station.
     */
    private val smallCarBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(
            mActivity.resources,
            R.mipmap.bus_line_detail_icon_xl_gjc
        )
    }
    private val bigCarBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(
            mActivity.resources,
            R.mipmap.bus_line_detail_icon_xl_gjc_big
        )
    }
    /**
     * The single pending delayed refresh. Each new result cancels it and replaces it, so only one
     * 5-second poll is queued at a time.
     */
    private var updateJob: Job? = null

    private var lastUpdateBusLineTime = 0L
    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        TextViewUtils.setMarqueeMode(mDatabind.titleTv)
        mViewModel.cityName = cityName
        mDatabind.click = proxyClick
        mDatabind.data = mViewModel
        with(mDatabind.busLineRv) {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = mAdapter
        }
        // launchWhenResumed suspends until the fragment is resumed, so the ad is requested only
        // once the screen is in the foreground.
        lifecycleScope.launchWhenResumed {
            playInterAd("line_detail_ad")
        }
    }

    /**
     * Last station index that updateBusCarView scrolled to. It starts at 0, so when the first
     * nearest index is also 0 no scroll happens.
     */
    private var lastNearestStationIdx = 0


    private fun initStatusBar() {
        QMUIStatusBarHelper.translucent(mActivity)
        ViewLayoutUtils.setHeight(
            mDatabind.flTranslucent,
            QMUIStatusBarHelper.getStatusbarHeight(mActivity)
        )
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity)
    }

    inner class ProxyClick {
        fun onBack() {
            if (isFragmentDestroy()) return
            mActivity.finish()
        }

        fun changeBusLineDirection() {
            if (isFragmentDestroy()) return
            // Throttled to one call per 1000 ms. The paired line's uid is requested, and its
            // result differs from lastBusLineResult, so the header and list are rebuilt.
            if (!ClickUtil.enableClick("changeBusLineDirection", 1000)) return
            if (mViewModel.liveRealTimeBusLineResult.value == null) return
            val realTimeBusLineResult = mViewModel.liveRealTimeBusLineResult.value
            val otherLineUid = realTimeBusLineResult?.realTimeBusLinePairLineInfo?.uid ?: ""
            if (TextUtils.isEmpty(otherLineUid)) {
                ToastHelper.show("该公交线路没有其他方向的路线")
                return
            }
            mViewModel.requestBusLineData(otherLineUid)
        }

        fun collectBusLine() {
            if (isFragmentDestroy()) return
            if (!ClickUtil.enableClick("collectBusLine", 200)) return
            val busLineResult = mViewModel.liveRealTimeBusLineResult.value ?: return
            // The icon's selected state mirrors the favourite status set by updateCollectStatus,
            // so tapping toggles it. The shown name is preferred over the result's own name.
            if (mDatabind.collectIv.isSelected) {
                mViewModel.removeCollectBusLine(busLineResult)
            } else {
                val busLineName = mViewModel.busLineName.value
                mViewModel.addCollectBusLine(
                    busLineName ?: busLineResult.busLineName,
                    busLineResult
                )
            }
        }

        fun updateData() {
            if (isFragmentDestroy()) return
            // Re-requests the line currently shown; the observer then cancels and re-arms the
            // polling job.
            mViewModel.requestBusLineData(mViewModel.lastBusLineUid)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.liveRealTimeBusLineResult.observe(viewLifecycleOwner) {
            if (isFragmentDestroy()) return@observe
            // The comparison uses >=, so on a tie the later station wins. For distances [500, 300,
            // 300] the index becomes 2.
            var minStationIndex = -1
            var minDistance = Double.MAX_VALUE
            it.realTimeBusLineStationInfo.forEachIndexed { index, item ->
                val stationDistance = DistanceUtil.getDistance(
                    item.location,
                    stationLatLng ?: BusMMKVUtils.getLatLng()
                )
                if (minDistance >= stationDistance) {
                    minStationIndex = index
                    minDistance = stationDistance
                }
            }
            // A nearest station more than 2000 m away counts as none. For example, 2500 m gives
            // "-1", which hides the waiting-station label and shows the out-of-range text in the
            // vehicle overlay.
            if (minDistance <= 2000) {
                it.nearestStationIdx = minStationIndex.toString()
            } else {
                it.nearestStationIdx = "-1"
            }
            updateBusLineView(it)
            updateUserStationView(it)
            updateBusCarView(it)
            // Cancelling first keeps manual refreshes and direction changes from stacking extra
            // polling loops. launchWhenResumed also pauses the wait while the fragment is not
            // resumed.
            updateJob?.cancel()
            updateJob = lifecycleScope.launchWhenResumed {
                delay(5000)
                if (isFragmentDestroy()) return@launchWhenResumed
                mViewModel.requestBusLineData(mViewModel.lastBusLineUid)
            }
        }
        // Shared by both favourite observers, so a new dialog first dismisses the previous one.
        // runCatching swallows any error from that dismissal.
        var circleTipDialog: DialogCollectResult? = null
        mViewModel.liveAddCollectBusLineResult.observe(viewLifecycleOwner) {
            if (isFragmentDestroy()) return@observe
            // Ignores results for a line other than the one currently requested, for example after
            // switching direction.
            if (mViewModel.lastBusLineUid != it.second.uid) return@observe
            if (it.first) {
                // 保存成功
                runCatching {
                    circleTipDialog?.dismiss()
                }
                circleTipDialog = DialogCollectResult.showDialog(
                    mActivity,
                    true,
                    "收藏成功"
                )
            }
            // Runs even when the operation failed, so the icon is re-read from storage either way.
            updateCollectStatus(it.second.uid)
        }
        mViewModel.liveRemoveCollectBusLineResult.observe(viewLifecycleOwner) {
            if (isFragmentDestroy()) return@observe
            if (mViewModel.lastBusLineUid != it.second.uid) return@observe
            if (it.first) {
                // 取消成功
                runCatching {
                    circleTipDialog?.dismiss()
                }
                circleTipDialog = DialogCollectResult.showDialog(
                    mActivity,
                    false,
                    "取消收藏"
                )
            }
            updateCollectStatus(it.second.uid)
        }
    }


    override fun initData() {
        super.initData()
        // A cached result, if present, is posted so the screen fills before the network answer.
        // postValue delivers it to the observer on the main thread.
        GlobalCache.busLineSimpleInfoMap[busLineUid]?.let {
            it.rawBusLineInfo?.let {
                mViewModel.liveRealTimeBusLineResult.postValue(it)
            }
        }
        mViewModel.requestBusLineData(busLineUid)
    }

    override fun onResume() {
        super.onResume()
        // Re-arms polling only when no refresh is still active and a line has already been
        // requested. This stops a second loop from starting alongside a job that was merely
        // suspended while paused.
        if ((updateJob?.isActive != true) && !TextUtils.isEmpty(mViewModel.lastBusLineUid)) {
            updateJob = lifecycleScope.launchWhenResumed {
                delay(5000)
                if (isFragmentDestroy()) return@launchWhenResumed
                mViewModel.requestBusLineData(mViewModel.lastBusLineUid)
            }
        }
    }

    private fun updateUserStationView(busLine: RealTimeBusLineResult) {
        // A missing, unparsable or out-of-range index all end as no station, which hides the
        // label.
        val userNearestStationIdx = busLine.nearestStationIdx?.toIntOrNull() ?: -1
        mAdapter.nearestStationIdx = userNearestStationIdx
        val near =
            busLine.realTimeBusLineStationInfo.getOrNull(userNearestStationIdx)
        if (near != null) {
            mDatabind.nearStationTv.text = "候车站：${near.stationName}"
            mDatabind.nearStationTv.visible()
        } else {
            mDatabind.nearStationTv.gone()
        }
    }

    private fun updateBusLineView(busLine: RealTimeBusLineResult) {
        val newBusLineUid = busLine.uid
        // Polls of the same line return here, so the header, fare and list are not reset every 5
        // seconds. updateUserStationView and updateBusCarView still run for each result.
        if (newBusLineUid == lastBusLineResult?.uid) return
        lastBusLineResult = busLine
        lastUpdateBusLineTime = System.currentTimeMillis()
        updateCollectStatus(newBusLineUid)
        // A name passed in the arguments wins over the result's own name, even after switching
        // direction.
        if (!TextUtils.isEmpty(busLineName)) mViewModel.busLineName.value = busLineName
        else mViewModel.busLineName.value = busLine.busLineName
        mViewModel.firstBusTime.value =
            "首末： ${busLine.startTime}-${busLine.endTime}"
        // Equal prices show one fare, for example 2 and 2 gives "2元". Otherwise a range is shown,
        // for example 2 and 4 gives "2~4元".
        if (busLine.basicPrice == busLine.totalPrice)
            mViewModel.busFare.value = "票价: ${busLine.basicPrice}元"
        else
            mViewModel.busFare.value = "票价: ${busLine.basicPrice}~${busLine.totalPrice}元"
        val startStationName =
            busLine.realTimeBusLineStationInfo.firstOrNull()?.stationName
        val endStationName =
            busLine.realTimeBusLineStationInfo.lastOrNull()?.stationName
        TextViewUtils.setMarqueeMode(mDatabind.buslineTv)
        mDatabind.buslineTv.text = "$startStationName - $endStationName"
        mAdapter.setList(busLine.realTimeBusLineStationInfo)
    }

    private fun updateCollectStatus(busLineUid: String) {
        // hasCollect runs on the IO dispatcher. The answer is discarded if another line was shown
        // in the meantime, and the view is only touched after switching back to Main.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val hasCollect = mViewModel.hasCollect(busLineUid)
                if (busLineUid != lastBusLineResult?.uid) return@withContext
                withContext(Dispatchers.Main) {
                    mDatabind.collectIv.isSelected = hasCollect
                }
            }
        }
    }


    private fun updateBusCarView(busLineResult: RealTimeBusLineResult) {
        // Posting waits for the RecyclerView's layout pass, so its height and the station item
        // views used for positions are available.
        mDatabind.busLineRv.post {
            // 车辆图层与站点列表高度保持一致
            val rvHeight = mDatabind.busLineRv.height
            val busCarLayoutParams = mDatabind.busCarFl.layoutParams
            busCarLayoutParams.height = rvHeight
            mDatabind.busCarFl.layoutParams = busCarLayoutParams
            // 每辆车首次出现的站点索引与车辆信息
            val busCarInfoList = mutableMapOf<String, Pair<Int, RealTimeBusLineVehicleInfo>>()
            val selfStationIdx = busLineResult.nearestStationIdx.toIntOrNull() ?: -1
            val list = busLineResult.realTimeBusLineStationInfo ?: emptyList()
            // An index outside the list shows the out-of-range message, hides both arrival texts
            // and leaves selfStationInfo null.
            val selfStationInfo = list.getOrNull(selfStationIdx) ?: let {
                mDatabind.emptyCarView.visible()
                mDatabind.emptyCarView.text = "当前位置不在线路范围内"
                mDatabind.lastBusText.gone()
                mDatabind.lastBusText2.gone()
                null
            }
            if (selfStationInfo != null) {
                mDatabind.emptyCarView.gone()
                // Integer division turns remainTime into whole minutes. For example, 59 gives 0
                // and the arriving text, while 150 gives "2分钟".
                val lastBusText: (RealTimeBusLineVehicleInfo) -> String = { info ->
                    if (info.remainTime / 60 == 0) "即将到站" else "${info.remainTime / 60}分钟"
                }
                val lastBusText2: (RealTimeBusLineVehicleInfo) -> String = { info ->
                    "${info.remainDistance}米"
                }
                val vehicleInfo =
                    selfStationInfo.vehicleInfo?.sortedBy { it.remainDistance } ?: emptyList()
                val lastBus: RealTimeBusLineVehicleInfo? = vehicleInfo.getOrNull(0)
                val lastBus2: RealTimeBusLineVehicleInfo? = vehicleInfo.getOrNull(1)
                if (lastBus != null) {
                    mDatabind.lastBusText.text = lastBusText(lastBus)
                    mDatabind.lastBusText.visible()
                } else {
                    mDatabind.lastBusText.gone()
                }
                if (lastBus2 != null) {
                    mDatabind.lastBusText2.text = lastBusText2(lastBus2)
                    mDatabind.lastBusText2.visible()
                } else {
                    mDatabind.lastBusText2.gone()
                }
                if (selfStationIdx >= 0 && selfStationIdx < busLineResult.realTimeBusLineStationInfo.size) {
                    if (lastBus2 == null && lastBus == null) {
                        mDatabind.emptyCarView.visible()
                        mDatabind.emptyCarView.text = "暂无最近车辆信息"
                    } else {
                        mDatabind.emptyCarView.gone()
                    }
                } else {
                    mDatabind.emptyCarView.visible()
                    mDatabind.emptyCarView.text = "当前位置不在线路范围内"
                }
            }

            list.forEachIndexed { index, item ->
                val busCarList = item.vehicleInfo ?: emptyList()
                // 过滤出重复的车辆
                busCarList.forEach {
                    if (busCarInfoList[it.vehicleId] == null) {
                        busCarInfoList[it.vehicleId] = Pair(index, it)
                    }
                }
            }
            mDatabind.busCarFl.removeAllViews()
            val context = mDatabind.busCarFl.context
            // Index of the last station. findViewByPosition returns null when that row is not laid
            // out, and maxCarY then falls back to the offsets that exist, possibly 0.
            val itemCount = (mDatabind.busLineRv.adapter?.itemCount ?: 0) - 1
            // 最后一个站点
            val lastItemView = mDatabind.busLineRv.layoutManager?.findViewByPosition(itemCount)
            val lastCenterLineView =
                lastItemView?.findViewById<View>(R.id.centerLineView)
            // 最后一个站点中心线的位置，超过该位置的车辆不再显示
            val maxCarY = (lastCenterLineView?.y ?: 0f) + (lastItemView?.y ?: 0f)
            // mutableMapOf keeps insertion order, so vehicles are visited in station order. The
            // break below therefore drops every vehicle after the first one that lies past the
            // last station's line.
            for ((_, busCarPair) in busCarInfoList) {
                val busCarInfo = busCarPair.second
                val stationIdx = busCarPair.first
                // 剩余时间不足1分钟视为即将到站
                val isComingStation = busCarInfo.remainTime / 60 == 0
                val stationInfo = mAdapter.getItemOrNull(stationIdx)
                val lastStationInfo = mAdapter.getItemOrNull(stationIdx - 1)
                // Fraction of the previous segment still to travel. For example, a vehicle 300 m
                // from its station on a 600 m segment gives 0.5 and is drawn 25 dp above the
                // station line. The first station, or a missing item, gives 0.
                val offsetPercent = if (lastStationInfo != null && stationInfo != null) {
                    val stationDistance = DistanceUtil.getDistance(
                        stationInfo.location,
                        busCarInfo.location
                    )
                    val lastStationDistance = DistanceUtil.getDistance(
                        stationInfo.location,
                        lastStationInfo.location
                    )
                    (stationDistance / lastStationDistance).toFloat()
                } else {
                    0f
                }
                var progress = offsetPercent
                // A vehicle arriving within a minute is snapped onto its station line.
                if (isComingStation) {
                    progress = 0f
                }
                // Vehicles whose station row is not currently laid out are skipped.
                val bgView = mDatabind.busLineRv.layoutManager?.findViewByPosition(stationIdx)
                    ?: continue
                val centerLineView = bgView.findViewById<View>(R.id.centerLineView)
                val carY = bgView.y + centerLineView.y - DensityUtils.dip2px(50f) * progress
                if (maxCarY < carY) break
                val imageView = ImageView(context)
                imageView.adjustViewBounds = true
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                // The big icon is only used when the vehicle is arriving at the user's station.
                // Subtracting half the bitmap height centres each icon on carY.
                if (selfStationIdx == stationIdx && isComingStation) {
                    // 这里就是本站
                    imageView.setImageBitmap(bigCarBitmap)
                    imageView.y = carY - bigCarBitmap.height * 0.5f
                } else {
                    imageView.setImageBitmap(smallCarBitmap)
                    imageView.y = carY - smallCarBitmap.height * 0.5f
                }
                mDatabind.busCarFl.addView(imageView, layoutParams)
            }
            // 判断简要信息，如果当前站点和上一个站点不一样就要联动滑动
            if (lastNearestStationIdx == selfStationIdx) return@post
            lastNearestStationIdx = selfStationIdx
            // The index is already stored, so if the row is not laid out this scroll is not
            // retried until the nearest station changes again.
            val currItemView =
                mDatabind.busLineRv.layoutManager?.findViewByPosition(lastNearestStationIdx)
                    ?: return@post
            val centerLineView = currItemView.findViewById<View>(R.id.centerLineView)
            // Centres the station's line vertically in busLineHs.
            val scrollY = currItemView.y + centerLineView.y - mDatabind.busLineHs.height / 2
            mDatabind.busLineHs.scrollTo(0, scrollY.toInt())
        }
    }

    private fun playInterAd(mt: String) {
        // The callback object overrides nothing, so no ad events are handled here.
        ExbAdControl.showAd(mt, mActivity, object : IBestAdCallback {})
    }


}
