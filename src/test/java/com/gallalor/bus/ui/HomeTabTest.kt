/*
 * Drives the home tab of the launcher activity under Robolectric against the local bus server. It
 * covers the header city, date and weather, the nearby-station list with live arrival times and
 * its small map, the permission tip, collected lines, and rebuilding after recreation. The
 * top-level helpers are shared with the other screen tests in this package. prepareLineScreens
 * resets state that lives beyond one test, restore rebuilds a host from saved state, awaitUi polls
 * a condition that may throw, and viewWithText finds a view by its exact text. Each test stores a
 * Beijing place, starts MainActivity and waits on what the screen shows.
 */
package com.gallalor.bus.ui

import android.Manifest
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallalor.bus.ui.fragment.BusHomeFragment
import com.gallalor.bus.ui.fragment.BusLineCollectionFragment
import com.gallalor.bus.ui.fragment.BusStationListFragment
import com.gallalor.bus.ui.fragment.FragmentBusLineDetail
import com.gallalor.bus.ui.fragment.FragmentBusStationDetail
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.bus.viewmodel.ExbBusViewModel
import com.gallalor.splash.activity.MainActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Starts the stubs/ server once per test JVM (the HTTP client is rebuilt for it), forgets past clicks and the lines kept by earlier tests. */
fun prepareLineScreens() {
    prepareScreens()
    // The location client keeps the Application of the test that made it, a city picked on a web page stays in memory.
    com.gallalor.bus.bd.BDLocationSdkHelper::class.java.getDeclaredField("locationClient").apply { isAccessible = true }.set(null, null)
    com.gallalor.bus.utils.BusMMKVUtils.javaClass.getDeclaredField("manualLocationTriple").apply { isAccessible = true }.set(com.gallalor.bus.utils.BusMMKVUtils, null)
    // The DAOs outlive a test.
    kotlin.concurrent.thread {
        with(com.gallalor.bus.room.database.BusDatabaseHelper) {
            collectBusLineDao.getAllData().forEach { collectBusLineDao.deleteDataByUid(it.busLineUid) }
            busLineSearchHistoryDao.getAllData().forEach { busLineSearchHistoryDao.deleteDataByUid(it.busLineUid) }
        }
    }.join()
}

/** The host made again from [host]'s saved state, as when the system has ended the process in the background. */
fun restore(host: ActivityController<BaseReplaceFragmentActivity>): BaseReplaceFragmentActivity {
    val state = Bundle()
    // The old host must be stopped before its state is saved, in the order the system uses before
    // ending a process.
    host.pause().stop().saveInstanceState(state)
    // The same intent and the saved bundle go through the whole create path, so the page is
    // rebuilt from saved state rather than from scratch.
    return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, host.intent).setup(state).get()
}

/** [waitFor] for a condition that may throw until the screen is ready. */
fun awaitUi(what: String, condition: () -> Boolean) = waitFor(what) { runCatching(condition).getOrDefault(false) }

/**
 * Searches depth first in child order and returns the first TextView whose text equals text
 * exactly. Returns null when no view matches.
 */
fun viewWithText(v: View, text: String): View? = when {
    v is TextView && v.text.toString() == text -> v
    v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { viewWithText(v.getChildAt(it), text) }
    else -> null
}

