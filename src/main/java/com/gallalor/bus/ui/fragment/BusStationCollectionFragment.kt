/*
 * Lists the user's saved bus stations, shows an empty-state view when there are none, and opens a
 * station detail screen when a row is tapped. The list is refreshed whenever the view model's
 * dataLiveData emits, and any change signal from GlobalCache makes the view model reload. While
 * the fragment is resumed, it shows a feed ad and retries it every 3 seconds through a coroutine
 * job that onPause cancels. Once the ad callback reports success, isCloseAd stops all further
 * showing and retries.
 */
package com.gallalor.bus.ui.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.gallalor.bd.bus.databinding.FragmentBusStationCollectionBinding
import com.gallalor.bus.bean.BusStationBean
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ui.adapter.BusStationCollectionAdapter
import com.gallalor.bus.viewmodel.BusStationCollectionViewModel
import com.garrilix.ad.ExbAdControl
import com.garrilix.ad.msdk.presenter.IBestAdCallback
import com.garrilix.mvvm.base.BaseDbFragment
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

class BusStationCollectionFragment:BaseDbFragment<BusStationCollectionViewModel, FragmentBusStationCollectionBinding>() {

    private val click:ProxyClick by lazy {
        ProxyClick()
    }

    private val adapter:BusStationCollectionAdapter by lazy {
        BusStationCollectionAdapter()
    }


    override fun initView(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(mActivity)
        // The status bar is made translucent, so this spacer is sized to the status bar height to
        // keep the header from sitting under it.
        ViewLayoutUtils.setHeight(mDatabind.flTranslucent,
            QMUIStatusBarHelper.getStatusbarHeight(mActivity))
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity)
        mDatabind.recyclerView.apply {
            adapter = this@BusStationCollectionFragment.adapter
            // Reads adapter.data at the tapped position, so it depends on setList having filled
            // the adapter, then copies the row's fields into a BusStationBean for the detail
            // screen.
            this@BusStationCollectionFragment.adapter.setOnItemClickListener { adapter, view, position ->
                val bean = this@BusStationCollectionFragment.adapter.data[position]
                val station = BusStationBean()
                station.cityName = bean.cityName
                station.stationName = bean.busStationName
                station.stationUid = bean.busStationUid
                station.site_name_list = bean.busLineNames
                station.latitude = bean.lat
                station.longitude = bean.lng
                replaceFragment(FragmentBusStationDetail.newInstance(station))
            }
        }
        mDatabind.click = click
        // The ad request is held until the fragment reaches the resumed state.
        lifecycleScope.launchWhenResumed {
            ExbAdControl.showAd("site_map_line_collect_cqp_ad",mActivity,object : IBestAdCallback{})
        }
    }


    override fun createObserver() {
        mViewModel.dataLiveData.observe(this){
            // Both branches still call setList, so an empty result also clears any rows shown
            // earlier.
            if (it.isEmpty()){
                mDatabind.searchEmptyView.visible()
                mDatabind.searchEmptyTv.visible()
                mDatabind.recyclerView.gone()
            }else{
                mDatabind.searchEmptyView.gone()
                mDatabind.searchEmptyTv.gone()
                mDatabind.recyclerView.visible()
            }
            adapter.setList(it)
        }
        // The emitted value is ignored; every emission triggers a full reload.
        GlobalCache.stationCollectionChangeLiveData.observe(this){
            mViewModel.requestData()
        }
    }


    inner class ProxyClick{
        fun finish(){
            mActivity.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        showFeedAd()
        // Shows the ad at once, then the job retries every 3 seconds until onPause.
        startAdJob()
    }

    override fun onPause() {
        super.onPause()
        stopAdJob()
    }

    /**
     * Set only by the success callback and never reset, so after one success neither showFeedAd
     * nor startAdJob does anything for the rest of this fragment's life.
     */
    private var isCloseAd = false
    fun showFeedAd() {
        if (isCloseAd) return
        ExbAdControl.showAd("site_collect_xxl_ad", mActivity,object : IBestAdCallback{
            override fun show(type: Int, ecpm: String?) {
                super.show(type, ecpm)
                // Keeps a late callback from touching the binding once the fragment is destroyed.
                if (isFragmentDestroy())return
                mDatabind.adContainer.visible()
            }

            override fun success(type: Int, ecpm: String?) {
                super.success(type, ecpm)
                if (isFragmentDestroy())return
                mDatabind.adContainer.gone()
                isCloseAd = true
            }

            override fun failed(type: Int) {
                super.failed(type)
                if (isFragmentDestroy())return
                mDatabind.adContainer.gone()
            }
        }, mDatabind.adContainer)
    }

    private var job: Job? = null
    private fun startAdJob() {
        // Cancels any earlier loop first, so repeated onResume calls never leave two retry loops
        // running.
        stopAdJob()
        if (isCloseAd) return
        //每3秒在主线程重新请求信息流广告
        job = lifecycleScope.launch(Dispatchers.IO){
            // The loop ends when stopAdJob cancels the job; the cancelled delay also stops it. For
            // example, after resuming at 0s, retries happen at 3s, 6s and so on until the fragment
            // is paused.
            while (isActive){
                delay(3000)
                if (isFragmentDestroy()){
                    return@launch
                }else{
                    // showFeedAd changes views, so each retry switches from the IO dispatcher to
                    // Main.
                    withContext(Dispatchers.Main){
                        showFeedAd()
                    }
                }
            }
        }
    }

    private fun stopAdJob() {
        job?.cancel()
        job = null
    }

}
