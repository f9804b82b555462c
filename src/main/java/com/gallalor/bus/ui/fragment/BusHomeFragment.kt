/*
 * Home screen of the bus app: it shows the stored city, a weather header and a two-page pager of
 * nearby stations and collected lines. A location fix is requested from lazyLoadData, or from
 * onResume and the permission button once permission is held, and is reverse-geocoded by the
 * GeoCoder made in initView. The geocoder listener either saves a new city and signals
 * locationChangeLiveData, or refreshes the header, weather and first page itself. Observers
 * registered in createObserver draw weatherLiveData and react to the city change signal.
 * initPermissions stops onResume from requesting a fix again, and onDestroy releases the geocoder
 * and stops timing location.
 */
package com.gallalor.bus.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.gallalor.bd.bus.R
import com.gallalor.bd.bus.databinding.BusHomeFragmentBinding
import com.gallalor.bus.bd.BDLocationSdkHelper
import com.gallalor.bus.bd.BDTimingLocationSdkHelper
import com.gallalor.bus.bd.LocationPermissionHelper
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.utils.MagicIndicatorUtils
import com.gallalor.bus.viewmodel.BusHomeViewModel
import com.garrilix.common.app.appViewModel
import com.garrilix.common.utils.ClickUtil
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.utils.qmui.QMUIStatusBarHelper
import com.garrilix.mvvm.utils.ui.GlideUtils
import com.garrilix.mvvm.utils.ui.ViewLayoutUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/**
 *首页
 */
class BusHomeFragment : BaseDbFragment<BusHomeViewModel, BusHomeFragmentBinding>() {

    /**
     * The order must match the fragments list, because index 0 is taken as the nearby-stations
     * page and the indicator maps taps to pager indexes.
     */
    private val titleList = listOf("附近站点", "收藏线路")
    private val proxyClick by lazy {ProxyClick() }

    /**
     * The adapter returns these same instances, and the first one is treated as the
     * nearby-stations page. After a restore the pager shows the pages the child fragment manager
     * brought back, so those are taken instead of new ones.
     */
    private val fragments by lazy {
        arrayListOf<BaseDbFragment<*, *>>(
            childFragmentManager.fragments.filterIsInstance<BusStationListFragment>().firstOrNull() ?: BusStationListFragment(),
            childFragmentManager.fragments.filterIsInstance<BusLineCollectionFragment>().firstOrNull() ?: BusLineCollectionFragment()
        )
    }
    /**
     * The pattern yields the month, the day and the weekday name in Chinese, and it formats the
     * current date each time weather data arrives.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("MM月dd日 E", Locale.CHINA) }
    /**
     * This is null until initGeoCoder runs, and the null-safe call in loadLocationInfo then skips
     * geocoding.
     */
    private var geoCoder: GeoCoder? = null
    /**
     * The reverse-geocode listener reads its coordinates to save, so it is set before
     * reverseGeoCode is called.
     */
    private var curLocation: BDLocation? = null
    /**
     * onResume clears this while permission is missing, so the next grant starts a fresh fix.
     */
    var initPermissions = false//是否获取过定位权限

