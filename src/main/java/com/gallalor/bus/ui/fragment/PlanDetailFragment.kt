/*
 * Shows the details of one public-transit route plan and lets the user swipe between all route
 * lines of the same search result. newInstance stores the start and end places, the route result
 * and the chosen index as JSON arguments, and onCreate reads them back before any view work.
 * initData then builds the step list for the chosen line and sets up the pager of lines with its
 * dot indicator. Each page change rebuilds the step list, and real-time bus data from the view
 * model fills in bus rows as it arrives.
 */
package com.gallalor.bus.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.baidu.mapapi.search.route.MassTransitRouteLine
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteLine.TransitStep.StepVehicleInfoType
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusPlanDetail
import com.gallalor.bus.bean.SearchBean
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ui.adapter.BusPlanDetailAdapter
import com.gallalor.bus.ui.adapter.RouterLineAdapter
import com.garrilix.ad.msdk.presenter.IBestAdCallback
import com.garrilix.ad.msdk.presenter.InterFullAdPresenter
import com.garrilix.common.ext.dpToPx
import com.garrilix.common.widget.CustomCircleNavigator
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.utils.qmui.QMUIStatusBarHelper
import com.garrilix.mvvm.utils.ui.ViewLayoutUtils
import com.gallalor.bd.bus.databinding.FragmentPlanDetailBinding
import com.gallalor.bus.viewmodel.BusPlanDetailViewModel

