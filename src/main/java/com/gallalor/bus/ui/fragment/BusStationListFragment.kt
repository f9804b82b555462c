/*
 * Shows nearby bus stations as a map card above a list, and keeps both current while the fragment
 * is on screen. Station lists arrive through two view-model LiveData streams and a global location
 * stream. If a list arrives during a scroll, it is held back and applied once scrolling stops. The
 * first station of the raw list becomes the nearest station: it gets a marker pair on the map, and
 * tapping either marker opens its detail page. A coroutine job re-requests nearby stations every
 * 20 seconds, and it is cancelled on pause.
 */
package com.gallalor.bus.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ZoomControls
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.gallalor.bd.bus.R
import com.gallalor.bd.bus.databinding.FragmentBusStationListBinding
import com.gallalor.bus.bean.BusStationBean
import com.gallalor.bus.bean.BusStationInfoBean
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ui.adapter.BusStationAdapter
import com.gallalor.bus.ui.widget.RadiusViewOutlineProvider
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.utils.TextMarkerUtils
import com.gallalor.bus.viewmodel.BusStationListViewModel
import com.garrilix.common.ext.dpToPx
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.utils.calculate.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BusStationListFragment :
    BaseDbFragment<BusStationListViewModel, FragmentBusStationListBinding>() {
    /**
     * Kept across view recreation so the same map instance is re-attached rather than rebuilt; see
     * initMapView.
     */
    var mMapView: MapView? = null
    private val options = BaiduMapOptions().mapType(BaiduMap.MAP_TYPE_NORMAL)
    /**
     * Holds the icon and label overlays of the current nearest station, so the next call can
     * remove exactly those before adding new ones.
     */
    val busLogoOverlays: MutableList<Overlay> = ArrayList()
    /**
     * Last station shown as nearest; used to skip redundant re-marking and as the target of marker
     * taps.
     */
    private var nearbyStation: BusStationInfoBean? = null
    private var updateDataJob: Job? = null
    private var isScrolling = false

    private val adapter by lazy { BusStationAdapter() }
    /**
     * 1 means a raw-data refresh is pending, 2 means a line-change list is pending, and
     * NO_POSITION means none. If both arrive during one scroll, the later one overwrites the
     * level, so only that list is applied when scrolling stops.
     */
    private var refreshLevel = RecyclerView.NO_POSITION //默认-1
    override fun initView(savedInstanceState: Bundle?) {
        initMapView()
        // The map area is excluded from the custom nested scrolling, so map gestures are not taken
        // as page scrolls.
        mDatabind.customNestedScrollView.setDoNotScrollView(mDatabind.topLayout)
        mDatabind.recyclerView.adapter = adapter
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The list is read from the LiveData's current value, not from the observer's
                // argument, so the newest posted list is used when the scroll settles.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                if (isScrolling) return
                when (refreshLevel) {
                    1 -> {
                        refreshLevel = RecyclerView.NO_POSITION
                        adapter.updateData(mViewModel.rawDataLiveData.value ?: emptyList())
                    }
                    2 -> {
                        refreshLevel = RecyclerView.NO_POSITION
                        adapter.setList(mViewModel.busLineChangeLiveData.value ?: emptyList())
                    }
                }
            }
        })

    }

    /**
     * Reuses an existing MapView. If it is still attached to some other parent, it is detached
     * first, because a view cannot have two parents. It is added to topLayout only when
     * unparented, so repeated calls do not add it twice.
     */
    private fun initMapView() {
        if (isFragmentDestroy()) return
        if (mMapView == null) {
            mMapView = MapView(mActivity, options)
        }
        if (mMapView?.parent != null && mMapView?.parent != mDatabind.topLayout) {
            (mMapView?.parent as ViewGroup?)?.removeView(mMapView)
        }
        if (mMapView?.parent == null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            mDatabind.topLayout.addView(mMapView, params)
        }
        mMapView?.map?.also { baiduMap ->
            baiduMap.isMyLocationEnabled = true
            // 设置是否允许定位图层
            // 对Marker的点击
            baiduMap.setOnMarkerClickListener { marker ->
                runCatching {
                    val stationBean = nearbyStation ?: return@runCatching
                    val busStationBean = BusStationBean()
                    busStationBean.cityName =
                        stationBean.cityName.ifBlank { BusMMKVUtils.cityName }
                    busStationBean.stationUid = stationBean.site_id
                    busStationBean.stationName = stationBean.site_name
                    busStationBean.latitude = stationBean.latitude
                    busStationBean.longitude = stationBean.longitude
                    busStationBean.site_name_list = stationBean.site_name_list
                    replaceFragment(FragmentBusStationDetail.newInstance(busStationBean))
                }
                true
            }
        }
        // Hides the map's second child, but only if it is an ImageView or ZoomControls, so an
        // unexpected layout is left untouched.
        mMapView?.getChildAt(1)?.takeIf { it is ImageView || it is ZoomControls }
            ?.setVisibility(View.INVISIBLE)
        mMapView?.showZoomControls(false)
        // 地图上比例尺
        mMapView?.showScaleControl(false)
        // Clips the map to a rounded outline of 10dp radius.
        mMapView?.outlineProvider = RadiusViewOutlineProvider(
            10.dpToPx
        )
        mMapView?.clipToOutline = true
    }


    override fun createObserver() {
        mViewModel.rawDataLiveData.observe(this) { list ->
            if (isFragmentDestroy()) return@observe
            // Each new raw list restarts the polling timer, so the next automatic request comes 20
            // seconds after this result.
            startUpdateJob()
            if (isScrolling) {
                refreshLevel = 1
            } else {
                adapter.updateData(list)
            }
            val bean = list.firstOrNull()
            // When the first station's site_id matches the current nearest one, the markers are
            // left as they are. An empty list also keeps the old markers.
            if (bean == null || bean.site_id == nearbyStation?.site_id) return@observe
            nearbyStation = bean
            setBusStationLogo(bean.site_name, bean.latitude, bean.longitude)
        }
        mViewModel.busLineChangeLiveData.observe(this) { list ->
            if (isFragmentDestroy()) return@observe
            if (isScrolling) {
                refreshLevel = 2
            } else {
                adapter.setList(list)
            }
        }
        // A location change triggers an immediate request instead of waiting for the next poll.
        GlobalCache.locationChangeLiveData.observe(this) {
            initData()
        }
    }

    private fun startUpdateJob() {
        // Cancels any earlier job first, so at most one polling loop runs.
        updateDataJob?.cancel()
        updateDataJob = lifecycleScope.launch(Dispatchers.IO) {
            if (!isActive) return@launch
            // The first automatic request comes 20 seconds after start, because initData or the
            // observer has just supplied fresh data.
            delay(20000)
            while (true) {
                if (isFragmentDestroy()) return@launch
                // A failed request is swallowed, so one error does not end the polling loop.
                runCatching {
                    mViewModel.requestNearbyBusStation()
                }
                if (!isActive) return@launch
                delay(20000)
            }
        }
    }

    private fun stopUpdateJob() {
        updateDataJob?.cancel()
        updateDataJob = null
    }

    override fun initData() {
        mViewModel.requestNearbyBusStation()
    }

    /**
     * Polling and the map view run only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
        startUpdateJob()
    }

    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
        stopUpdateJob()
    }

    override fun onDestroy() {
        super.onDestroy()
        mMapView?.onDestroy()
    }

    /**
     * Points the location layer at the station's coordinates in FOLLOWING mode, then turns the
     * layer off again. It replaces the old markers and adds an icon marker plus, when a name
     * exists, a text marker.
     */
    fun setBusStationLogo(stationName: String, latitude: Double, longitude: Double) {
        mMapView?.map?.setMyLocationEnabled(true)
        val locData =
            MyLocationData.Builder().accuracy(0f)
                .direction(0f) // 此处设置开发者获取到的方向信息，顺时针0-360
                .latitude(latitude).longitude(longitude).build()
        mMapView?.map?.setMyLocationData(locData)
        val config = MyLocationConfiguration.Builder(
            MyLocationConfiguration.LocationMode.FOLLOWING,
            false
        ).build()
        mMapView?.map?.setMyLocationConfiguration(config)
        mMapView?.map?.setMyLocationEnabled(false)
        // Removal is guarded because the overlays may belong to a map that is no longer valid. The
        // list is cleared regardless.
        runCatching {
            mMapView?.map?.removeOverLays(busLogoOverlays)
        }
        busLogoOverlays.clear()
        // 创建MarkerOption对象
        lifecycleScope.launch {
            withContext(Dispatchers.IO){
                // The bitmap is loaded off the main thread, and the overlays are added back on
                // Main.
                val bmpLogo = BitmapDescriptorFactory.fromResource(R.mipmap.bus_line_detail_icon_xl_gjzd)
                withContext(Dispatchers.Main){
                    val point = LatLng(latitude, longitude)

                    val markerOption = MarkerOptions()
                        .position(point)
                        .clickable(true)
                        .anchor(0.5f, 0.5f)
                        .icon(bmpLogo)
                    mMapView?.map?.addOverlay(markerOption)?.let { busLogoOverlays.add(it) }
                    if (!TextUtils.isEmpty(stationName)) {
                        // Two-line label: the station name and a fixed second line.
                        val markText = TextMarkerUtils.createTextMarker(listOf(stationName,"离我最近"), textColor = Color.parseColor("#33B657")
                        )
                        val textMarkerOption = MarkerOptions()
                            .position(point)
                            .clickable(true)// 设置Marker可点
                            .icon(markText)
                            .yOffset((markText.bitmap.height + bmpLogo.bitmap.height) / 2 + DensityUtils.dip2px(4f)) // 设置偏移量
                            .anchor(0.5f, 0.5f)
                            .rotate(0f)
                        // 将Marker添加到地图
                        mMapView?.map?.addOverlay(textMarkerOption)?.let { busLogoOverlays.add(it) }

                    }
                }
            }
        }
    }

}
