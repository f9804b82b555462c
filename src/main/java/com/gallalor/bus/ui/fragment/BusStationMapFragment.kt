/*
 * Shows a Baidu map centred on the user's saved or freshly located position and draws a clickable
 * icon-and-name marker pair for each nearby bus station the view model publishes. initView creates
 * the geocoder and attaches a reusable MapView. lazyLoadData, onResume and the location button
 * start a one-shot location fix, and the fix is reverse-geocoded. The geocode result either asks
 * the view model for nearby stations directly or posts locationChangeLiveData, whose observer does
 * the same and recentres the map. The station observer diffs incoming site ids against jobMap, so
 * only new stations are drawn and vanished ones lose their overlays and click entries together.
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
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.gallalor.bd.bus.R
import com.gallalor.bd.bus.databinding.FragmentBusStationMapBinding
import com.gallalor.bus.bd.BDLocationSdkHelper
import com.gallalor.bus.bd.BDTimingLocationSdkHelper
import com.gallalor.bus.bd.LocationPermissionHelper
import com.gallalor.bus.bean.BusStationBean
import com.gallalor.bus.bean.ExbBusStationBean
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.utils.BaiduUtils
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.utils.TextMarkerUtils
import com.gallalor.bus.viewmodel.BusStationMapViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.utils.ClickUtil
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.utils.calculate.DensityUtils
import com.garrilix.mvvm.utils.qmui.QMUIStatusBarHelper
import com.garrilix.mvvm.utils.ui.ViewLayoutUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class BusStationMapFragment : BaseDbFragment<BusStationMapViewModel, FragmentBusStationMapBinding>() {

    private val proxyClick by lazy {
        ProxyClick()
    }

    /**
     * Built once per fragment and used only when the MapView is first created.
     */
    private val options = BaiduMapOptions().apply {
        mapType(BaiduMap.MAP_TYPE_NORMAL)
    }

    /**
     * Kept across view re-creation; initMapView reuses it and moves it into the current mapLayout.
     */
    private var mMapView: MapView? = null
    /**
     * Coordinates at which the own-location marker was last drawn; both are null at first, so the
     * first valid call always adds the marker.
     */
    private var lastMyLocationLatitude: Double? = null
    private var lastMyLocationLongitude: Double? = null
    private var geoCoder: GeoCoder? = null
    /**
     * Latest fix from loadLocationInfo; the reverse-geocode listener reads it with !!, so a result
     * arriving while it is null ends in that listener's catch and does nothing.
     */
    private var curLocation: BDLocation? = null

    /**
     * Holds both the icon marker and the text marker of a station, so a tap on either opens the
     * same detail page.
     */
    private val markerMap by lazy {
        ConcurrentHashMap<Marker, ExbBusStationBean>()
    }


    /**
     * The single own-location marker, replaced only when the position changes.
     */
    private var myLocationOverlay: Overlay? = null

    /**
     * Set when loadLocationInfo runs and cleared by onResume when permission is missing, so a
     * later grant triggers a fresh fix on the next resume.
     */
    private var initPermissions: Boolean = false

    /**
     * site_id to the overlays drawn for that station (icon plus optional text), used to remove
     * them when the station drops out of the results.
     */
    private val busOverlayMap: ConcurrentHashMap<String, List<Overlay>> by lazy {
        ConcurrentHashMap()
    }

    /**
     * site_id to the job that draws its markers; a key being present is what marks a station as
     * already handled by the diff in createObserver.
     */
    private val jobMap by lazy {
        ConcurrentHashMap<String, Job>()
    }

    override fun initView(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(mActivity)
        // The activity is made translucent, so this spacer is sized to the status bar height to
        // keep content from sitting under it.
        ViewLayoutUtils.setHeight(mDatabind.flTranslucent, QMUIStatusBarHelper.getStatusbarHeight(mActivity))
        // The geocoder listener is installed before any location fix can start a reverse geocode.
        initGeoCoder()
        initMapView()
        mDatabind.click = proxyClick

    }

    /**
     * Returns early once the fragment is destroyed; otherwise creates the MapView only once,
     * attaches it full-size to mapLayout, hides controls and installs the marker click handler.
     */
    private fun initMapView() {
        if (isFragmentDestroy()) {
            return
        }
        if (null == mMapView) {
            mMapView = MapView(mActivity, options)
        }
        // A view that still has a parent cannot be added to another ViewGroup, so a MapView left
        // on a previous layout is detached first.
        mMapView?.parent?.let {
            if (it != mDatabind.mapLayout) {
                (it as? ViewGroup)?.removeView(mMapView)
            }
        }
        if (mMapView?.parent == null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            mDatabind.mapLayout.addView(mMapView, params)
        }
        // Only the child at index 1 is hidden, and only when it is an ImageView or ZoomControls;
        // any other child there is left visible.
        val child: View? = mMapView?.getChildAt(1)
        if (child != null && (child is ImageView || child is ZoomControls)) {
            child.visibility = View.INVISIBLE
        }
        mMapView?.showZoomControls(false)
        mMapView?.showScaleControl(false)
        mMapView?.let {
            it.map?.let { map ->
                map.isMyLocationEnabled = true
                map.setOnMarkerClickListener { marker ->
                    try {
                        val stationInfo = markerMap[marker] ?: return@setOnMarkerClickListener false
                        val bean = BusStationBean()
                        bean.cityName = stationInfo.city
                        bean.stationName = stationInfo.site_name
                        bean.stationUid = stationInfo.site_id
                        bean.site_name_list = stationInfo.site_name_list
                        bean.latitude = stationInfo.lat.toDouble()
                        bean.longitude = stationInfo.lng.toDouble()
                        replaceFragment(FragmentBusStationDetail.newInstance(bean))
                    } catch (e: Throwable) {

                    }
                    return@setOnMarkerClickListener true
                }
            }
            // Deferred with post, so the saved coordinates from BusMMKVUtils centre the map before
            // any fresh fix arrives.
            it.post {
                val lat = BusMMKVUtils.getLatitude()
                val lng = BusMMKVUtils.getLongitude()
                mMapView?.map?.let { map ->
                   setMyLocationConfiguration(map,lat,lng)
                }
            }
        }
    }

    /**
     * 设置定位数据
     */
    private fun setMyLocationConfiguration(
        map: BaiduMap,
        lat: Double = BusMMKVUtils.getLatitude(),
        lng: Double = BusMMKVUtils.getLongitude()
    ) {

        // Invalid pairs leave both the map and the last-drawn coordinates untouched.
        if (BaiduUtils.isCoordinateInvalid(lat, lng)) {
            return
        }
        map.setMyLocationData(
            MyLocationData.Builder()
                .accuracy(0F)
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(0F)
                .latitude(lat)
                .longitude(lng)
                .build()
        )
        map.setMyLocationConfiguration(
            MyLocationConfiguration.Builder(
                MyLocationConfiguration.LocationMode.FOLLOWING, true
            ).build()
        )
        // Zoom jumps to 18 and the centre animates on every valid call, even when the position is
        // unchanged; only the marker redraw below is skipped.
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(18F))
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(LatLng(lat, lng)))
        // 定位的位置有变化 才重新添加图标
        if (lat == lastMyLocationLatitude && lng == lastMyLocationLongitude) {
            return
        }
        // Removing the previous overlay first keeps exactly one own-location marker on the map.
        myLocationOverlay?.let {
            map.removeOverLays(listOf(it))
        }
        myLocationOverlay = map.addOverlay(
            MarkerOptions()
                .position(LatLng(lat, lng))
                .icon(TextMarkerUtils.createTextMarker("我的位置"))
                .anchor(0.5f, 0.5f)
                .yOffset(DensityUtils.dip2px(22f))
                .perspective(false)
                .rotate(0f)
        )
        lastMyLocationLatitude = lat
        lastMyLocationLongitude = lng
    }


    /**
     * Diffs each new station list against jobMap. Example: jobMap holds A and B and the list is B
     * and C. C goes to localData, B is kept, and A is deleted: its job is cancelled, its overlays
     * are removed and its markerMap entries dropped. Then C is drawn. A null list counts as empty,
     * so every station is removed.
     */
    override fun createObserver() {
        mViewModel.dataLiveData.observe(this) {
            if (isFragmentDestroy()) {
                return@observe
            }
            try {
                val tempMatchingIds = arrayListOf<String>()
                val tempToDeleteExistingIds = arrayListOf<String>()
                val localData = arrayListOf<ExbBusStationBean>()
                for (b in it.orEmpty()) {
                    if (jobMap[b.site_id] == null) {
                        localData.add(b)
                    } else {
                        tempMatchingIds.add(b.site_id)
                    }
                }
                // Any id already in jobMap that is absent from the new list is queued for
                // deletion.
                for (entry in jobMap.entries) {
                    val match = tempMatchingIds.find {
                        entry.key == it
                    }
                    if (match == null) {
                        tempToDeleteExistingIds.add(entry.key)
                    }
                }

                for (id in tempToDeleteExistingIds) {
                    // Cancelling stops the drawing job if it is still waiting for the resumed
                    // state.
                    jobMap[id]?.let {
                        it.cancel()
                        jobMap.remove(id)
                    }
                    mMapView?.map?.removeOverLays(busOverlayMap[id])
                    busOverlayMap.remove(id)
                    // Removing through the values view drops both the icon and text markers of
                    // that station.
                    markerMap.values.removeAll { bean -> bean.site_id == id }
                }

                for (bean in localData) {
                    setBusStationLogo(bean)
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * A fix is requested here only if permission is already granted; without it the user goes
     * through requestLocationPermission.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        if (LocationPermissionHelper.checkLocationPermissions(mActivity)) {
            loadLocationInfo()
        }
        // On each location change, reloads nearby stations and recentres the map using the default
        // arguments, which are read from BusMMKVUtils.
        GlobalCache.locationChangeLiveData.observe(this) {
            if (isFragmentDestroy()) {
                return@observe
            }
            mViewModel.requestNearbyBusStation()
            mMapView?.map?.let { map ->
                setMyLocationConfiguration(map)
            }
        }
    }


    /**
     * Marks initPermissions first, so onResume does not start a second fix. The callback stores
     * the fix, starts a reverse geocode and moves the map. A null location is stored too, then the
     * !! throws into the catch, so nothing else happens.
     */
    private fun loadLocationInfo() {
        initPermissions = true
        BDLocationSdkHelper.obtainPermissionAndLocationOnce(mActivity,
            object : BDLocationSdkHelper.LocationCallback {
                override fun onLocationResult(location: BDLocation?) {
                    if (isFragmentDestroy()) {
                        return
                    }
                    curLocation = location
                    try {
                        val lat = location!!.latitude
                        val lng = location.longitude
                        val ll = LatLng(lat, lng)
                        geoCoder?.reverseGeoCode(
                            ReverseGeoCodeOption()
                                .location(ll)
                        )
                        mMapView?.map?.let { map ->
                            setMyLocationConfiguration(map,lat,lng)
                        }
                    } catch (e: Throwable) {
                    }

                }
            })

    }


    /**
     * Only reverse-geocode results are handled; forward geocode results are ignored.
     */
    private fun initGeoCoder() {
        geoCoder = GeoCoder.newInstance()
        geoCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
            }

            override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {
                try {
                    // Null results and results with any error code are dropped without refreshing
                    // stations.
                    if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        return
                    }
                    val originCityName = BusMMKVUtils.cityName
                    val cityCode = reverseGeoCodeResult.cityCode
                    val cityName = reverseGeoCodeResult.addressDetail?.city
                    val lat = curLocation!!.latitude
                    val lng = curLocation!!.longitude
                    // Location info is persisted only with a non-zero city code and a non-blank
                    // city name. For example, code 0 skips saving and falls through to a plain
                    // station refresh.
                    val saved = cityCode != 0 && !cityName.isNullOrBlank()
                    if (saved) {
                        BusMMKVUtils.saveLocationInfo(cityCode, cityName, lat, lng)
                    }
                    // Same city, or nothing saved: just refresh the stations. Different saved
                    // city: post locationChangeLiveData, whose observer refreshes the stations and
                    // recentres the map.
                    if (originCityName == cityName || !saved) {
                        mViewModel.requestNearbyBusStation()
                    } else {
                        GlobalCache.locationChangeLiveData.value = true
                    }
                } catch (e: Throwable) {
                }

            }
        })
    }


    /**
     * launchWhenResumed holds the work until the fragment is resumed. The icon descriptor is
     * created on IO and the overlays are added on Main. runCatching absorbs failures, so a station
     * whose coordinates fail to convert gets no overlays, yet its jobMap entry keeps it from being
     * redrawn while it stays in the list.
     */
    private fun setBusStationLogo(bean: ExbBusStationBean) {
        jobMap[bean.site_id] = lifecycleScope.launchWhenResumed {
            withContext(Dispatchers.IO) {
                kotlin.runCatching {
                    val bmpLogo = BitmapDescriptorFactory.fromResource(R.mipmap.bus_line_detail_icon_xl_gjzd)
                    withContext(Dispatchers.Main) {
                        val tempAddedOverlays = arrayListOf<Overlay>()

                        //Logo显示
                        val ll = LatLng(bean.lat.toDouble(), bean.lng.toDouble())
                        val options = MarkerOptions().position(ll)
                            .anchor(0.5f, 0.5f)
                            .clickable(true)
                            .icon(bmpLogo)
                        mMapView?.map?.addOverlay(options)?.let {
                            tempAddedOverlays.add(it)
                            markerMap[it as Marker] = bean
                        }

                        //文字显示
                        if (!TextUtils.isEmpty(bean.site_name)) {
                            val bit = TextMarkerUtils.createTextMarker(
                                listOf(bean.site_name),
                                textColor = Color.parseColor("#33B657")
                            )
                            // The text marker sits below the icon, offset by half the text height
                            // plus half the icon height plus 4dp; for example, a 40px text and a
                            // 60px icon give 50px plus 4dp.
                            val textOptions = MarkerOptions().position(ll)
                                .clickable(true)
                                .icon(bit)
                                .yOffset((bit.bitmap.height + bmpLogo.bitmap.height) / 2 + DensityUtils.dip2px(4f))
                                .anchor(0.5f, 0.5f)
                                .rotate(0f)
                            mMapView?.map?.addOverlay(textOptions)
                                ?.let { textOverlay ->
                                    tempAddedOverlays.add(textOverlay)
                                    markerMap[textOverlay as Marker] = bean
                                }
                        }
                        // Recorded even when empty, so deletion in createObserver always finds an
                        // entry once drawing has finished.
                        busOverlayMap[bean.site_id] = tempAddedOverlays
                    }
                }
            }
        }

    }

    /**
     * The MapView is resumed along with the fragment, as the map lifecycle requires.
     */
    override fun onResume() {
        super.onResume()
        mMapView?.onResume()

        // Permission is rechecked on each resume, so a grant made in system settings shows the
        // location controls and starts a fix the first time after it. A revoked permission resets
        // the flag.
        kotlin.runCatching {
            val hasPermission = LocationPermissionHelper.checkLocationPermissions(mActivity)
            refreshLocationUi(hasPermission)
            if (!hasPermission) {
                initPermissions = false
            } else {
                if (!initPermissions) {
                    loadLocationInfo()
                }
            }
        }

    }


    override fun onPause() {
        super.onPause()
        mMapView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timing location helper and releases the GeoCoder and the map view along with
        // the fragment.
        BDTimingLocationSdkHelper.stop()
        geoCoder?.destroy()
        mMapView?.onDestroy()
    }


    /**
     * Each action is debounced by ClickUtil.enableClick with its own key and a 200 window, so a
     * fast double tap opens a page only once.
     */
    inner class ProxyClick {
        fun startSearchStationPage() {
            if (!ClickUtil.enableClick("startSearchStationPage", 200)) {
                return
            }
            // The search page receives the currently saved city name.
            replaceFragment(BusStationSearchFragment(), Bundle().apply {
                putString(BusStationSearchFragment.BUNDLE_CITY_NAME, BusMMKVUtils.cityName)
            })
        }

        fun startPlanMainPage() {
            if (!ClickUtil.enableClick("startPlanMainPage", 200)) {
                return
            }
            replaceFragment(PlanMainFragment())
        }

        fun startCollectionStationPage() {
            if (!ClickUtil.enableClick("startCollectionStationPage", 200)) {
                return
            }
            replaceFragment(BusStationCollectionFragment())
        }

        fun startFaqPage() {
            if (!ClickUtil.enableClick("startFaqPage", 200)) {
                return
            }
            // Navigation here is left to whatever observes appViewModel.gotoKeFuPage; only the
            // value 1 is posted.
            appViewModel.gotoKeFuPage.value = 1
        }

        fun location() {
            if (!ClickUtil.enableClick("location", 200)) {
                return
            }
            // Starts a new fix on every tap, regardless of initPermissions.
            loadLocationInfo()
        }

        fun requestLocationPermission() {
            if (!ClickUtil.enableClick("requestLocationPermission", 200)) {
                return
            }
            // The callback receives the grant result: the UI follows it, and only a grant starts a
            // fix.
            LocationPermissionHelper.requestPermissions(mActivity) {
                try {
                    if (isFragmentDestroy()) {
                        return@requestPermissions
                    }
                    refreshLocationUi(it)
                    if (it) {
                        loadLocationInfo()
                    }
                } catch (e: Throwable) {
                }

            }
        }
    }

    /**
     * Shows the permission tips when permission is missing, and the location button with its
     * background only when it is granted.
     */
    private fun refreshLocationUi(hasPermission: Boolean) {
        if (hasPermission) {
            mDatabind.locationTipsLayout.gone()
            mDatabind.locationView.visible()
            mDatabind.locationBgView.visible()
        } else {
            mDatabind.locationTipsLayout.visible()
            mDatabind.locationView.gone()
            mDatabind.locationBgView.gone()
        }
    }


}
