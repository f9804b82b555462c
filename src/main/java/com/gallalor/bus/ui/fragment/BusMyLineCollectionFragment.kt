/*
 * Shows the user's collected bus lines in a list, opens a detail screen when a row is tapped, and
 * places ads. Observers set up in createObserver drive the screen. Each new list toggles the empty
 * state, refills the adapter and schedules one delayed detail refresh through the view model. That
 * refresh's row results then redraw single items. A feed ad is shown on resume and retried every
 * three seconds by a coroutine that onPause cancels, until a success callback sets isCloseAd.
 */
package com.gallalor.bus.ui.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.gallalor.bd.bus.databinding.FragmentBusMyLineCollectionBinding
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ui.adapter.BusLineAdapter
import com.gallalor.bus.viewmodel.BusMyLineCollectionViewModel
import com.garrilix.ad.ExbAdControl
import com.garrilix.ad.msdk.presenter.IBestAdCallback
import com.garrilix.common.app.ActivityUtils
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

class BusMyLineCollectionFragment : BaseDbFragment<BusMyLineCollectionViewModel,FragmentBusMyLineCollectionBinding>() {

    private val click : ProxyClick by lazy { ProxyClick() }

    private val adapter: BusLineAdapter by lazy { BusLineAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(mActivity)
        // Sizes the bar view to the status bar height so the content below clears the translucent
        // status bar.
        ViewLayoutUtils.setHeight(mDatabind.flTranslucent, QMUIStatusBarHelper.getStatusbarHeight(mActivity))
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity)
        mDatabind.recyclerView.adapter = adapter.apply {
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                val fragment = FragmentBusLineDetail.newInstance(item.lineUid,item.lineName,item.cityName)
               BaseReplaceFragmentActivity.replaceFragment(fragment,ActivityUtils.getInstance().topActivity)
            }
        }
        mDatabind.click = click
        // Waits until the fragment is resumed before requesting this ad; the empty callback
        // ignores every result.
        lifecycleScope.launchWhenResumed {
            ExbAdControl.showAd("my_collect_line_cqp_ad",mActivity,object : IBestAdCallback {

            })
        }
    }

    /**
     * Holds at most one pending detail refresh for the current list.
     */
    private var updateJob : Job ?= null

    override fun createObserver() {
        mViewModel.dataLiveData.observe(this){
            if(it.isEmpty()){
                mDatabind.searchEmptyView.visible()
                mDatabind.searchEmptyTv.visible()
                mDatabind.recyclerView.gone()
            }else{
                mDatabind.searchEmptyView.gone()
                mDatabind.searchEmptyTv.gone()
                mDatabind.recyclerView.visible()
            }
            adapter.setList(it)
            // Cancelling before the empty check means a refresh scheduled for an earlier list
            // never runs after the list becomes empty. Each non-empty list restarts the 5-second
            // wait.
            updateJob?.cancel()
            if(it.isEmpty()){return@observe }
            updateJob = lifecycleScope.launchWhenResumed {
                delay(5000L)
                if(isFragmentDestroy()){   return@launchWhenResumed }
                mViewModel.requestBusLineDetail()
            }
        }
        // The emitted value is used as an adapter position, so only that row is rebound.
        mViewModel.busLineInfoLiveData.observe(this){
            if(isFragmentDestroy()){   return@observe }
            adapter.notifyItemChanged(it)
        }
        // Any collection change anywhere reloads the whole list, which in turn reschedules the
        // refresh.
        GlobalCache.collectionChangeLiveData.observe(this){
            mViewModel.requestData()
        }
    }

    override fun onResume() {
        super.onResume()
        showFeedAd()
        startAdJob()
    }

    override fun onPause() {
        super.onPause()
        stopAdJob()
    }

    /**
     * Set only by the success callback and never reset here, so afterwards showFeedAd and
     * startAdJob both return early.
     */
    private var isCloseAd = false

    private var job : Job ?= null

    fun showFeedAd(){
        if(isCloseAd){  return }
        ExbAdControl.
        showAd("line_collext_xxl_ad",mActivity,object  : IBestAdCallback {
            override fun timeout(type: Int) {
                super.timeout(type)
            }

            override fun skip(type: Int) {
                super.skip(type)
            }

            override fun show(type: Int, ecpm: String) {
                super.show(type, ecpm)
                // Skips touching the binding once the view is gone, since callbacks can arrive
                // after destruction.
                if(isFragmentDestroy()){
                    return
                }
                mDatabind.adContainer.run {
                    visible()
                }
            }

            override fun success(type: Int, ecpm: String) {
                super.success(type, ecpm)
                if(isFragmentDestroy()){
                    return
                }
                mDatabind.adContainer.run {
                    gone()
                }
                isCloseAd = true
            }

            override fun failed(type: Int) {
                super.failed(type)
                if(isFragmentDestroy()){
                    return
                }
                mDatabind.adContainer.run {
                    gone()
                }
            }
        },mDatabind.adContainer)
    }

    private fun startAdJob(){
        // Stopping first keeps a single retry loop alive when onResume runs again.
        stopAdJob()
        if(isCloseAd){  return }
        // After 3 seconds, calls showFeedAd on the main thread every 3 seconds until cancelled or
        // the fragment is destroyed.
        job = lifecycleScope.launch(Dispatchers.IO) {
            if(!isActive){  return@launch }
            delay(3000L)
            while (true){
                if(isFragmentDestroy()){   return@launch }
                withContext(Dispatchers.Main){
                    showFeedAd()
                }
                if(!isActive){  return@launch }
                delay(3000L)
            }
        }
    }

    private fun stopAdJob(){
        job?.cancel()
        job = null
    }

    inner class ProxyClick{
        fun finish(){
            mActivity.finish()
        }
    }
}
