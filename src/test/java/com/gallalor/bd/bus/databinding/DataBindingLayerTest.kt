/*
 * Checks the generated binding for the station detail layout end to end: inflation, tag
 * bookkeeping, and that a LiveData change in BusStationDetailViewModel reaches two text views.
 */
package com.gallalor.bd.bus.databinding

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.gallalor.bd.bus.R
import com.gallalor.bus.viewmodel.BusStationDetailViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataBindingLayerTest {

    @Test
    fun stationDetailLayoutBindsThroughTheMapperAndFollowsItsLiveData() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val binding = DataBindingUtil.inflate<FragmentBusStationDetailLayoutBinding>(
            activity.layoutInflater, R.layout.fragment_bus_station_detail_layout, null, false
        )
        // The binding_N tag found the view and was then cleared; the root keeps the binding.
        assertNull(binding.stationTv.tag)
        // bind on the root finds the existing binding rather than creating a second one.
        assertSame(binding, DataBindingUtil.bind<ViewDataBinding>(binding.root))
        activity.setContentView(binding.root)

        val vm = BusStationDetailViewModel()
        binding.data = vm
        // Without a lifecycle owner the binding would not observe the LiveData.
        binding.lifecycleOwner = activity
        vm.busStationName.value = "人民广场"
        // Binding updates are posted, so the main looper must run before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("人民广场", binding.stationTv.text.toString())
        assertEquals("人民广场", binding.titleTv.text.toString())
    }
}
