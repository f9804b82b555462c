/*
 * Searches bus stations in a city as the user types, shows search history while the box is blank,
 * toggles station collection and opens a station detail screen. Each text change updates
 * hasSearchKeyword and asks the view model for data, and the answer comes back through
 * busStationListLiveData as a pair whose first value says which mode it was built for. Replies
 * that no longer match the current mode are dropped. A collection toggle goes from the adapter
 * callback to mViewModel.collection, and the result comes back through liveCollectionResult as a
 * dialog.
 */
package com.gallalor.bus.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusStationBean
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ui.adapter.BusStationPoiAdapter
import com.gallalor.bus.ui.dialog.ConfirmTipsDialog
import com.gallalor.bus.ui.dialog.DialogCollectResult
import com.gallalor.bus.utils.BusMMKVUtils
import com.garrilix.ad.ExbAdControl
import com.garrilix.ad.msdk.presenter.IBestAdCallback
import com.garrilix.common.utils.ClickUtil
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.mvvm.utils.qmui.QMUIStatusBarHelper
import com.garrilix.mvvm.utils.ui.ViewLayoutUtils
import com.gallalor.bus.viewmodel.BusStationSearchViewModel
import com.gallalor.bd.bus.databinding.BusStationSearchFragmentBinding
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class BusStationSearchFragment : BaseDbFragment<BusStationSearchViewModel, BusStationSearchFragmentBinding>() {

    /**
     * True only while the search box holds non-blank text. It selects search or history mode for
     * incoming results, for the action button and for history deletion.
     */
    private var hasSearchKeyword: Boolean = false

    private val proxyClick by lazy {
        ProxyClick()
    }

    private val busStationPoiAdapter by lazy {
        // The adapter hands an item here to toggle its collection. The call is skipped once
        // isFragmentDestroy() reports true.
        BusStationPoiAdapter { item ->
            if (isFragmentDestroy()) {
                return@BusStationPoiAdapter
            }
            mViewModel.collection(item)
        }
    }

    /**
     * Stays empty if the fragment has no arguments, because onCreate only assigns it inside
     * arguments?.run.
     */
    private var cityName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // A missing or blank argument falls back to BusMMKVUtils.cityName. Any exception
            // thrown here is swallowed, which leaves cityName unchanged.
            runCatching {
                getString(BUNDLE_CITY_NAME).run {
                    if (isNullOrBlank()) {
                        cityName = BusMMKVUtils.cityName
                    } else {
                        cityName = this
                    }
                }
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        initStatus()

        mDatabind.setHasKeyword(false)

        mDatabind.setClick(proxyClick)
        mDatabind.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank text, including text that is only spaces, switches to history mode. It
                // clears the list at once so old search rows do not linger, and it sets the
                // back-arrow icon that matches action() finishing the activity.
                if (s.isNullOrBlank()) {
                    hasSearchKeyword = false
                    mDatabind.setHasKeyword(false)
                    busStationPoiAdapter.setList(null)
                    mDatabind.actionView.setImageResource(R.mipmap.bus_icon_left_arrow_black)
                } else {
                    hasSearchKeyword = true
                    // The ad container is hidden when typing starts, and nothing in this fragment
                    // shows it again.
                    mDatabind.adContainer.gone()
                    mDatabind.setHasKeyword(true)
                    mDatabind.actionView.setImageResource(R.mipmap.bus_icon_search)
                }
                // Runs on every change, blank or not, and sends the raw text, so "  " goes out
                // unchanged while the fragment is in history mode.
                mViewModel.requestBusStationData(s.toString(), cityName)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        mDatabind.busLinePoiRv.layoutManager = LinearLayoutManager(mActivity)
        busStationPoiAdapter.apply {

            // Records the item in history, then copies its bean into a BusStationBean for the
            // detail screen. A missing or unparsable lat or lng such as "abc" becomes 0.0, and
            // missing strings become "".
            setOnItemClickListener { adapter, view, position ->
                val data = getItem(position)
                mViewModel.addHistory(data)
                BusStationBean().apply {
                    // Inside apply, cityName resolves to the BusStationBean property, so the
                    // fragment's own cityName is not changed.
                    cityName = data.bean?.city ?: ""
                    stationName = data.bean?.site_name ?: ""
                    stationUid = data.bean?.site_id ?: ""
                    site_name_list = data.bean?.site_name_list ?: ""
                    latitude = data.bean?.lat?.toDoubleOrNull() ?: 0.0
                    longitude = data.bean?.lng?.toDoubleOrNull() ?: 0.0
                }.let { station ->
                    val detail = FragmentBusStationDetail.newInstance(station)
                    BaseReplaceFragmentActivity.replaceFragment(detail, mActivity)
                }

            }

        }.apply {
            mDatabind.busLinePoiRv.adapter = this
        }


        // Delays showing the ad until the fragment reaches the resumed state.
        lifecycleScope.launchWhenResumed {
            ExbAdControl.showAd("site_map_search_cqp_ad", mActivity, object : IBestAdCallback {})
        }
    }

    override fun createObserver() {

        mViewModel.busStationListLiveData.observe(this) {
            if (isFragmentDestroy()) {
                return@observe
            }
            // Drops a reply computed for the other mode, for example a history list that arrives
            // after the user has already typed a keyword.
            if (it.first != hasSearchKeyword) {
                return@observe
            }

            val emptyData = it.second.isEmpty()
            busStationPoiAdapter.setList(it.second)

            // Search mode hides the history header and the delete controls. History mode shows the
            // header, and shows delete only when there are entries.
            if (it.first) {
                mDatabind.searchEmptyTv.text = "暂无匹配的搜索站点"
                mDatabind.historyView.gone()
                mDatabind.historyTv.gone()
                mDatabind.deleteView.gone()
                mDatabind.deleteTv.gone()

            } else {
                mDatabind.searchEmptyTv.text = "暂无搜索历史"
                mDatabind.historyView.visible()
                mDatabind.historyTv.visible()
                mDatabind.deleteView.visibleOrGone(!emptyData)
                mDatabind.deleteTv.visibleOrGone(!emptyData)
            }

            if (!emptyData) {
                mDatabind.busLinePoiRv.visible()
                mDatabind.searchEmptyView.gone()
                mDatabind.searchEmptyTv.gone()
            } else {
                mDatabind.busLinePoiRv.gone()
                mDatabind.searchEmptyView.visible()
                mDatabind.searchEmptyTv.visible()
            }
        }

        // The observer captures this local so that each new result dismisses the previous dialog
        // before showing the next one. Failures from dismiss are ignored.
        var dialog: DialogCollectResult? = null
        mViewModel.liveCollectionResult.observe(viewLifecycleOwner) {
            if (isFragmentDestroy()) {
                return@observe
            }
            runCatching {
                dialog?.dismiss()
            }

            if (it) {
                dialog = DialogCollectResult.showDialog(mActivity, true, "收藏成功")
            } else {
                dialog = DialogCollectResult.showDialog(mActivity, false, "取消收藏")
            }
        }

        // A collection change made elsewhere re-marks the rows already in the adapter, using the
        // current mode, without a new search. An empty adapter is skipped.
        GlobalCache.stationCollectionChangeLiveData.observe(this) {
            if (busStationPoiAdapter.data.isEmpty()) return@observe
            mViewModel.handleData(hasSearchKeyword, busStationPoiAdapter.data)
        }

        // The first request uses an empty keyword and an empty city, the same keyword a blank box
        // would send.
        mViewModel.requestBusStationData("", "")
    }

    /**
     * 初始化沉浸式
     */
    private fun initStatus() {
        QMUIStatusBarHelper.translucent(mActivity)
        // The status bar is made translucent, so the flTranslucent spacer gets the status bar
        // height to keep content below it.
        ViewLayoutUtils.setHeight(mDatabind.flTranslucent, QMUIStatusBarHelper.getStatusbarHeight(mActivity))
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity)
    }

    inner class ProxyClick {
        /**
         *  搜素框右侧按钮
         */
        fun action() {
            if (!ClickUtil.enableClick("action", 200)) {
                return
            }

            // In search mode the button does nothing here. Only in history mode does it close the
            // activity.
            if (hasSearchKeyword) {
                return
            }

            mActivity.finish()
        }

        /**
         *  清楚搜索框文字
         */
        fun clearSearchWord() {
            if (!ClickUtil.enableClick("clearSearchWord", 200)) {
                return
            }

            // Setting empty text fires onTextChanged, which switches to history mode and requests
            // data.
            mDatabind.searchEditText.setText("")
        }

        /**
         *  查找城市内搜索内容
         */
        fun searchInCity() {
            if (!ClickUtil.enableClick("searchInCity", 200)) {
                return
            }

            // Requests again with the current text, even when that text is blank.
            mViewModel.requestBusStationData(mDatabind.searchEditText.text.toString(), cityName)
        }

        fun deleteHistory() {
            if (!ClickUtil.enableClick("deleteHistory", 200)) {
                return
            }

            ConfirmTipsDialog.show(mActivity) {
                // The mode is read when the user confirms, not when the delete button was tapped.
                mViewModel.deleteHistory(hasSearchKeyword)
            }
        }
    }

    companion object {
        /**
         * The argument key that onCreate reads to get the city name.
         */
        const val BUNDLE_CITY_NAME = "bundle_city_name"
    }
}
