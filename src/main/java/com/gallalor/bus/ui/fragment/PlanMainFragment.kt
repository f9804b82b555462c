/*
 * Shows the bus route-planning screen, where the user picks a start and an end place and gets a
 * list of transit plans, each filled in with live line data one line at a time. The start and end
 * beans can arrive as JSON in the arguments; otherwise the start falls back to the device location
 * or to BusMMKVUtils.defaultSearchBean. Text typed into either field goes to the view model, and
 * the view model's LiveData results drive the three adapters. Code that writes into an input field
 * sets the shared isChangeFromUser flag to false first, so that this write does not start a new
 * search.
 */
package com.gallalor.bus.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.gallalor.bd.bus.R
import com.gallalor.bd.bus.databinding.FragmentPlanMainBinding
import com.gallalor.bus.bd.BDLocationSdkHelper
import com.gallalor.bus.bd.BDTimingLocationSdkHelper
import com.gallalor.bus.bd.LocationPermissionHelper
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.bean.SearchBean
import com.gallalor.bus.room.PlanSearchHistoryEntity
import com.gallalor.bus.ui.adapter.BusPlanListAdapter
import com.gallalor.bus.ui.adapter.SearchHistoryAdapter
import com.gallalor.bus.ui.adapter.SearchListAdapter
import com.gallalor.bus.ui.dialog.ConfirmTipsDialog
import com.gallalor.bus.utils.BusMMKVUtils
import com.garrilix.ad.ExbAdControl
import com.garrilix.ad.msdk.presenter.IBestAdCallback
import com.garrilix.common.utils.ClickUtil
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.mvvm.utils.qmui.QMUIStatusBarHelper
import com.garrilix.mvvm.utils.ui.ViewLayoutUtils
import com.gallalor.bus.viewmodel.PlanMainViewModel
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.afterTextChange

/**
 * 线路规划主要UI
 */
class PlanMainFragment : BaseDbFragment<PlanMainViewModel, FragmentPlanMainBinding>() {


    /**
     * Handlers bound to the layout through mDatabind.click, so the layout's click bindings call
     * these methods.
     */
    private val proxyClick by lazy { ProxyClick() }

    /**
     * Holds the transit plans; its rows also hold the flags and live line data that the observers
     * in createObserver fill in.
     */
    val mSearchPlanResultAdapter by lazy { BusPlanListAdapter() }

    private val mSearchLocationAdapter by lazy { SearchListAdapter() }
    private val mSearchHistoryAdapter by lazy { SearchHistoryAdapter() }

    /**
     * Parsed from the arguments in onCreate and only read in initView; both stay null when the
     * fragment has no arguments.
     */
    private var startSearchBean: SearchBean? = null
    private var endSearchBean: SearchBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            startSearchBean = GsonUtils.fromJson(getString(BUNDLE_START_BEAN), SearchBean::class.java)
            endSearchBean = GsonUtils.fromJson(getString(BUNDLE_END_BEAN), SearchBean::class.java)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(mActivity)
        // 设置状态栏占位高度
        ViewLayoutUtils.setHeight(
            mDatabind.flTranslucent,
            QMUIStatusBarHelper.getStatusbarHeight(mActivity)
        )
        // 初始化search
        initSearchRv()
        // 初始化搜索输入框
        initSearchInput()
        mDatabind.click = proxyClick
        mDatabind.data = mViewModel

        // isChangeFromUser is set to false before each setText because initSearchInput has already
        // attached the text listeners, and that listener would otherwise treat the fill as typing.
        endSearchBean?.let { bean ->
            mViewModel.titleName.value = bean.keyword
            isChangeFromUser = false
            mDatabind.etSearchEnd.setText(bean.title)
            mViewModel.endSearchBean = bean
        } ?: run {
            mViewModel.titleName.value = "线路规划"
        }


