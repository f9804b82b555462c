/*
 * Shows one bus station with its lines, live line details, favourite state and a route-planning
 * shortcut. The bean given to newInstance travels as JSON in the arguments, is rebuilt in
 * onCreate, and is pushed into the view model in initData, which starts a chain of observers. The
 * station observer requests the station's lines. The line-list observer builds one row per
 * direction and requests details for those uids. The detail observer fills the matching rows and,
 * through updateJob, schedules the next request ten seconds later, so refreshes repeat while the
 * page lives.
 */
package com.gallalor.bus.ui.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.bd.bus.databinding.FragmentBusStationDetailLayoutBinding
import com.gallalor.bus.bean.BusLineBean
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.BusStationBean
import com.gallalor.bus.bean.SearchBean
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ext.toDistanceString
import com.gallalor.bus.ui.adapter.BusStationLineListAdapter
import com.gallalor.bus.ui.dialog.DialogCollectResult
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.utils.TextViewUtils
import com.gallalor.bus.viewmodel.BusStationDetailViewModel
import com.garrilix.ad.ExbAdControl
import com.garrilix.ad.msdk.presenter.IBestAdCallback
import com.garrilix.common.utils.ClickUtil
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.mvvm.utils.qmui.QMUIStatusBarHelper
import com.garrilix.mvvm.utils.ui.ViewLayoutUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @description 公交站详情页
 */
class FragmentBusStationDetail : BaseDbFragment<BusStationDetailViewModel, FragmentBusStationDetailLayoutBinding>() {

    /**
     * Null unless the arguments carried a bean; its cityName goes into every request, and an empty
     * string is used when it is absent.
     */
    var stationBean: BusStationBean? = null
    private val proxyClick by lazy {
        ProxyClick()
    }
    private val mAdapter by lazy { BusStationLineListAdapter() }