/** The home tab (first tab of the launcher activity): header, nearby stations and collected lines. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Matches a whole row text that is a live arrival label: a number of minutes, arriving, or
     * arrived.
     */
    private val arrival = Regex("\\d+分钟|即将到站|已到站")

    @Before
    fun setUp() {
        prepareLineScreens()
        // The stored place is where the device is (the location stand-in's default), as after an
        // earlier run, so the start's two nearby searches give the same list.
        BusMMKVUtils.saveLocationInfo(131, "北京市", 39.9087, 116.3975)
    }

    @After
    fun tearDown() {
        System.clearProperty("bus.location")
    }

    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    private lateinit var controller: ActivityController<MainActivity>

    private fun startHome(): Pair<MainActivity, BusHomeFragment> {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // single() fails the test unless the main activity holds exactly one BusHomeFragment.
        return main to main.supportFragmentManager.fragments.filterIsInstance<BusHomeFragment>().single()
    }

    private fun BusHomeFragment.nearby() = childFragmentManager.fragments.filterIsInstance<BusStationListFragment>().single()

    /** Waits until the nearby list's first row shows [station] (any when null) with live times, and returns its texts. */
    private fun BusStationListFragment.rowsWith(station: String?): List<String> {
        // Reading row 0 may throw while the list is still empty, and that counts as no rows. Then
        // it[0] throws inside awaitUi, which again counts as not ready.
        val rows = { runCatching { texts(mDatabind.recyclerView.row(0)) }.getOrDefault(emptyList()) }
        awaitUi("nearby $station") { rows().let { (station == null || station == it[0]) && it.any(arrival::matches) } }
        return rows()
    }

    @Test
    fun homeShowsCityDateWeatherAndNearbyStationsWithTheirLines() {
        grant()
        val (_, home) = startHome()
        val rows = home.nearby().rowsWith(null)
        awaitUi("weather") { home.mDatabind.weatherTv.text == "晴" }
        with(home.mDatabind) {
            assertEquals("北京市", cityNameTv.text)
            assertEquals("5°", degreesCelsiusTv.text)
            // The expected date comes from the current clock, formatted as month, day and weekday
            // with Locale.CHINA.
            assertEquals(SimpleDateFormat("MM月dd日 E", Locale.CHINA).format(Date()), dateTv.text)
        }
        // The lines' ends ("start-end") come from the second request (Bus/busLineSearch).
        assertTrue(rows.toString(), rows.any { it.matches(Regex(".+-.+")) })
        // L3: the nearest station's icon and label on the small map.
        val first = home.nearby().mViewModel.rawDataLiveData.value!!.first()
        // The nearest station gets exactly two markers, and both must sit at its latitude.
        awaitUi("markers") { home.nearby().busLogoOverlays.size == 2 }
        // The first entry of the view model's raw data is the station shown in row 0, so its name
        // and latitude are what the markers are checked against.
        assertEquals(rows[0], first.site_name)
        assertTrue(home.nearby().busLogoOverlays.all { (it as com.baidu.mapapi.map.Marker).position.latitude == first.latitude })
    }

    @Test
    fun grantingPermissionFromTheTipLocatesAndRefreshesForTheNewCity() {
        // The fix is placed in Shanghai while the stored place is in Beijing, so a successful fix
        // must switch the city.
        System.setProperty("bus.location", "31.2304,121.4737")
        val (_, home) = startHome()
        // Without the permission at start, the tip layout is shown.
        assertEquals(View.VISIBLE, home.mDatabind.locationTipsLayout.visibility)
        // The system's dialog says yes.
        grant()
        viewWithText(home.mDatabind.root, "开启定位权限")!!.performClick()
        awaitUi("Shanghai header") { home.mDatabind.cityNameTv.text == "上海市" && home.mDatabind.weatherTv.text == "多云" }
        assertEquals(View.GONE, home.mDatabind.locationTipsLayout.visibility)
        assertEquals("人民广场", home.nearby().rowsWith("人民广场")[0])
    }

    @Test
    fun aFixWhileTheStoredPlacesSearchesWaitEndsOnTheNewPlacesStations() {
        grant()
        val (_, home) = startHome()
        val list = home.nearby()
        list.rowsWith(null)
        // idle is true once the view model's runningMap, read by reflection, no longer marks a
        // nearby search as running.
        val idle = { (field(ExbBusViewModel, "runningMap") as Map<*, *>)["requestNearbyBusStation"] != true }
        awaitUi("the start's searches") { idle() }
        // As at a start: the stored place (宣武门) is searched and a second search for it waits when the fix (灯市口) comes.
        BusMMKVUtils.saveLocationInfo(131, "北京市", 39.8995, 116.374)
        // Two loads for the same stored place: the second waits behind the first.
        repeat(2) { list.initData() }
        BusMMKVUtils.saveLocationInfo(131, "北京市", 39.917, 116.417)
        list.initData()
        // Waiting also for an empty waitLists entry makes sure the queued search has run as well,
        // not just the running one.
        awaitUi("all three answered") { idle() && (field(ExbBusViewModel, "waitLists") as Map<*, List<*>>)["requestNearbyBusStation"].isNullOrEmpty() }
        // Gives the main-thread handling of the last answer time to finish after the flags clear.
        Thread.sleep(300)
        // The last answer to be handled sets the searched position.
        assertEquals(39.917, list.mViewModel.lastLatitude, 0.0)
        assertEquals("灯市口", list.rowsWith("灯市口")[0])
        // A move north that keeps the longitude is a new place too.
        BusMMKVUtils.saveLocationInfo(131, "北京市", 39.933, 116.417)
        list.initData()
        assertEquals("张自忠路", list.rowsWith("张自忠路")[0])
    }

    @Test
    fun nearbyListStillScrollsAfterACancelledDragOnTheMap() {
        grant()
        val list = startHome().second.nearby()
        list.rowsWith(null)
        val scroll = list.mDatabind.customNestedScrollView
        // The scroll view is measured at 1080 by 300 and laid out, so its on-screen positions are
        // real numbers.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        scroll.layout(0, 0, 1080, 300)
        val at = IntArray(2).also(scroll::getLocationOnScreen)
        val map = IntArray(2).also(list.mDatabind.topLayout::getLocationOnScreen)
        /** Hands the scroll view an event at screen point ([x], [y]), as its parent does. */
        fun intercepts(action: Int, x: Int, y: Int): Boolean {
            val event = MotionEvent.obtain(0, 0, action, x.toFloat(), y.toFloat(), 0)
            // Coordinates are given in screen space and shifted by the scroll view's own screen
            // position, the way a parent passes them down.
            event.offsetLocation(-at[0].toFloat(), -at[1].toFloat())
            return scroll.onInterceptTouchEvent(event)
        }
        // A drag on the small map that the system cancels ...
        intercepts(MotionEvent.ACTION_DOWN, map[0] + 20, map[1] + 20)
        intercepts(MotionEvent.ACTION_CANCEL, map[0] + 20, map[1] + 20)
        // ... and then a drag up on the station rows, which the scroll view takes.
        val rows = map[1] + list.mDatabind.topLayout.height + 100
        intercepts(MotionEvent.ACTION_DOWN, map[0] + 20, rows)
        // The upward move of 100 must be intercepted, so the cancelled map drag must not leave the
        // view refusing later drags.
        assertTrue(intercepts(MotionEvent.ACTION_MOVE, map[0] + 20, rows - 100))
    }

    @Test
    fun closingTheAppReleasesTheNearbyMap() {
        grant()
        val list = startHome().second.nearby()
        list.rowsWith(null)
        val map = list.mMapView!!
        controller.pause().stop().destroy()
        // Destroying the activity must leave the map view with no children.
        assertEquals(0, map.childCount)
    }

    @Test
    fun aFixAfterTheScreenIsRecreatedRefreshesTheShownNearbyPage() {
        grant()
        // The flag is turned off for this test and put back in finally, so later tests see the
        // value they started with.
        val relaunch = MainActivity.restoreActivity
        MainActivity.restoreActivity = false
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            main.get().supportFragmentManager.fragments.filterIsInstance<BusHomeFragment>().single().nearby().rowsWith(null)
            // Stored at 宣武门, the device at 灯市口, both in the stored city.
            BusMMKVUtils.saveLocationInfo(131, "北京市", 39.8995, 116.374)
            System.setProperty("bus.location", "39.917,116.417")
            // recreate makes new fragments, so the home fragment is looked up again afterwards.
            main.recreate()
            val home = main.get().supportFragmentManager.fragments.filterIsInstance<BusHomeFragment>().single()
            assertEquals("灯市口", home.nearby().rowsWith("灯市口")[0])
        } finally {
            MainActivity.restoreActivity = relaunch
        }
    }

    @Test
    fun nearbyRowsOpenTheirStationAndTheirLines() {
        grant()
        val (main, home) = startHome()
        val list = home.nearby()
        val name = list.rowsWith(null)[0]
        val row = list.mDatabind.recyclerView.row(0)
        // A tap on the row's bgSv opens that station's detail page in a new host.
        row.findViewById<View>(com.gallalor.bd.bus.R.id.bgSv).performClick()
        val station = opened(main).page<FragmentBusStationDetail>()
        awaitUi("station title") { name in texts(station.mDatabind.root) }
        val lines = row.findViewById<androidx.recyclerview.widget.RecyclerView>(com.gallalor.bd.bus.R.id.busLineRv)
        val lineName = (lines.row(0).findViewById<android.widget.TextView>(com.gallalor.bd.bus.R.id.lineNameTv)).text.toString()
        lines.row(0).performClick()
        val line = opened(main).page<FragmentBusLineDetail>()
        awaitUi("line title") { line.mDatabind.titleTv.text == lineName }
        // The line page's waiting stop must be the nearby station the line was opened from.
        awaitUi("nearest stop") { line.mDatabind.nearStationTv.text == "候车站：$name" }
    }

    @Test
    fun collectedLinesPageShowsTheirLiveStatusAndOpensOne() {
        grant()
        val (main, home) = startHome()
        val collected = home.childFragmentManager.fragments.filterIsInstance<BusLineCollectionFragment>().single()
        viewWithText(home.mDatabind.indicator, "收藏线路")!!.performClick()
        // Tab index 1 is the collection page, which starts empty because setUp removed all
        // collected lines.
        awaitUi("empty collection") { home.mDatabind.viewPager.currentItem == 1 && collected.mDatabind.searchEmptyTv.visibility == View.VISIBLE }
        // Collect 1路 from its detail page (opened from the nearby list), then come back.
        val list = home.nearby()
        list.rowsWith(null)
        val lineRow = list.mDatabind.recyclerView.row(0)
            .findViewById<androidx.recyclerview.widget.RecyclerView>(com.gallalor.bd.bus.R.id.busLineRv).row(0)
        lineRow.performClick()
        val line = opened(main).page<FragmentBusLineDetail>()
        awaitUi("line loaded") { line.mDatabind.nearStationTv.visibility == View.VISIBLE }
        line.mDatabind.collectLl.performClick()
        awaitUi("collected") { line.mDatabind.collectIv.isSelected }
        // Finishing the detail host returns to home, where the collection page must now list the
        // line with a live label.
        line.requireActivity().finish()
        awaitUi("collected line with live status") {
            runCatching { texts(collected.mDatabind.recyclerView.row(0)) }.getOrDefault(emptyList()).let { line.mDatabind.titleTv.text in it && it.any(arrival::matches) }
        }
        collected.mDatabind.recyclerView.row(0).performClick()
        val opened = opened(main).page<FragmentBusLineDetail>()
        awaitUi("opened line") { opened.mDatabind.titleTv.text == line.mDatabind.titleTv.text }
    }
}