    /**
     * initGeoCoder runs here so that a later loadLocationInfo finds a geocoder; the city label is
     * filled from storage before any fix arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initStatus()
        refreshCityNameUi()
        mDatabind.click = proxyClick
        initGeoCoder()
        initViewPager()
    }

    //获取当前位置
    fun loadLocationInfo(){
        // A null result still overwrites curLocation, then the !! throws inside runCatching, so
        // nothing is geocoded.
        BDLocationSdkHelper.obtainPermissionAndLocationOnce(mActivity, object : BDLocationSdkHelper.LocationCallback {
            override fun onLocationResult(result: BDLocation?) {
                curLocation = result
                runCatching {
                    val latLng = LatLng(
                        result!!.latitude,
                        result.longitude
                    )
                    // The answer arrives later in onGetReverseGeoCodeResult, which reads
                    // curLocation set just above.
                    geoCoder?.reverseGeoCode(ReverseGeoCodeOption().location(latLng))
                }
            }
        }
        )
    }

    private fun initGeoCoder(){
        geoCoder = GeoCoder.newInstance()
        geoCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                //不关注
            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                runCatching {
                    // runCatching is inline, so this return leaves onGetReverseGeoCodeResult and a
                    // failed or null search changes nothing on screen.
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)return
                    val oldCityName = BusMMKVUtils.cityName//设置中的城市
                    val cityCode = result.cityCode//当前城市编码
                    val newCityName = result.addressDetail?.city//当前城市名称
                    // If curLocation is null the !! throws and runCatching swallows it, so nothing
                    // is saved or refreshed.
                    val lastLatitude = curLocation!!.latitude
                    val lastLongitude = curLocation!!.longitude
                    // Both parts are required: for example, a city code of 0 with a non-blank name
                    // is not saved, and the screen reloads with the previously stored city.
                    val saved = cityCode != 0 && !newCityName.isNullOrBlank()
                    if(saved){
                        BusMMKVUtils.saveLocationInfo(cityCode,newCityName,lastLatitude,lastLongitude)
                    }
                    // When the cities match, or nothing was saved, the header, weather and
                    // nearby-stations page reload here. When a new city was saved, the reload is
                    // left to observers of locationChangeLiveData, including the one in createObserver.
                    if(oldCityName == newCityName || !saved){
                        refreshCityNameUi()
                        mViewModel.requestWeather()
                        fragments.firstOrNull()?.initData()
                    }else{
                        //通知定位城市和设置中的城市不一致了
                        GlobalCache.locationChangeLiveData.value = true
                    }
                }
            }
        })
    }

    private fun initStatus(){
        // The layout extends under the status bar, so flTranslucent is sized to its height as a
        // spacer, and light mode gives dark status icons.
        QMUIStatusBarHelper.translucent(mActivity)
        ViewLayoutUtils.setHeight(mDatabind.flTranslucent, QMUIStatusBarHelper.getStatusbarHeight(
            mActivity))
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity)
    }

    private fun refreshCityNameUi(){
        // Takes the first element of the stored location pair; this runs at start, after a
        // same-city geocode and on each city change signal.
        mDatabind.cityNameTv.text = BusMMKVUtils.getLocationInfo().first
    }

    private fun initViewPager(){
        // Tapping a tab scrolls the pager, and the page listener below feeds pager movement back
        // to the indicator, keeping the two in step.
        MagicIndicatorUtils.createBusHomeIndicator(mDatabind.indicator, titleList, false) { index ->
            mDatabind.viewPager.setCurrentItem(index, true)
        }
        with(mDatabind.viewPager) {
            // With the limit equal to the page count, neither page is torn down on swipe, so
            // fragments.firstOrNull() still points at a live page when initData is called.
            offscreenPageLimit = fragments.size
            adapter = ViewPagerAdapter(childFragmentManager, fragments)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    mDatabind.indicator.onPageSelected(position)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    mDatabind.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    mDatabind.indicator.onPageScrollStateChanged(state)
                }
            })
        }
        // A pager placed at page 0 does not fire onPageSelected, so the indicator is set by hand.
        mDatabind.indicator.onPageSelected(0)
    }

    override fun createObserver() {
        mViewModel.weatherLiveData.observe(this){
            if(isFragmentDestroy())return@observe
            // A null value, or a blank temperature or name, shows the empty text instead of
            // partial weather.
            if(it?.temperature.isNullOrBlank() || it?.name.isNullOrBlank()) {
                mDatabind.weatherEmptyTv.visible()//天气不足
                mDatabind.degreesCelsiusTv.gone()
                mDatabind.weatherTv.gone()
            }else{
                mDatabind.weatherEmptyTv.gone()
                mDatabind.degreesCelsiusTv.visible()
                mDatabind.weatherTv.visible()
                mDatabind.degreesCelsiusTv.text = "${it.temperature?:""}°"
                mDatabind.weatherTv.text = it.name?:""
            }
            // The date changes only when weather data is posted, not on a timer.
            mDatabind.dateTv.text = dateFormat.format(Date())
            // A null weather object or field passes an empty URL, and the mipmap resource is
            // handed over with it.
            GlideUtils.loadImage(mActivity,it?.background?:"",mDatabind.picIv,R.mipmap.bus_pic_weather)
            GlideUtils.loadImage(mActivity,it?.icon?:"",mDatabind.weatherIv,R.mipmap.bus_icon_sunny)
        }
        // This fires after the geocoder saves a different city; unlike the same-city path it does
        // not call initData on the stations page.
        GlobalCache.locationChangeLiveData.observe(this){
            if(isFragmentDestroy())return@observe
            refreshCityNameUi()
            mViewModel.requestWeather()
        }
    }


    override fun lazyLoadData() {
        loadLocationInfo()
    }

    inner class ProxyClick {
        fun startSearchLinePage(){
            // The search page receives the city stored in settings, not the last geocoded one.
            replaceFragment(BusLineSearchFragment(), Bundle().apply {
                putString(BusLineSearchFragment.BUNDLE_CITY_NAME, BusMMKVUtils.cityName)
            })
        }

        fun startLocationPage(){
            // Repeated taps with this key inside 200 ms are ignored, so the navigation signal is
            // posted once.
            if(ClickUtil.enableClick("startLocationPage", 200)){
                appViewModel.gotoCityLocationPage.value = 1
            }
        }

        fun faq(){
            if(ClickUtil.enableClick("faq", 200)){
                appViewModel.gotoKeFuPage.value = 1
            }
        }

        /**
         * 缺少定位权限时的主动申请
         */
        fun requestLocationPermission(){
            LocationPermissionHelper.requestPermissions(mActivity){
                runCatching {
                    if(isFragmentDestroy())return@runCatching
                    // A denial leaves the tips layout visible and initPermissions unchanged.
                    if(it){
                        mDatabind.locationTipsLayout.gone()
                        loadLocationInfo()
                        initPermissions = true
                    }
                }
            }
        }
    }

    /**
     * This returns the fragments list instances instead of creating pages, so the list and the
     * pager share the same objects.
     */
    private class ViewPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    override fun onResume() {
        super.onResume()
        runCatching {
            // This runs on every return to the screen: the tip follows the current permission
            // state, and a fix starts only if none was started since permission was last seen.
            if(LocationPermissionHelper.checkLocationPermissions(mActivity)){
                mDatabind.locationTipsLayout.gone()
                if(!initPermissions){
                    loadLocationInfo()
                    initPermissions = true
                }
            }else{
                mDatabind.locationTipsLayout.visible()
                initPermissions = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The geocoder is destroyed here, while curLocation and the flags stay with the instance.
        geoCoder?.destroy()
        BDTimingLocationSdkHelper.stop()
    }

}
