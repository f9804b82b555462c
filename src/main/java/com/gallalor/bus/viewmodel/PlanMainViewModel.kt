/*
 * Drives a bus route-planning screen. Typed place names become debounced suggestion lists, the
 * user assigns a suggestion as the start or end point, and a mass-transit search runs between the
 * two chosen points. All visibility flags live in one immutable PlanMainUiState inside
 * planMainUiState, and every change replaces it through copy, so each method touches only the
 * flags it names. The main path is afterStartSearchTextChange or afterEndSearchTextChange, then
 * searchStation, setSearchBean, requestBusPlanLines and postBeanList, which publishes plans and
 * then saves the start/end pair to Room history. A separate path reverse-geocodes a point to a
 * city and loads one bus line's real-time data into liveRealTimeBusLineResult.
 */
package com.gallalor.bus.viewmodel

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.IntegralRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.BusPlanSearchBean
import com.gallalor.bus.bean.ExbBusLineDetail
import com.gallalor.bus.bean.SearchBean
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ext.filterOnlyWalkAndBus
import com.gallalor.bus.net.BusRequestCallback
import com.gallalor.bus.room.PlanSearchHistoryEntity
import com.gallalor.bus.room.database.BusDatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PlanMainViewModel : BaseViewModel() {

    //当前定位信息
    var currentLocation: BDLocation? = null
    /**
     * Debounce handle for searchStation. Each new call cancels it before launching the next
     * delayed suggestion request, and clearing either input also cancels it.
     */
    var searchJob: Job? = null

    //地图标题
    val titleName = MutableLiveData<String?>("")

    //已选择的定位点
    var startSearchBean: SearchBean? = null

    /**
     * The two chosen endpoints. requestBusPlanLines needs both to be non-null, setSearchBean
     * refuses to give them the same title, and reverseSearch swaps them.
     */
    var endSearchBean: SearchBean? = null

    /**
     * 实时公交线路数据
     */
    val liveRealTimeBusLineResult = MutableLiveData<RealTimeBusLineResult>()

    /**
     * 综合公交换成列表
     */
    val liveMassTransitRouteResult = MutableLiveData<MassTransitRouteResult?>()

    /**
     * 公交方案列表
     */
    val beanList: MutableLiveData<List<BusPlanSearchBean>> = MutableLiveData()

    /**
     * 文字搜索数据
     */
    val searchBeanList = MutableLiveData<List<SearchBean>>()

    /**
     * 整体UI配置
     */
    val planMainUiState = MutableLiveData(PlanMainUiState())

    //关键字联想搜索
    val mSuggestionSearch = SuggestionSearch.newInstance()
    /**
     * Holds the start bean's title for the input field and is rewritten whenever startSearchBean
     * is assigned or swapped; endNameValue below does the same for the end bean.
     */
    val startNameValue = MutableLiveData<String>()  //给到界面展示 起点名称
    val endNameValue = MutableLiveData<String>()  //给到界面展示 终点名称
    /**
     * isShowHistoryClear is derived from whether this list is empty, so it must be updated before
     * that flag is recomputed.
     */
    val historyList = MutableLiveData<List<PlanSearchHistoryEntity>?>(emptyList())

    /**
     * 综合线路规划
     */
    fun requestBusPlanLines(startLatLng: LatLng, endLatLng: LatLng) {
        //开启加载布局

        planMainUiState.value =
            planMainUiState.value?.copy(
                isPlanSearching = true,
            )
        // A new search object is made on each call and destroyed after its mass-transit reply.
        // Only the mass-transit callback acts on results, and the other route kinds are ignored.
        val mSearch = RoutePlanSearch.newInstance()
        // LiveData is written here with .value, so these callbacks must arrive on the main thread.
        mSearch.setOnGetRoutePlanResultListener(object : OnGetRoutePlanResultListener {
            override fun onGetWalkingRouteResult(result: WalkingRouteResult?) {
            }

            override fun onGetTransitRouteResult(result: TransitRouteResult?) {
                //不处理
            }

            override fun onGetMassTransitRouteResult(massTransitRouteResult: MassTransitRouteResult?) {
                // Order matters here. postBeanList fills beanList, sets the panel flags and may
                // save history. Only after that are the raw result posted and this per-call search
                // object destroyed. The final copy clears isPlanSearching, which lets
                // setSearchBean accept selections again.
                postBeanList(massTransitRouteResult)
                liveMassTransitRouteResult.postValue(massTransitRouteResult)
                mSearch.destroy()
                planMainUiState.value =
                    planMainUiState.value?.copy(
                        isShowMineLocation = false,
                        isShowSearchResultData = false,
                        isShowPlanResultData = true,
                        isPlanSearching = false,
                    )


            }

            override fun onGetDrivingRouteResult(result: DrivingRouteResult?) {
                //不处理
            }

            override fun onGetIndoorRouteResult(result: IndoorRouteResult?) {
                //不处理
            }

            override fun onGetBikingRouteResult(result: BikingRouteResult?) {
                //不处理
            }

            override fun onGetIntegralRouteResult(result: IntegralRouteResult?) {
                //不处理
            }

        });
        val start = PlanNode.withLocation(startLatLng)
        val end = PlanNode.withLocation(endLatLng)
        // In-city plans exclude the subway, and intercity plans prefer the least time and coaches.
        // Only page 1 is requested, holding at most 100 plans.
        mSearch.masstransitSearch(MassTransitRoutePlanOption().from(start).to(end)
            .tacticsIncity(MassTransitRoutePlanOption.TacticsIncity.ETRANS_NO_SUBWAY)//不含地铁
            .tacticsIntercity(MassTransitRoutePlanOption.TacticsIntercity.ETRANS_LEAST_TIME)//最短时间
            .transtypeintercity(MassTransitRoutePlanOption.TransTypeIntercity.ETRANS_COACH_FIRST)//汽车优先
            .pageIndex(1).pageSize(100))
    }

    /**
     *
     * 请求经纬度对应的公交线路信息数据
     *
     * @param busLineUid 百度线路Uid
     */
    fun requestBusLineData(latLng: LatLng, busLineUid: String) {
        //真正的请求处理逻辑
        val realRequestAction = { _: LatLng, cityName: String, _: String ->
            requestBusLineData(cityName, busLineUid)
        }
        //得到城市名
        val mCoder = GeoCoder.newInstance()
        // If the reverse-geocode result is null, no bus-line request is sent; the coder is
        // destroyed either way because a new one is made per call.
        val listener: OnGetGeoCoderResultListener = object : OnGetGeoCoderResultListener {
            //地址转经纬度
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
            }

            //经纬度转地址 获取地址信息
            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                // When the address detail has no city, the city name falls back to an empty string
                // and the request is still sent.
                var cityName = ""
                result?.let {
                    cityName = it.addressDetail?.city ?: ""
                    realRequestAction(latLng, cityName, busLineUid)
                }
                mCoder.destroy()
            }
        }
        mCoder.setOnGetGeoCodeResultListener(listener)
        val option = ReverseGeoCodeOption()
        option.location(latLng)
        option.newVersion(1)
        mCoder.reverseGeoCode(option)
    }

    /**
     * 请求公交线路数据
     */
    fun requestBusLineData(cityName: String, busLineUid: String) {
        // The success callback acts only when a detail is present and its bus_line_uid is
        // non-empty. The failure callback discards the error, so liveRealTimeBusLineResult keeps
        // its previous value.
        ExbBusViewModel.requestBusLineDetail(cityName, busLineUid, BusRequestCallback({ data: ExbBusLineDetail? ->
            data?.detail?.let { item ->
                if (!TextUtils.isEmpty(item.bus_line_uid)) {
                    val result = GsonUtils.fromJson<RealTimeBusLineResult>(
                        item.data_json, RealTimeBusLineResult::class.java
                    )
                    // This local busLineUid shadows the parameter. The cache key is the uid parsed
                    // from data_json, not the uid that was requested.
                    val busLineUid: String = result.uid
                    GlobalCache.busLineSimpleInfoMap.put(busLineUid, BusLineSimpleInfoBean(result))
                    liveRealTimeBusLineResult.value = result
                }
            }

        }, { _: Int, _: String ->
        })
        )
    }

    /**
     * 搜索站点列表
     */
    fun searchStation(keywordInput: String, currentLocation: BDLocation?) {
        // A new listener is built per call so it captures this call's keywordInput, which is
        // stored as each bean's key.
        val listener: OnGetSuggestionResultListener = OnGetSuggestionResultListener { res ->
            res?.allSuggestions?.forEach {
                Log.e("Test", "onGetSuggestionResult $it")
            }

            // Suggestions without a point are dropped because requestBusPlanLines needs
            // coordinates. A null response yields an empty list, which still switches the screen
            // to the results panel.
            val beanList = res?.allSuggestions?.filter {
                it.pt != null

            }?.map {
                // keyword and title both take the suggestion key, and address and content both
                // take its address. The suggestion itself is kept as locationBean so
                // requestBusPlanLines can use its pt.
                SearchBean().apply {
                    keyword = it.key
                    key = keywordInput
                    uid = it.uid
                    title = it.key
                    cityName = it.city
                    address = it.address
                    content = it.address
                    latitude = it.pt.latitude
                    longitude = it.pt.longitude
                    locationBean = it
                }
            } ?: emptyList()

            searchBeanList.value = beanList

            planMainUiState.value =
                planMainUiState.value?.copy(
                    isShowHistory = false,
                    isShowHistoryClear = false,
                    isShowSearchResultData = true,
                    isShowPlanResultData = false,
                )
        }
        searchJob?.cancel()

        // Debounce example: if "ab" is typed 300 ms after "a", the job for "a" is cancelled during
        // its 600 ms delay, so only "ab" reaches the SDK. The listener is set on the shared
        // mSuggestionSearch just before each request, so replies go to whichever listener was set
        // last.
        searchJob = viewModelScope.launch {
            delay(600)
            //搜索监听
            mSuggestionSearch.setOnGetSuggestionResultListener(listener)
            mSuggestionSearch.requestSuggestion(
                SuggestionSearchOption()
                    .city(currentLocation?.city ?: "北京")
                    .citylimit(false)
                    .keyword(keywordInput)
            )

        }
    }

    /**
     * 起点搜索文字变化监听
     */
    fun afterStartSearchTextChange(start: String) {
        // Non-blank text enters searching mode for the start field. Empty or whitespace-only text
        // returns to the history view.
        val hasStartText = start.isNotBlank()
        if (hasStartText) {
            planMainUiState.value =
                planMainUiState.value?.copy(
                    isShowPlanResultData = false,
                    isStartSearching = true,
                    isEndSearching = false,
                )

            // Passes the stored currentLocation, which only supplies the suggestion city.
            searchStation(start, currentLocation)
        } else {
            // Clearing the text cancels any pending suggestion request.
            searchJob?.cancel()

            // isShowMineLocation reads the old state before this same copy clears
            // isShowPlanResultData. If plans were showing, it becomes false. Otherwise it is true
            // only with permission and a known location.
            planMainUiState.value =
                planMainUiState.value?.copy(
                    isShowMineLocation = if (planMainUiState.value?.isShowPlanResultData == true) {
                        false
                    } else if (planMainUiState.value?.hasPermission == true && currentLocation != null) {
                        true
                    } else {
                        false
                    },
                    isShowHistory = true,
                    isShowHistoryClear = !historyList.value.isNullOrEmpty(),
                    isShowSearchResultData = false,
                    isShowPlanResultData = false,
                    isStartSearching = false,
                )
        }
    }

    /**
     * 终点搜索文字变化监听
     */
    fun afterEndSearchTextChange(end: String) {
        val hasEndText = end.isNotBlank()
        // Mirrors afterStartSearchTextChange, differing only in setting isEndSearching instead of
        // isStartSearching.
        if (hasEndText) {
            planMainUiState.value =
                planMainUiState.value?.copy(
                    isShowPlanResultData = false,
                    isStartSearching = false,
                    isEndSearching = true,
                )

            searchStation(end, currentLocation)
        } else {
            // Cancelling here stops a pending debounced request from repopulating results after
            // the field is cleared.
            searchJob?.cancel()
            planMainUiState.value =
                planMainUiState.value?.copy(
                    isShowMineLocation = if (planMainUiState.value?.isShowPlanResultData == true) {
                        false
                    } else if (planMainUiState.value?.hasPermission == true && currentLocation != null) {
                        true
                    } else {
                        false
                    },
                    isShowHistory = true,
                    isShowHistoryClear = !historyList.value.isNullOrEmpty(),
                    isShowSearchResultData = false,
                    isShowPlanResultData = false,
                    isEndSearching = false,
                )
        }
    }

    /**
     * 点击了搜索结果回调
     */
    fun setSearchBean(searchBean: SearchBean) {
        // Selections are ignored while a mass-transit search is in flight, so the endpoints cannot
        // change under a pending request.
        if (planMainUiState.value?.isPlanSearching == true) {
            return
        }
        //未选择 选择那个输入框进行赋值
        if (planMainUiState.value?.isEndSearching == false && planMainUiState.value?.isStartSearching == false) {
            // Neither search flag is set, so the target field is decided by which input is
            // selected instead.
            setSearchBeanToSelectedInput(searchBean)
            return
        }


        if (planMainUiState.value?.isStartSearching == true) {
            // Comparing titles against the other endpoint: a match shows a toast and returns with
            // nothing changed and no search.
            if (endSearchBean?.title == searchBean.title) {
                ToastUtils.showShort("起点和终点位置不能相同")
                return
            }

            startSearchBean = searchBean
            startNameValue.value = searchBean.title
            planMainUiState.value =
                planMainUiState.value?.copy(
                    isStartSearching = false
                )
        }
        // afterStartSearchTextChange and afterEndSearchTextChange each clear the other flag, so
        // normally only one of these two blocks runs.
        if (planMainUiState.value?.isEndSearching == true) {
            if (startSearchBean?.title == searchBean.title) {
                ToastUtils.showShort("起点和终点位置不能相同")
                return
            }

            endSearchBean = searchBean
            endNameValue.value = searchBean.title
            planMainUiState.value =
                planMainUiState.value?.copy(
                    isEndSearching = false
                )
        }

        planMainUiState.value =
            planMainUiState.value?.copy(
                isShowSearchResultData = false
            )

        // requestBusPlanLines returns silently until both endpoints exist, so the first pick only
        // fills one field.
        requestBusPlanLines()

    }

    /**
     * 点击了搜索结果回调  未选择 选择那个输入框进行赋值
     */
    fun setSearchBeanToSelectedInput(searchBean: SearchBean) {
        // Relies on the selection flags set by selectSearchInput; by default the start input is
        // selected. A failed duplicate check returns before the end block runs.
        if (planMainUiState.value?.isStartSearchSelected == true) {
            if (endSearchBean?.title == searchBean.title) {
                ToastUtils.showShort("起点和终点位置不能相同")
                return
            }

            startSearchBean = searchBean
            startNameValue.value = searchBean.title
        }
        if (planMainUiState.value?.isEndSearchSelected == true) {
            if (startSearchBean?.title == searchBean.title) {
                ToastUtils.showShort("起点和终点位置不能相同")
                return
            }

            endSearchBean = searchBean
            endNameValue.value = searchBean.title

        }
        planMainUiState.value =
            planMainUiState.value?.copy(
                isShowSearchResultData = false
            )
        requestBusPlanLines()

    }

    /**
     * 互换起点和终点位置
     */
    fun reverseSearch() {
        // viewModelScope already runs on the main dispatcher. The swap finishes before the new
        // request starts.
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // The swap happens even when one side is null. In that case the names fall back to
                // "" and the request returns early.
                val oldStartSearchBean = startSearchBean
                startSearchBean = endSearchBean
                endSearchBean = oldStartSearchBean

                startNameValue.value = startSearchBean?.title ?: ""
                endNameValue.value = endSearchBean?.title ?: ""

            }

            withContext(Dispatchers.Main) {
                requestBusPlanLines()
            }
        }
    }

    /**
     * 请求公交路线
     */
    fun requestBusPlanLines() {
        val startBean: SearchBean? = startSearchBean
        val endBean: SearchBean? = endSearchBean

        if (startBean == null || endBean == null) {
            return
        }

        // Prefers the stored suggestion's pt. A bean without locationBean falls back to its own
        // latitude and longitude fields.
        var startLatLng: LatLng? = startBean.locationBean.let {
            if (it == null) LatLng(startBean.latitude, startBean.longitude) else it.pt
        }
        var endLatLng: LatLng? = endBean.locationBean.let {
            if (it == null) LatLng(endBean.latitude, endBean.longitude) else it.pt
        }

        // A suggestion with a null pt stops here, before isPlanSearching is set, so no search
        // runs.
        if (startLatLng == null || endLatLng == null) {
            return
        }

        requestBusPlanLines(startLatLng, endLatLng)

    }

    /**
     * 过滤ui数据
     */
    private fun postBeanList(result: MassTransitRouteResult?) {

        // A null or empty result and an empty filtered result get the same flags as success, so
        // the plan panel opens showing an empty list.
        if (result == null || result.routeLines == null || result.routeLines.isEmpty()) {
            planMainUiState.value =
                planMainUiState.value?.copy(
                    isShowMineLocation = false,
                    isShowHistory = false,
                    isShowHistoryClear = false,
                    isShowSearchResultData = false,
                    isShowPlanResultData = true,
                )

            beanList.value = emptyList()



            return
        }

        // The route lines that survive filterOnlyWalkAndBus are checked for emptiness again.
        val filterResult = result.filterOnlyWalkAndBus()
        if (filterResult.routeLines.isNullOrEmpty()) {
            planMainUiState.value =
                planMainUiState.value?.copy(
                    isShowMineLocation = false,
                    isShowHistory = false,
                    isShowHistoryClear = false,
                    isShowSearchResultData = false,
                    isShowPlanResultData = true,
                )
            beanList.value = emptyList()
            return
        }

        planMainUiState.value =
            planMainUiState.value?.copy(
                isShowMineLocation = false,
                isShowHistory = false,
                isShowHistoryClear = false,
                isShowSearchResultData = false,
                isShowPlanResultData = true,
            )
        // Each surviving route line is wrapped in one BusPlanSearchBean.
        beanList.value = filterResult.routeLines.map {
            BusPlanSearchBean(it)
        }

        // Only this non-empty path saves history, so pairs with no usable plan are never recorded.
        saveSearchHistory()
    }

    /**
     * 获取历史数据
     */
    fun loadSearchHistory() {
        // The database read runs on IO, and the LiveData writes switch back to Main, as setValue
        // requires.
        runCatching {
            viewModelScope.launch(Dispatchers.IO) {
                val allData = BusDatabaseHelper.planSearchHistoryDao.getAllData()
                withContext(Dispatchers.Main) {
                    historyList.value = allData
                    planMainUiState.value =
                        planMainUiState.value?.copy(
                            isShowHistory = true,
                            isShowHistoryClear = !historyList.value.isNullOrEmpty()
                        )
                }
            }
        }

    }

    fun clearSearchHistory() {
        runCatching {
            viewModelScope.launch(Dispatchers.IO) {
                // Deletes every history row, then empties the cached list and hides the clear
                // button.
                BusDatabaseHelper.planSearchHistoryDao.deleteAllData()
                withContext(Dispatchers.Main) {
                    historyList.value = emptyList()
                    planMainUiState.value =
                        planMainUiState.value?.copy(
                            isShowHistory = true,
                            isShowHistoryClear = false
                        )
                }
            }
        }

    }

    /**
     * 保存历史点
     * 只保存起点和终点
     */
    fun saveSearchHistory() {
        runCatching {
            viewModelScope.launch(Dispatchers.IO) {
                // The beans are read when the coroutine runs, not when saveSearchHistory was
                // called.
                if (startSearchBean == null || endSearchBean == null) {
                    return@launch
                }

                val allData = BusDatabaseHelper.planSearchHistoryDao.getAllData()
                val allDataList = allData.toMutableList()
                withContext(Dispatchers.IO) {
                    // Deduplication uses only the keyword pair, and direction matters. If A→B is
                    // saved, a later B→A search adds a second row.
                    val findItemEntity = allDataList.find { entity ->
                        entity.startKeyword == startSearchBean?.keyword && entity.endKeyword == endSearchBean?.keyword
                    }

                    //找到了对的地址点
                    if (findItemEntity != null) {
                        // return@withContext leaves only this inner block, so historyList is still
                        // refreshed with the loaded rows.
                        return@withContext
                    }

                    //保存到数据库
                    val entity = PlanSearchHistoryEntity(
                        startSearchBean?.keyword ?: "",
                        startSearchBean?.longitude ?: 0.0,
                        startSearchBean?.latitude ?: 0.0,
                        endSearchBean?.keyword ?: "",
                        endSearchBean?.longitude ?: 0.0,
                        endSearchBean?.latitude ?: 0.0,
                    )
                    BusDatabaseHelper.planSearchHistoryDao.save(entity)
                    //添加到第一个
                    allDataList.add(0, entity)
                }

                withContext(Dispatchers.Main) {
                    historyList.value = allDataList


                }
            }


        }
    }
    /**
     * isShowMineLocation is false while plans are showing. Otherwise it needs the new permission
     * and a known location. The permission prompt shows exactly when permission is missing.
     */
    fun refreshPermission(hasPermission: Boolean) {
        planMainUiState.value =
            planMainUiState.value?.copy(
                isShowMineLocation = if (planMainUiState.value?.isShowPlanResultData == true) {
                    false
                } else if (hasPermission && currentLocation != null) {
                    true
                } else {
                    false
                },
                isShowRequestPermission = !hasPermission,
                hasPermission = hasPermission,
            )
    }
    /**
     * Stores the location and recomputes isShowMineLocation from the permission already held in
     * state.
     */
    fun refreshLocation(location: BDLocation?) {
        currentLocation = location

        planMainUiState.value =
            planMainUiState.value?.copy(
                isShowMineLocation = if (planMainUiState.value?.isShowPlanResultData == true) {
                    false
                } else if (planMainUiState.value?.hasPermission == true && currentLocation != null) {
                    true
                } else {
                    false
                },
            )

    }
    /**
     * Unlike the other recomputations, this one ignores isShowPlanResultData, so the location
     * button can reappear while plans are showing.
     */
    fun selectSearchInput(isSelectStart: Boolean, isSelectEnd: Boolean) {
        planMainUiState.value =
            planMainUiState.value?.copy(
            isShowMineLocation = if (planMainUiState.value?.hasPermission == true && currentLocation != null) {
                true
            } else {
                false
            },
            isStartSearchSelected = isSelectStart,
            isEndSearchSelected = isSelectEnd)
    }

    override fun onCleared() {
        super.onCleared()
        // Only the suggestion search is long-lived. The route planner and geocoder are created per
        // call and destroyed in their callbacks.
        mSuggestionSearch.destroy()
    }

    /**
     * Defaults have the start input selected, so the first pick made without an active search
     * fills the start. isPlanSearching gates setSearchBean while a route search is pending.
     */
    data class PlanMainUiState(
        //显示我的定位
        val isShowMineLocation: Boolean = false,
        val isShowRequestPermission: Boolean = false,
        val hasPermission: Boolean = false,
        val hasLocation: Boolean = false,

        //显示历史布局
        val isShowHistory: Boolean = false,
        val isShowHistoryClear: Boolean = false,
        val isShowSearchResultData: Boolean = false,
        val isShowPlanResultData: Boolean = false,
        val isStartSearching: Boolean = false,
        val isEndSearching: Boolean = false,
        val isStartSearchSelected: Boolean = true,
        val isEndSearchSelected: Boolean = false,
        val isPlanSearching: Boolean = false,
    )


}
