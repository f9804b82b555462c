/*
 * Maps config tabs to TabData in config order, giving each a new fragment instance, so two calls
 * produce two separate sets of fragments.
 */
package com.gallalor.splash.tab

import com.gallalor.bus.ui.fragment.BusHomeFragment
import com.gallalor.bus.ui.fragment.BusStationMapFragment
import com.gallalor.splash.R
import com.garrilix.common.app.JlApp
import com.garrilix.common.bean.TabBean
import com.garrilix.common.bean.TabData

/**
 * Turns the config's tabs into bottom-bar tabs with their pages. Tab 50 ("导航") is the bus home
 * page, tab 51 the station map; tabs with other ids have no page here and are left out.
 */
object HomeTabHelper {
    const val TAB_HOME = 50
    private const val TAB_STATION_MAP = 51

    /**
     * A blank name falls back to the string resource. For example, id 51 with a blank name becomes
     * the station-map tab with the default title, while id 7 is dropped.
     */
    fun createTabDataList(tabList: List<TabBean>): List<TabData> = tabList.mapNotNull { tab ->
        when (tab.id) {
            TAB_HOME -> TabData(
                R.id.navigation_sy, tab.name.ifBlank { JlApp.mApp.getString(R.string.splash_tab_home) },
                R.drawable.splash_tab_home, BusHomeFragment()
            )
            TAB_STATION_MAP -> TabData(
                R.id.navigation_lxgh, tab.name.ifBlank { JlApp.mApp.getString(R.string.splash_tab_station_map) },
                R.drawable.splash_tab_station_map, BusStationMapFragment()
            )
            else -> null
        }
    }
}