        startSearchBean?.let { bean ->
            isChangeFromUser = false
            mDatabind.etSearchStart.setText(bean.title)
            mViewModel.startSearchBean = bean
        }
        // Runs whether or not any bean was given, so the view model decides what it can plan from
        // the beans it holds.
        mViewModel.requestBusPlanLines()
        // 判断是否使用默认的起点
        val useDefaultStart = startSearchBean == null && endSearchBean == null
        // A default start is picked only when neither end was passed in; if only one was passed,
        // the other field is left empty.
        if (useDefaultStart) {
            val isLocationPermission = LocationPermissionHelper
                .checkLocationPermissions(mActivity)
            if (isLocationPermission) {
                // 有权限就使用定位
                loadLocationInfo {
                    // Runs after the first location fix, so myLocation finds currentLocation set
                    // and uses it as the start.
                    proxyClick.myLocation()
                }
            } else {
                // 没权限就使用默认的起点
                callbackData(BusMMKVUtils.defaultSearchBean)
            }
        }
        // Waits until the fragment is resumed before showing the ad under its placement key.
        lifecycleScope.launchWhenResumed {
            ExbAdControl.showAd("site_map_line_plan_cqp_ad", mActivity, object : IBestAdCallback{})
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar mode, the permission state and the location all
        // refresh after the user comes back, for example from the system permission screen.
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity)
        val isLocationPermission = LocationPermissionHelper
            .checkLocationPermissions(mActivity)
        mViewModel.refreshPermission(isLocationPermission)
        if (isLocationPermission) {
            loadLocationInfo()
        }

    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        loadLocationInfo()
        // 获取历史数据
        if (mViewModel.startSearchBean == null || mViewModel.endSearchBean == null) {
            mViewModel.loadSearchHistory()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.beanList.observe(viewLifecycleOwner) {
            if (isFragmentDestroy()) {
                return@observe
            }
            // Searches for the first plan that has a starting bus step, has no live line data yet
            // and has not been requested. It sends one request for that plan, and the
            // liveRealTimeBusLineResult observer then chains the rest.
            lifecycleScope.launch {
                mSearchPlanResultAdapter.setList(it)
                if (it.isEmpty()) {
                    mSearchPlanResultAdapter.setEmptyView(R.layout.item_search_plan_empty_layout)
                }
                val find = it.find { bean ->
                    bean.busStationInfo == null
                            && bean.startBusStep != null
                            && !bean.isRequested
                }
                val busStep = find?.startBusStep
                if (find != null && busStep != null) {
                    runCatching {
                        mViewModel.requestBusLineData(
                            busStep.getStartLocation(),
                            busStep.getBusInfo().lineUid
                        )
                    }
                    // Set even when runCatching swallowed an exception from getStartLocation or
                    // getBusInfo, so the same row is never picked again.
                    find.isRequested = true
                }

            }
        }

        // Each result is matched to rows by line uid, and every row using that line gets the same
        // info. For example, with plans A, B and C where A and C share a line, the result for A
        // fills both A and C. The next search then picks B, so requests go out one at a time until
        // no row is left.
        mViewModel.liveRealTimeBusLineResult.observe(viewLifecycleOwner) {
            if (isFragmentDestroy()) {
                return@observe
            }
            if (it == null) {
                return@observe
            }
            val uid = it.uid
            val bean = BusLineSimpleInfoBean(it)
            // 设置数据替换
            mSearchPlanResultAdapter.data.forEachIndexed { index, item ->
                val lineUid = item.startBusStep?.getBusInfo()?.lineUid
                if (lineUid == uid) {
                    item.busStationInfo = bean
                    item.isRequested = true
                    // Only changed rows are redrawn, not the whole list.
                    mSearchPlanResultAdapter.notifyItemChanged(index)
                }
            }

            val find = mSearchPlanResultAdapter.data.find { bean ->
                bean.busStationInfo == null
                        && bean.startBusStep != null
                        && !bean.isRequested
            }
            val busStep = find?.startBusStep
            // 继续请求下一条未请求的线路
            if (find != null && busStep != null) {
                runCatching {
                    mViewModel.requestBusLineData(
                        busStep.getStartLocation(),
                        busStep.getBusInfo().lineUid
                    )
                }
                find.isRequested = true
            }

        }

        mViewModel.searchBeanList.observe(this) { list: List<SearchBean> ->
            if (isFragmentDestroy()) {
                return@observe
            }
            mSearchLocationAdapter.setList(list)
            if (list.isEmpty()) {
                mSearchLocationAdapter.setEmptyView(R.layout.item_search_location_empty_layout)
            }
        }

        mViewModel.startNameValue.observe(this) {
            if (isFragmentDestroy()) {
                return@observe
            }
            // setName sets the flag again. This first assignment happens before any other code
            // runs.
            isChangeFromUser = false
            setName(mDatabind.etSearchStart, it)
        }

        mViewModel.endNameValue.observe(this) {
            if (isFragmentDestroy()) {
                return@observe
            }
            isChangeFromUser = false
            setName(mDatabind.etSearchEnd, it)
        }

        mViewModel.historyList.observe(this) {
            if (isFragmentDestroy()) {
                return@observe
            }
            mSearchHistoryAdapter.setList(it)
            if (it.isNullOrEmpty()) {
                mSearchHistoryAdapter.setEmptyView(R.layout.item_search_history_empty_layout)
            }
        }
    }