class PlanDetailFragment :
    BaseDbFragment<BusPlanDetailViewModel, FragmentPlanDetailBinding>() {
    companion object {
        fun newInstance(
            startNode: SearchBean?,
            endNode: SearchBean?,
            transitRouteResult: MassTransitRouteResult?,
            selectRouterIndex: Int
        ): PlanDetailFragment {
            val planDetailFragment = PlanDetailFragment()
            // Kept in the arguments, which a rotation or process restore hands to the new instance.
            planDetailFragment.arguments = Bundle().apply {
                // Each object is turned into a JSON string with Gson, so the types only need to be
                // Gson-serializable, not Parcelable.
                putString(BUNDLE_START_NODE, GsonUtils.toJson(startNode))
                putString(BUNDLE_END_NODE, GsonUtils.toJson(endNode))
                putString(BUNDLE_ROUTE_RESULT, GsonUtils.toJson(transitRouteResult))
                putInt(BUNDLE_ROUTER_INDEX, selectRouterIndex)
            }
            return planDetailFragment
        }

        private const val BUNDLE_START_NODE = "bundle_start_node"
        private const val BUNDLE_END_NODE = "bundle_end_node"
        private const val BUNDLE_ROUTE_RESULT = "bundle_route_result"
        private const val BUNDLE_ROUTER_INDEX = "bundle_router_index"
    }
    private var transitRouteResult: MassTransitRouteResult? = null
    private var startNode: SearchBean? = null
    private var endNode: SearchBean? = null
    /**
     * Starts at -1 until onCreate reads the argument; Bundle.getInt yields 0 if the key is absent.
     * Later the pager's onPageSelected overwrites it.
     */
    private var selectRouterIndex: Int? = -1
    private var planDetailStepList: ArrayList<BusPlanDetail>? = null
    private val mAdapter by lazy { BusPlanDetailAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Turns the JSON arguments back into objects; only selectRouterIndex changes after
            // this point.
            startNode = GsonUtils.fromJson(getString(BUNDLE_START_NODE), SearchBean::class.java)
            endNode = GsonUtils.fromJson(getString(BUNDLE_END_NODE), SearchBean::class.java)
            transitRouteResult = GsonUtils.fromJson(getString(BUNDLE_ROUTE_RESULT), MassTransitRouteResult::class.java)
            selectRouterIndex = getInt(BUNDLE_ROUTER_INDEX)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(mActivity)
        // The status bar is made translucent, so this spacer is sized to the status-bar height to
        // keep the content below it.
        ViewLayoutUtils.setHeight(mDatabind.flTranslucent, QMUIStatusBarHelper.getStatusbarHeight(mActivity))
        mDatabind.rvStep.adapter = mAdapter
        // A layout manager that reports no vertical scrolling keeps the step list from taking
        // vertical drag gestures.
        mDatabind.rvStep.layoutManager = object : LinearLayoutManager(mActivity) {
            override fun canScrollVertically(): Boolean = false
        }
        mDatabind.ivBack.setOnClickListener {
            mActivity.finish()
        }
    }

    override fun initData() {
        super.initData()
        // The step list is built before the pager; the pager's page callback rebuilds it again
        // whenever the selected line changes.
        refreshStepList()
        refreshVp()
    }


    override fun createObserver() {
        super.createObserver()
        // Each emission is a triple of lineUid, real-time line result and start city, answering
        // requestBusLineDataList below.
        mViewModel.liveRealTimeBusLineResult.observe(this) {
            if (isFragmentDestroy) return@observe
            planDetailStepList?.let { stepList ->
                val indexOf = stepList.indexOfFirst { busPlanDetail ->
                    val transitStep = busPlanDetail.transitStep
                    // Only bus steps whose lineUid matches are considered, and only the first
                    // match is updated. If none matches, indexOfFirst gives -1 and getOrNull(-1)
                    // returns null, so nothing changes.
                    transitStep?.vehileType == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_BUS
                            && busPlanDetail.transitStep?.busInfo?.lineUid == it.first
                }
                stepList.getOrNull(indexOf)?.apply {
                    this.realTimeBusLineResult = it.second
                    this.busStepStartCity = it.third
                    // Only the changed row is redrawn, and the stored city is later passed on when
                    // that row is clicked.
                    mAdapter.notifyItemChanged(indexOf)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Light status-bar mode is set again on every resume, for example after returning from the
        // bus-line detail screen.
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity)
    }

    private fun refreshStepList() {
        // With no route lines the old list and adapter are left as they are.
        if (transitRouteResult == null || transitRouteResult?.routeLines.isNullOrEmpty()) return
        planDetailStepList = ArrayList()
        //刷新列表
        val stepListList = transitRouteResult?.routeLines?.get(selectRouterIndex ?: 0)?.newSteps
        //----------判断第一步是否需要加起点
        if (stepListList?.first()?.first()?.vehileType == StepVehicleInfoType.ESTEP_WALK) {
            // Item code 0 is the start-place marker; codes 1, 2 and 3 below are walk, bus and end
            // marker.
            planDetailStepList?.add(BusPlanDetail(0).apply { startName = startNode?.title ?: "" })
        }
        //----------添加步行，和第一个公交
        // 标记当前是否可以添加公交步骤，每段步行之后只添加第一个有效的公交
        var canAddBus = true
        // newSteps is a list of segments, each a list of alternative sub-steps. For a flattened
        // sequence walk, bus A, bus B, walk, bus C the result is walk, A, walk, C. A bus with a
        // blank lineUid is skipped without clearing canAddBus, so a later bus in the same run can
        // still be added.
        stepListList?.forEach {
            it.forEach { step ->
                when (step.vehileType) {
                    StepVehicleInfoType.ESTEP_WALK -> {
                        planDetailStepList?.add(BusPlanDetail(1, transitStep = step))
                        canAddBus = true
                    }
                    StepVehicleInfoType.ESTEP_BUS -> {
                        // 仅当还未添加过第一个有效的busInfo和lineUid组合时添加
                        if (canAddBus && !step.busInfo.lineUid.isNullOrBlank()) {
                            planDetailStepList?.add(BusPlanDetail(2, transitStep = step))
                            canAddBus = false
                        }
                    }
                }
            }
        }
        //----------判断最后一步是否需要加终点
        if (stepListList?.last()?.first()?.vehileType == StepVehicleInfoType.ESTEP_WALK) {
            // The end marker is added only when the last segment starts with a walk, mirroring the
            // start check above.
            planDetailStepList?.add(BusPlanDetail(3).apply { endName = endNode?.title ?: "" })
        }
        planDetailStepList?.forEach { planStepListItem ->
            //没有实时公交数据时，恢复缓存中实时公交数据
            planStepListItem.transitStep?.busInfo?.let {
                it.lineUid?.let { lineUid ->
                    if (planStepListItem.realTimeBusLineResult == null) {
                        // Rows with no real-time data reuse data cached under the same lineUid, so
                        // they can show something before the new request returns.
                        GlobalCache.busLineSimpleInfoMap[lineUid]?.rawBusLineInfo?.let {rawBusLineInfo ->
                            planStepListItem.realTimeBusLineResult = rawBusLineInfo
                        }
                    }
                }
            }
        }
        mAdapter.setList(planDetailStepList)
        // Clicking the line-info view of a bus row opens the bus-line detail, passing the line id,
        // name, start city (empty until real-time data has arrived) and the step's start location.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.fakeLineListInfo -> {
                    planDetailStepList?.get(position)?.transitStep?.let {step ->
                        step.busInfo?.let { busInfo ->
                            val lineUid = busInfo.lineUid
                            val busName = busInfo.name
                            replaceFragment(
                                FragmentBusLineDetail.newInstance(
                                    lineUid,
                                    busName,
                                    planDetailStepList?.get(position)?.busStepStartCity ?: "",
                                    step.startLocation
                                )
                            )
                        }
                    }
                }
            }
        }
        // Requests real-time data for every bus row; results come back through
        // liveRealTimeBusLineResult in createObserver.
        mViewModel.requestBusLineDataList(planDetailStepList?.filter {
            it.transitStep?.vehileType == StepVehicleInfoType.ESTEP_BUS
        }?.map { it.transitStep })
    }

    private fun refreshVp() {
        if (transitRouteResult == null || transitRouteResult?.routeLines.isNullOrEmpty()) return
        val mPagerAdapter = RouterLineAdapter(startNode?.title ?: "", endNode?.title ?: "")
        val mCircleNavigator = CustomCircleNavigator(mActivity).apply {
            // One dot per route line; clicking a dot moves the pager to that line.
            circleCount = transitRouteResult?.routeLines?.size ?: 0
            radius = 3.dpToPx
            circleColor = Color.parseColor("#33B657")
            defaultCircleColor = Color.parseColor("#E5E8F1")
            setCircleClickListener {
                mDatabind.vpPlan.currentItem = it
            }
        }
        mDatabind.vpIndicator.navigator = mCircleNavigator
        mDatabind.vpPlan.adapter = mPagerAdapter
        mPagerAdapter.setList(transitRouteResult?.routeLines)
        mDatabind.vpPlan.setCurrentItem(selectRouterIndex ?: 0,false)
        mDatabind.vpPlan.setCurrentItem(selectRouterIndex ?: 0,false)
        // Makes the pager's height match the current page's content. The page root is measured at
        // its exact width with an unspecified height, which gives the full content height. The
        // work is posted so it runs after the page's own layout, and the second post waits for the
        // wrapping-tag layout. If the page view is not bound yet, getViewByPosition returns null
        // and nothing happens.
        val fitPagerHeight: (position:Int) -> Unit = {position ->
            val planDetailRoot = mPagerAdapter.getViewByPosition(position, R.id.planDetailRoot)
            val autoWrapLayout = mPagerAdapter.getViewByPosition(position, R.id.itemAutoWrapLayout)
            planDetailRoot?.post {
                planDetailRoot.measure(
                    View.MeasureSpec.makeMeasureSpec(planDetailRoot.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                autoWrapLayout?.post {
                    val vpPlan = mDatabind.vpPlan
                    // The height is changed only when it differs, which avoids a needless layout
                    // request on every call.
                    if (vpPlan.layoutParams.height != planDetailRoot.measuredHeight) {
                        vpPlan.updateLayoutParams<ViewGroup.LayoutParams> {
                            height = planDetailRoot.measuredHeight
                        }
                    }
                }
            }
        }
        mDatabind.vpPlan.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so this first height fit runs once, after the
                // initial layout.
                mDatabind.vpPlan.viewTreeObserver.removeOnGlobalLayoutListener(this)
                fitPagerHeight(mDatabind.vpPlan.currentItem)
            }
        })
        mDatabind.vpPlan.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the step list in step with the visible line; refreshStepList also sends a
                // new real-time request for that line's buses.
                selectRouterIndex = position
                refreshStepList()
                mDatabind.vpIndicator.navigator?.onPageSelected(position)
                fitPagerHeight(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Scroll and state events are forwarded so the dots follow the swipe.
                mDatabind.vpIndicator.navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                mDatabind.vpIndicator.navigator?.onPageScrollStateChanged(state)
            }
        })
        // The callback is registered after the initial setCurrentItem, so the indicator is synced
        // to the starting index here.
        mDatabind.vpIndicator.navigator?.onPageSelected(selectRouterIndex ?: 0)
    }

    private fun playInterAd(unitId: String, mt: String) {
        if (isFragmentDestroy) return
        // The unitId string is read as an integer interval; a non-numeric value becomes 0, and any
        // value of 0 or below returns without showing anything.
        val intervalDuration = unitId.toIntOrNull() ?: 0
        if (intervalDuration<=0) return
        InterFullAdPresenter.showMixAd(mt, intervalDuration, mActivity, object : IBestAdCallback {})
    }


}
