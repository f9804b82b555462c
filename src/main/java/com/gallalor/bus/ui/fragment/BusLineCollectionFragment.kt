/*
 * Shows the user's collected bus lines in a list, opens a line's detail screen on tap, and swaps
 * in an empty-state view when the list is empty. The view model's list feed fills the adapter. Its
 * per-line info feed redraws one row and schedules another detail request ten seconds later, so
 * rows keep refreshing while the fragment is resumed. A global collection-change signal reloads
 * the whole list.
 */
package com.gallalor.bus.ui.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.gallalor.bd.bus.databinding.FragmentBusLineCollectionBinding
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ui.adapter.BusLineAdapter
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.viewmodel.BusMyLineCollectionViewModel
import com.garrilix.common.app.ActivityUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

class BusLineCollectionFragment :
    BaseDbFragment<BusMyLineCollectionViewModel, FragmentBusLineCollectionBinding>() {
    /**
     * Pending delayed refresh. It is cancelled before each new one, so only the latest timer
     * survives.
     */
    private var updateJob: Job? = null

    private val adapter by lazy {
        BusLineAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.recyclerView.run {
            this@BusLineCollectionFragment.adapter.setOnItemClickListener { _, _, position ->
                val bean = this@BusLineCollectionFragment.adapter.data[position]
                val fragment =
                    FragmentBusLineDetail.newInstance(bean.lineUid, bean.lineName, bean.cityName)

                BaseReplaceFragmentActivity.replaceFragment(
                    fragment, ActivityUtils.getInstance().topActivity
                )
            }
            this.adapter = this@BusLineCollectionFragment.adapter
        }
    }

    override fun createObserver() {
        mViewModel.dataLiveData.observe(this) {
            if (it.isEmpty()) {
                mDatabind.searchEmptyView.visible()
                mDatabind.searchEmptyTv.visible()
                mDatabind.recyclerView.gone()
            } else {
                mDatabind.searchEmptyView.gone()
                mDatabind.searchEmptyTv.gone()
                mDatabind.recyclerView.visible()

            }

            // The stored location is read again on every list update, so rows use the latest saved
            // value.
            adapter.stationLocation = BusMMKVUtils.getLatLng()
            adapter.setList(it)
        }
        mViewModel.busLineInfoLiveData.observe(this) {
            if (isFragmentDestroy()) return@observe
            adapter.stationLocation = BusMMKVUtils.getLatLng()
            // The emitted value is a row position, so only that row is rebound.
            adapter.notifyItemChanged(it)

            // Refresh the line details again after 10 seconds while resumed
            updateJob?.cancel()
            updateJob = lifecycleScope.launchWhenResumed {
                delay(10 * 1000)
                if (isFragmentDestroy()) return@launchWhenResumed

                // The request runs in its own coroutine rather than as a child of updateJob, so
                // cancelling updateJob after the delay does not stop a request already started.
                lifecycleScope.launchWhenResumed {
                    mViewModel.requestBusLineDetail()
                }
            }
        }

        // Any collection change calls requestData, whose result arrives through dataLiveData
        // above.
        GlobalCache.collectionChangeLiveData.observe(this) {
            mViewModel.requestData()
        }
    }
}
