/*
 * Lets the user search bus lines by keyword, shows either matching lines or search history in one
 * list, opens a line's detail screen and toggles favourites, with a feed ad shown only while the
 * search box is empty. Each text change updates hasSearchKeyword and the bound hasKeyword flag,
 * swaps the action icon, starts or stops the ad refresh loop and requests data from the view
 * model. The list observer drops any result whose keyword flag disagrees with hasSearchKeyword, so
 * a late history result cannot overwrite search results, or the reverse. The ad loop starts in
 * onResume and on empty text, and stops in onPause and when typing.
 */
package com.gallalor.bus.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallalor.bd.bus.R
import com.gallalor.bd.bus.databinding.BusLineSearchFragmentBinding
import com.gallalor.bus.bd.BdBusLineSearchSdkHelper
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ui.adapter.BusLinePoiAdapter
import com.gallalor.bus.ui.dialog.ConfirmTipsDialog
import com.gallalor.bus.ui.dialog.DialogCollectResult
import com.gallalor.bus.viewmodel.BusLineSearchViewModel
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
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class BusLineSearchFragment :
    BaseDbFragment<BusLineSearchViewModel, BusLineSearchFragmentBinding>() {
    private val proxyClick by lazy { ProxyClick() }

    /** 是否有搜索关键词 */
    private var hasSearchKeyword = false

    //是否关闭广告
    private var isCloseAd = false
    /**
     * Handle of the running ad refresh loop; null when none runs, because stopAdJob cancels it and
     * clears it.
     */
    private var job: Job? = null
    /**
     * The constructor callback hands the tapped line to collection, whose outcome later arrives
     * through liveCollectionResult.
     */
    private val busLinePoiAdapter by lazy {
        BusLinePoiAdapter {
            if (isFragmentDestroy()) return@BusLinePoiAdapter
            mViewModel.collection(it)
        }
    }
    /** 用于检索公交路线的城市 */
    private var cityName: String = "北京市"

    override fun initView(savedInstanceState: Bundle?) {
        initStatus()
        // Initialised before any search can be sent; onDestroy releases it.
        BdBusLineSearchSdkHelper.init()
        mDatabind.apply {
            hasKeyword = false
            click = proxyClick
            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Clearing the box to "" takes this branch: the list empties at once, the
                    // back-arrow icon returns and ads resume until the history result arrives.
                    if (s.isNullOrBlank()) {
                        hasSearchKeyword = false
                        hasKeyword = false
                        busLinePoiAdapter.setList(null)
                        actionView.setImageResource(R.mipmap.bus_icon_left_arrow_black)
                        //没有关键词显示广告
                        showFeedAd()
                        startAdJob()
                    } else {
                        stopAdJob()
                        hasSearchKeyword = true
                        adContainer.gone()
                        hasKeyword = true
                        actionView.setImageResource(R.mipmap.bus_icon_search)
                    }
                    // Called in both branches, so the view model receives the current text, blank
                    // included.
                    mViewModel.requestBusLineData(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            busLinePoiRv.layoutManager = LinearLayoutManager(mActivity)
            // The position indexes the adapter's current data, and history is recorded before the
            // detail screen replaces this one.
            busLinePoiAdapter.setOnItemClickListener { _, _, position ->
                val busLine = busLinePoiAdapter.data[position]
                mViewModel.addHistory(busLine)
                BaseReplaceFragmentActivity.replaceFragment(
                    FragmentBusLineDetail.newInstance(
                        busLine.lineUid,
                        busLine.lineName
                    ),
                    mActivity
                )
            }
            busLinePoiRv.adapter = busLinePoiAdapter
        }
        // launchWhenResumed suspends until the fragment is resumed, so the ad is requested only
        // once the screen is in front.
        lifecycleScope.launchWhenResumed {
            playInterAd("line_search_result_detail_ad")
        }
    }

    override fun createObserver() {
        mViewModel.apply {
            busLineListLiveData.observe(this@BusLineSearchFragment) {
                if (isFragmentDestroy()) return@observe
                // The pair carries the keyword flag the data was requested with, then the list.
                val hasKeyword = it.first
                val data = it.second
                //显示内容时机不对忽略该数据
                if (hasKeyword != hasSearchKeyword) return@observe
                val hadData = it.second.isNotEmpty()
                busLinePoiAdapter.setList(data)
                if (hasKeyword) {
                    mDatabind.searchEmptyTv.text = "暂无匹配的搜索线路"
                    mDatabind.historyView.gone()
                    mDatabind.historyTv.gone()
                    mDatabind.deleteView.gone()
                    mDatabind.deleteTv.gone()
                } else {
                    mDatabind.searchEmptyTv.text = "暂无搜索历史"
                    mDatabind.historyView.visible()
                    mDatabind.historyTv.visible()
                    // Delete controls appear only when there is history to delete.
                    mDatabind.deleteView.visibleOrGone(hadData)
                    mDatabind.deleteTv.visibleOrGone(hadData)
                }
                if (hadData) {
                    mDatabind.busLinePoiRv.visible()
                    mDatabind.searchEmptyView.gone()
                    mDatabind.searchEmptyTv.gone()
                } else {
                    mDatabind.busLinePoiRv.gone()
                    mDatabind.searchEmptyView.visible()
                    mDatabind.searchEmptyTv.visible()
                }
            }
            // On a global favourite change, the cached list is passed back through handleData so
            // its favourite state is refreshed; an empty list is skipped.
            GlobalCache.collectionChangeLiveData.observe(this@BusLineSearchFragment) {
                if (isFragmentDestroy()) return@observe
                busLineListLiveData.value?.apply {
                    if (second.isNullOrEmpty()) return@observe
                    mViewModel.handleData(first, second)
                }
            }
            // Captured by the observer so each new result dismisses the previous dialog;
            // runCatching ignores a failing dismiss.
            var dialog: DialogCollectResult? = null
            liveCollectionResult.observe(viewLifecycleOwner) {
                if (isFragmentDestroy()) return@observe
                runCatching { dialog?.dismiss() }
                dialog = if (it) {
                    DialogCollectResult.showDialog(mActivity, true, "收藏成功")
                } else DialogCollectResult.showDialog(mActivity, false, "取消收藏")
            }
        }
        // Initial request with the view model's default argument, before any text is entered.
        mViewModel.requestBusLineData()
    }

    override fun onResume() {
        super.onResume()
        showFeedAd()
        startAdJob()
    }

    override fun onPause() {
        super.onPause()
        // The line listener is cleared on pause so no search callback is delivered while the
        // fragment is in the background.
        BdBusLineSearchSdkHelper.setOnBusLineListener(null)
        stopAdJob()
    }

    override fun onDestroy() {
        super.onDestroy()
        BdBusLineSearchSdkHelper.destroy()
    }

    inner class ProxyClick {
        /**
         * 没有搜索关键词时关闭页面
         */
        fun action() {
            // Each action has its own throttle key, so taps closer than 200 ms apart on the same
            // control are dropped.
            if (!ClickUtil.enableClick("action", 200)) return
            // While a keyword is present the icon is a search icon, so tapping it does not close
            // the page.
            if (hasSearchKeyword) return
            mActivity.finish()
        }

        /**
         * 删除搜索框的关键词
         */
        fun clearSearchWord() {
            if (!ClickUtil.enableClick("clearSearchWord", 200)) return
            // Setting empty text fires onTextChanged, which switches back to history mode.
            mDatabind.searchEditText.setText("")
        }

        fun searchInCity() {
            if (!ClickUtil.enableClick("searchInCity", 200)) return
            // Uses cityName from the arguments, or the default city set in onCreate.
            BdBusLineSearchSdkHelper.searchInCity(
                cityName,
                mDatabind.searchEditText.text.toString()
            )
        }

        fun deleteHistory() {
            if (!ClickUtil.enableClick("deleteHistory", 200)) return
            // The current mode is passed along only after the user confirms the dialog.
            ConfirmTipsDialog.show(mActivity) { mViewModel.deleteHistory(hasSearchKeyword) }
        }
    }

    private fun initStatus() {
        QMUIStatusBarHelper.translucent(mActivity)
        // The spacer view is given the status-bar height so content sits below the translucent
        // status bar.
        ViewLayoutUtils.setHeight(
            mDatabind.flTranslucent,
            QMUIStatusBarHelper.getStatusbarHeight(mActivity)
        )
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity)
    }

    /**
     * 显示信息流广告
     */
    private fun showFeedAd() {
        if (isCloseAd) return
        // hasKeyword is nullable in the binding; == true treats null as no keyword.
        if (mDatabind.hasKeyword == true) {
            stopAdJob()
            mDatabind.adContainer.gone()
            return
        }
        ExbAdControl.showAd("line_search_ad", mActivity, object : IBestAdCallback {
            override fun show(type: Int, ecpm: String?) {
                super.show(type, ecpm)
                if (isFragmentDestroy()) return
                mDatabind.adContainer.visible()
            }

            // Success hides the container and sets isCloseAd, so later calls to showFeedAd and
            // startAdJob return at once.
            override fun success(type: Int, ecpm: String?) {
                super.success(type, ecpm)
                if (isFragmentDestroy()) return
                mDatabind.adContainer.gone()
                isCloseAd = true
            }

            override fun failed(type: Int) {
                super.failed(type)
                if (isFragmentDestroy()) return
                mDatabind.adContainer.gone()
            }
        }, mDatabind.adContainer)
    }

    /**
     * 每隔3秒在主线程重新加载信息流广告
     */
    private fun startAdJob() {
        stopAdJob()
        if (isCloseAd) return
        // Waits on IO, then switches to Main for the view work in showFeedAd; cancelling the job
        // ends the loop at the next delay.
        job = lifecycleScope.launch(Dispatchers.IO) {
            while (isActive) {
                delay(3000)
                // Ends the coroutine instead of touching views that no longer exist.
                if (isFragmentDestroy()) return@launch
                withContext(Dispatchers.Main) {
                    showFeedAd()
                }
            }
        }
    }

    private fun stopAdJob() {
        job?.cancel()
        job = null
    }

    /**
     * 展示插屏广告
     */
    private fun playInterAd(mt: String) {
        // The empty callback keeps every default reaction.
        ExbAdControl.showAd(mt, mActivity, object : IBestAdCallback {})
    }

    companion object {
        /**
         * Argument key read in onCreate for the search city.
         */
        const val BUNDLE_CITY_NAME = "bundle_city_name"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing or blank argument keeps the default city, and runCatching ignores any
            // failure while reading it.
            runCatching {
                val argCityName = getString(BUNDLE_CITY_NAME)
                cityName = if (argCityName.isNullOrBlank()) {
                    "北京市"
                } else argCityName
            }
        }
    }
}