    companion object {
        fun newInstance(stationBean: BusStationBean) = FragmentBusStationDetail().also {
            // Kept in the arguments, which a rotation or process restore hands to the new instance.
            it.arguments = Bundle().apply { putString(BUNDLE_STATION_BEAN, GsonUtils.toJson(stationBean)) }
        }

        private const val BUNDLE_STATION_BEAN = "bundle_station_bean"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Deserialising gives a new object, so later changes to the bean handed to newInstance
            // are not seen here.
            stationBean = GsonUtils.fromJson(getString(BUNDLE_STATION_BEAN), BusStationBean::class.java)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        TextViewUtils.setMarqueeMode(mDatabind.titleTv)
        TextViewUtils.setMarqueeMode(mDatabind.stationTv)
        mDatabind.click = proxyClick
        mDatabind.data = mViewModel
        mDatabind.busLineRv.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            if (!ClickUtil.enableClick("gotoBusLineDetail", 300)) return@setOnItemClickListener
            val bean = mAdapter.getItem(position)
            // With no station bean, the line detail receives LatLng(0.0, 0.0) and an empty city
            // name.
            BaseReplaceFragmentActivity.replaceFragment(
                FragmentBusLineDetail.newInstance(bean.busLineUid, bean.busLineName,
                    stationBean?.cityName ?: "",
                    LatLng(stationBean?.latitude ?: 0.0, stationBean?.longitude ?: 0.0)),
                mActivity)
        }
        // The ad call waits until the fragment is resumed, and is suspended while it is paused.
        lifecycleScope.launchWhenResumed {
            playInterAd("site_detail_ad")
        }
    }

    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
        //设置状态栏为透明色，并修改状态栏字体颜色为黑色
        QMUIStatusBarHelper.translucent(mActivity)
        // Translucent mode lets content draw under the status bar, so this spacer is sized to the
        // bar's height to push the layout below it.
        ViewLayoutUtils.setHeight(mDatabind.flTranslucent,
            QMUIStatusBarHelper.getStatusbarHeight(mActivity))
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity)
    }

    override fun createObserver() {
        super.createObserver()
        // Shared by both favourite observers, so a new result dismisses the previous dialog before
        // showing its own.
        var dialog: DialogCollectResult? = null
        mViewModel.liveBusStationBean.observe(viewLifecycleOwner) {
            if (isFragmentDestroy) return@observe
            mViewModel.busStationName.value = it.stationName ?: ""
            // The adapter receives the station position before any rows arrive.
            mAdapter.stationLocation = LatLng(it.latitude, it.longitude)
            mViewModel.requestBusStationData(stationBean?.cityName ?: "", it.stationUid ?: "")
            // DistanceUtil returns metres and toInt truncates, so 1234.8 m becomes 1234 before
            // formatting; the user position comes from the values cached in BusMMKVUtils.
            val myDistanceInt =
                DistanceUtil.getDistance(LatLng(BusMMKVUtils.getLatitude(), BusMMKVUtils.getLongitude()),
                    LatLng(it.latitude, it.longitude)).toInt()
            mDatabind.stationDistanceTv.text = "距离你 ${myDistanceInt.toDistanceString()}"
            updateCollectStatus(it.stationUid ?: "")
        }
        mViewModel.liveRealTimeBusStationInfoResult.observe(viewLifecycleOwner) {
            if (isFragmentDestroy) return@observe
            // A null result or a null line list stops here, and the current rows stay as they
            // were.
            val realTimeBusStationInfoList =
                it?.realTimeBusStationLineInfo ?: return@observe
            val busLineList = mutableListOf<BusLineBean>()
            // Each direction becomes its own row: a line with two directions gives two rows with
            // the same lineName but different lineUid values, and a line with null
            // busDirectionInfo adds no rows.
            realTimeBusStationInfoList.forEach { realTimeBusStationLineInfo ->
                val directionLines =
                    realTimeBusStationLineInfo.busDirectionInfo?.map { directionInfo ->
                        BusLineBean().apply {
                            busLineUid = directionInfo.lineUid
                            busLineName = realTimeBusStationLineInfo.lineName
                            busLineDirectionInfo = directionInfo
                            val key = directionInfo.lineUid
                            // Rows whose uid is already in GlobalCache start filled and marked as
                            // requested.
                            GlobalCache.busLineSimpleInfoMap[key]?.let { busLineSimpleInfo ->
                                this.busLineSimpleInfo = busLineSimpleInfo
                                isRequested = true
                            }
                        }
                    } ?: emptyList()
                busLineList.addAll(directionLines)
            }
            //更新线路列表
            mAdapter.setList(busLineList)
            // A pending refresh is cancelled because the request below replaces it.
            updateJob?.cancel()
            // All row uids are requested, cached ones included.
            mViewModel.requestBusLineData(stationBean?.cityName ?: "",
                busLineList.map { it.busLineUid })
        }
        mViewModel.liveRealTimeBusLineInfo.observe(viewLifecycleOwner) {
            if (isFragmentDestroy) return@observe
            if (null == it) return@observe
            it.forEach { mItemData ->
                val uid = mItemData.uid ?: ""
                val busLineName = mItemData.busLineName ?: ""
                var startStationName = ""
                var endStationName = ""
                // Any exception while reading the stations is swallowed. If the first read throws,
                // both names stay empty; if only the second throws, the start name is kept.
                runCatching {
                    startStationName = mItemData.realTimeBusLineStationInfo.firstOrNull()?.stationName ?: ""
                    endStationName = mItemData.realTimeBusLineStationInfo.lastOrNull()?.stationName ?: ""
                }
                val busLineSimpleInfo = BusLineSimpleInfoBean(uid,
                    busLineName,
                    startStationName,
                    endStationName).also { bean ->
                    bean.rawBusLineInfo = mItemData
                    bean.cityName = stationBean?.cityName ?: ""
                }
                // Every row with this uid is updated, so both rows that share a uid get the same
                // info. Rows with no matching result keep their earlier state.
                mAdapter.data.forEachIndexed { index, searchBusLineBean ->
                    if (searchBusLineBean.busLineUid == uid) {
                        searchBusLineBean.busLineSimpleInfo = busLineSimpleInfo
                        searchBusLineBean.isRequested = true
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
            //获取实时公交车位置
            updateJob?.cancel()
            // After 10000 ms a new request is queued for the resumed state, using the uids in the
            // adapter at that moment. Its result comes back to this observer, which schedules the
            // next request.
            updateJob = lifecycleScope.launch {
                delay(10000)
                if (isFragmentDestroy) return@launch
                lifecycleScope.launchWhenResumed {
                    mViewModel.requestBusLineData(stationBean?.cityName ?: "",
                        mAdapter.data.map { it.busLineUid })
                }
            }
        }
        mViewModel.liveAddCollectBusStationResult.observe(viewLifecycleOwner) {
            if (isFragmentDestroy || it == null) return@observe
            // Results for any uid other than the view model's lastBusStationUid are dropped.
            if (mViewModel.lastBusStationUid != it.second) return@observe
            // The dialog is shown only on success, but the icon is refreshed in both cases.
            if (it.first) {
                // Errors from dismissing the old dialog are ignored so the new one can still be
                // shown.
                try {
                    dialog?.dismiss()
                } catch (e: Throwable) {
                }
                dialog = DialogCollectResult.showDialog(mActivity,
                    true,
                    "收藏成功")
            }
            updateCollectStatus(it.second)
        }
        mViewModel.liveRemoveCollectBusStationResult.observe(viewLifecycleOwner) {
            if (isFragmentDestroy || it == null) return@observe
            if (mViewModel.lastBusStationUid != it.second) return@observe
            if (it.first) {
                try {
                    dialog?.dismiss()
                } catch (e: Throwable) {
                }
                dialog = DialogCollectResult.showDialog(mActivity,
                    false,
                    "取消收藏")
            }
            updateCollectStatus(it.second)
        }
        mViewModel.navMode.observe(viewLifecycleOwner) {
            if (isFragmentDestroy) return@observe
            // A mode of 0 means from the user's position to the station; any other value reverses
            // the two labels.
            if (mViewModel.navMode.value == 0) {
                mDatabind.startTv.text = "我的位置"
                // busStationName is filled by the station observer.
                mDatabind.endTv.text = mViewModel.busStationName.value ?: ""
            } else {
                mDatabind.endTv.text = "我的位置"
                mDatabind.startTv.text = mViewModel.busStationName.value ?: ""
            }
        }
    }

    /**
     * Shared by the line-list and line-detail observers so that only one delayed refresh is
     * pending at a time.
     */
    private var updateJob: Job? = null

    private fun updateCollectStatus(busStationUid: String) {
        // hasCollect runs on the IO dispatcher and the icon is written on Main. If the station uid
        // has changed in the meantime, the result is discarded.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val isCollect = mViewModel.hasCollect(busStationUid)
                // 站点已切换时不再更新收藏状态
                if (busStationUid != mViewModel.lastBusStationUid) return@withContext
                withContext(Dispatchers.Main) {
                    mDatabind.collectIv.isSelected = isCollect
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // stationBean comes only from newInstance's arguments. Setting this value triggers the
        // observer that loads everything, so with no bean the page stays empty.
        stationBean?.let { mViewModel.liveBusStationBean.value = it }
    }

    private fun playInterAd(mt: String) {
        // The callback object overrides nothing, so the ad's outcome is not handled here.
        ExbAdControl.showAd(mt, mActivity, object : IBestAdCallback {})
    }

    inner class ProxyClick {
        /**
         * 返回键
         */
        fun onBack() {
            if (isFragmentDestroy) return
            // This finishes the whole hosting activity.
            mActivity.finish()
        }

        /**
         * 切换导航模式
         */
        fun changeNav() {
            if (isFragmentDestroy) return
            if (!ClickUtil.enableClick("changeNav", 200)) return
            // The mode toggles between 0 and 1; a null value is not 0, so it becomes 0.
            mViewModel.navMode.value = if (mViewModel.navMode.value == 0) 1 else 0
        }

        /**
         * 开始导航
         */
        fun gotoNav() {
            if (isFragmentDestroy) return
            if (!ClickUtil.enableClick("gotoNav", 500)) return
            //先获取我的位置
            val myLatLng = BusMMKVUtils.getLatLng()
            //目标位置
            val stationPoint = LatLng(mViewModel.liveBusStationBean.value?.latitude ?: 0.0,
                mViewModel.liveBusStationBean.value?.longitude ?: 0.0)
            val startSearchBean = SearchBean().apply {
                // The start point is labelled "我的位置" and uses the cached coordinates.
                keyword = "我的位置"
                // Without a station bean, the city name falls back to the same label.
                cityName = stationBean?.cityName ?: "我的位置"
                address = "我的位置"
                title = "我的位置"
                latitude = myLatLng.latitude
                longitude = myLatLng.longitude
            }
            val endSearchBean = SearchBean().apply {
                keyword = stationBean?.stationName ?: ""
                cityName = stationBean?.stationName ?: ""
                address = stationBean?.stationName ?: ""
                title = stationBean?.stationName ?: ""
                latitude = stationPoint.latitude
                longitude = stationPoint.longitude
            }
            // navMode picks the order: with 0 the user's position is the start and the station is
            // the end; any other value swaps them.
            if (mViewModel.navMode.value == 0) {
                replaceFragment(PlanMainFragment.newInstance(startSearchBean, endSearchBean))
            } else {
                replaceFragment(PlanMainFragment.newInstance(endSearchBean, startSearchBean))
            }
        }

        fun collectBusStation() {
            if (isFragmentDestroy) return
            if (!ClickUtil.enableClick("collectBusStation", 200)) return
            //获取站点的第一条线路信息
            val realTimeBusInfoList =
                mViewModel.liveRealTimeBusStationInfoResult.value?.realTimeBusStationLineInfo?.getOrNull(
                    0) ?: return
            val busStationBean = mViewModel.liveBusStationBean.value ?: return
            val busStationUid = busStationBean.stationUid ?: ""
            if (null == stationBean) return
            // The action follows the icon state that updateCollectStatus last set, so a tap before
            // that update completes acts on the stale state.
            if (mDatabind.collectIv.isSelected) {
                mViewModel.removeCollectBusStation(busStationUid)
            } else {
                mViewModel.addCollectBusStation(stationBean!!, realTimeBusInfoList)
            }
        }
    }
}
