/*
 * One instance, created on first use, is shared by the whole app, and lazy's default mode makes
 * that creation thread-safe. Every screen therefore observes the same fields. The event fields
 * carry requests, while showTab holds state behind a read-only view.
 */
package com.garrilix.common.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TabCustomBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** The app-wide view model: events between the main screen and its tabs. */
val appViewModel: AppViewModel by lazy { AppViewModel() }

class AppViewModel : BaseViewModel() {
    /** Show/hide and recolour the bottom bar. */
    val tabCustomEvent = EventLiveData<TabCustomBean>()

    /** Select the bottom tab with this menu item id. */
    val intentToPage = EventLiveData<Int>()

    /** Open the city-picker page. */
    val gotoCityLocationPage = EventLiveData<Int>()

    /** Open the customer-service page. */
    val gotoKeFuPage = EventLiveData<Int>()

    /** Menu item id of the tab just shown. */
    val tabSelectedEvent = EventLiveData<Int>()

    /**
     * Only this class can change it; other code observes it through isShowTab.
     */
    private val showTab = MutableLiveData<Boolean>()

    /** Bottom bar visibility. */
    fun isShowTab(): LiveData<Boolean> = showTab
}