    /**
     * Writes a name that the code chose, not one the user typed. Clearing the focus and hiding the
     * keyboard ends editing, which also fires the focus listeners from initSearchInput.
     */
    private fun setName(editText: EditText, name: String) {
        isChangeFromUser = false
        editText.setText(name)
        editText.clearFocus()
        KeyboardUtils.hideSoftInput(editText)
    }

    /**
     * 初始化结果列表
     */
    private fun initSearchRv() {
        mDatabind.searchResultRv.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = mSearchPlanResultAdapter
            // The detail screen gets both ends, the whole route result held by the view model and
            // the index of the tapped plan, so it can show that plan.
            mSearchPlanResultAdapter.setOnItemClickListener { _, _, position ->
                val detailFragment = PlanDetailFragment.newInstance(
                    mViewModel.startSearchBean,
                    mViewModel.endSearchBean,
                    mViewModel.liveMassTransitRouteResult.value,
                    position
                )
                BaseReplaceFragmentActivity.replaceFragment(detailFragment, mActivity)
            }
        }

        mDatabind.searchList.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = mSearchLocationAdapter
            // 点击回调
            mSearchLocationAdapter.clickAction = (object : SearchListAdapter.ClickAction {
                override fun onClick(position: Int, item: SearchBean, view: View) {
                    // Hands the tapped place to the view model, which decides whether it becomes
                    // the start or the end.
                    mViewModel.setSearchBean(item)
                }
            })
        }

        mDatabind.rvSearchHistory.apply {
            adapter = mSearchHistoryAdapter
            mSearchHistoryAdapter.setOnItemClickListener { _, _, position ->
                val historyEntity: PlanSearchHistoryEntity =
                    mSearchHistoryAdapter.data[position]
                // 填充数据
                val startBean = SearchBean().apply {
                    keyword = historyEntity.startKeyword
                    title = historyEntity.startKeyword
                    longitude = historyEntity.startLon
                    latitude = historyEntity.startLat
                }
                val endBean = SearchBean().apply {
                    keyword = historyEntity.endKeyword
                    title = historyEntity.endKeyword
                    longitude = historyEntity.endLon
                    latitude = historyEntity.endLat
                }
                mViewModel.startSearchBean = startBean
                mViewModel.endSearchBean = endBean
                // These set values reach the startNameValue and endNameValue observers, which
                // write the names into the fields without starting a place search.
                mViewModel.startNameValue.value = startBean.title
                mViewModel.endNameValue.value = endBean.title
                // 请求
                mViewModel.requestBusPlanLines()
            }
        }


    }

    private fun initSearchInput() {
        mDatabind.etSearchStart.afterTextChange {
            // The flag skips only one callback: the first callback after it is set to false clears
            // it, and later edits go to the view model again. Both fields share the flag, so a
            // write to one field is expected to fire before any edit to the other.
            if (!isChangeFromUser) {
                isChangeFromUser = true
                return@afterTextChange
            }
            mViewModel.afterStartSearchTextChange(it)
        }
        mDatabind.etSearchEnd.afterTextChange {
            if (!isChangeFromUser) {
                isChangeFromUser = true
                return@afterTextChange
            }
            mViewModel.afterEndSearchTextChange(it)
        }
        // Focusing the start field selects start and deselects end. Losing focus selects end, and
        // the end field's listener mirrors this.
        mDatabind.etSearchStart.setOnFocusChangeListener { _, hasFocus ->
            mViewModel.selectSearchInput(
                isSelectStart = hasFocus,
                isSelectEnd = !hasFocus
            )
        }

        mDatabind.etSearchEnd.setOnFocusChangeListener { _, hasFocus ->
            mViewModel.selectSearchInput(
                isSelectStart = !hasFocus,
                isSelectEnd = hasFocus
            )
        }
    }

    @Suppress("SameParameterValue")
    private fun callbackData(item: SearchBean) {
        // All selections go through this ClickUtil gate under one key, so a second call under that
        // key can be dropped.
        if (ClickUtil.enableClick("setOnItemClickListener", 200)) {
            mViewModel.setSearchBean(item)
        }
    }

    inner class ProxyClick {
        fun reverseSearch() {
            if (ClickUtil.enableClick("reverseSearch", 200)) {
                mViewModel.reverseSearch()
            }
        }

        fun onBack() {
            if (ClickUtil.enableClick("onBack", 200)) {
                mActivity.finish()
            }
        }

        fun myLocation() {
            if (ClickUtil.enableClick("myLocation", 200)) {
                currentLocation?.let {
                    val bean = SearchBean().apply {
                        // The street is used as the keyword when the fix has one; otherwise the
                        // fallback label is used.
                        keyword = it.street ?: "我的位置"
                        title = "我的位置"
                        latitude = it.latitude
                        longitude = it.longitude
                        isUserCreate = true
                    }
                    callbackData(bean)
                    return
                }
                // 判断定时是否有定位点
                val value = BDTimingLocationSdkHelper.bdLocationLiveData.value
                // 有位置点
                value?.let {
                    val bean = SearchBean().apply {
                        keyword = it.street ?: "我的位置"
                        title = "我的位置"
                        latitude = it.latitude
                        longitude = it.longitude
                        isUserCreate = true
                    }
                    callbackData(bean)
                    return
                }
                // 没位置点
                callbackData(BusMMKVUtils.defaultSearchBean)
            }
        }

        fun clearSearchHistory() {
            if (ClickUtil.enableClick("clearSearchHistory", 200)) {
                // The clear is passed to the dialog as its callback instead of running at once.
                ConfirmTipsDialog.show(mActivity) {
                    mViewModel.clearSearchHistory()
                }
            }
        }

        fun requestLocationPermission() {
            LocationPermissionHelper.requestPermissions(mActivity) {
                // The result may arrive after the fragment is gone, so its state is checked first,
                // and runCatching swallows any exception thrown inside. A location is loaded only
                // when the result is true.
                runCatching {
                    if (isFragmentDestroy()) {
                        return@requestPermissions
                    }
                    if (it) {
                        loadLocationInfo()
                    }
                }
            }
        }
    }

    /**
     * Starts as true, so typing is treated as user input until code sets the flag to false before
     * writing a field.
     */
    private var isChangeFromUser = true

    /**
     * Holds the latest fix from loadLocationInfo and stays null until the first result; myLocation
     * prefers it over the timing helper's value.
     */
    private var currentLocation: BDLocation? = null

    /**
     * Each call asks for one fix. The result is stored, passed to the view model, and then passed
     * to the optional callback, which does nothing by default.
     */
    private fun loadLocationInfo(callback: () -> Unit = {}) {
        BDLocationSdkHelper.obtainPermissionAndLocationOnce(
            mActivity,
            object : BDLocationSdkHelper.LocationCallback {
                override fun onLocationResult(location: BDLocation) {
                    currentLocation = location
                    mViewModel.refreshLocation(location)
                    callback()
                }
            }
        )
    }

    companion object {
        fun newInstance(
            start: SearchBean, end: SearchBean
        ): PlanMainFragment {
            // Both beans are stored as JSON strings under the keys below, and onCreate parses them
            // back with GsonUtils.
            return PlanMainFragment().apply {
                // Kept in the arguments, which a rotation or process restore hands to the new
                // instance.
                arguments = Bundle().apply {
                    putString(BUNDLE_START_BEAN, GsonUtils.toJson(start))
                    putString(BUNDLE_END_BEAN, GsonUtils.toJson(end))
                }
            }
        }

        /**
         * These keys are used both when writing the arguments in newInstance and when reading them
         * in onCreate, so a change must apply to both.
         */
        private const val BUNDLE_START_BEAN = "bundle_start_bean"
        private const val BUNDLE_END_BEAN = "bundle_end_bean"
    }
}
