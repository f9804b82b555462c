/*
 * Walks the line screens through their own controls against the local bus server. It covers the
 * line search reached from the home tab with its history and collect icons, and the line detail
 * page with stations, timetable, nearest stop, vehicles and direction change. It also covers a
 * detail page rebuilt from saved state, and my collected lines opened from the city web page.
 * openSearch and openLine start a fresh MainActivity each time, and openLine returns its page only
 * once the line has loaded. setUp empties collected lines and line search history, so each test
 * starts with both empty.
 */
package com.gallalor.bus.ui

import android.os.Looper
import android.view.View
import com.gallalor.bus.room.database.BusDatabaseHelper
import com.gallalor.bus.ui.fragment.BusHomeFragment
import com.gallalor.bus.ui.fragment.BusLineSearchFragment
import com.gallalor.bus.ui.fragment.BusMyLineCollectionFragment
import com.gallalor.bus.ui.fragment.FragmentBusLineDetail
import com.gallalor.splash.activity.MainActivity
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.github.lzyzsd.jsbridge.BridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Line search, line detail and my collected lines, opened through the screens' own buttons. */
@RunWith(RobolectricTestRunner::class)
class LineScreensTest {
    private val arrival = Regex("\\d+分钟|即将到站|已到站")

    @Before
    fun setUp() = prepareLineScreens()

    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** H4: the home tab's "搜索线路" opens the line search. */
    private fun openSearch(): BusLineSearchFragment {
        val main = startMain()
        val home = main.supportFragmentManager.fragments.filterIsInstance<BusHomeFragment>().single()
        viewWithText(home.mDatabind.root, "搜索线路")!!.performClick()
        return opened(main).page()
    }

    private fun BusLineSearchFragment.firstRow() = runCatching { texts(mDatabind.busLinePoiRv.row(0)) }.getOrDefault(emptyList())

    private fun BusLineSearchFragment.search(keyword: String) {
        // Typing alone starts the search. The wait ends when the result list is visible and its
        // first row contains the keyword.
        mDatabind.searchEditText.setText(keyword)
        awaitUi("results for $keyword") { mDatabind.busLinePoiRv.visibility == View.VISIBLE && keyword in firstRow() }
    }

    /** Opens [name] from the line search's results. */
    private fun openLine(name: String): FragmentBusLineDetail {
        val search = openSearch()
        search.search(name)
        search.mDatabind.busLinePoiRv.row(0).performClick()
        // Returns only after the title matches and the nearest stop is visible, so callers can
        // read the loaded line at once.
        return opened(search.requireActivity()).page<FragmentBusLineDetail>().also { line ->
            awaitUi("line $name") { line.mDatabind.titleTv.text == name && line.mDatabind.nearStationTv.visibility == View.VISIBLE }
        }
    }

    /**
     * Advances the main looper's clock by two seconds, running the tasks due in that time, between
     * two clicks on the same control.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun searchShowsHistoryFindsLinesAndRemembersTheOpenedOne() {
        val search = openSearch()
        awaitUi("empty history") { search.mDatabind.searchEmptyTv.text == "暂无搜索历史" && search.mDatabind.searchEmptyTv.visibility == View.VISIBLE }
        search.search("1路")
        assertTrue(search.firstRow().toString(), "复兴门-建国门" in search.firstRow() || "建国门-复兴门" in search.firstRow())
        search.mDatabind.busLinePoiRv.row(0).performClick()
        val line = opened(search.requireActivity()).page<FragmentBusLineDetail>()
        awaitUi("opened line") { line.mDatabind.titleTv.text == "1路" }
        waitFor("the line saved to the history") {
            // The DAO is read on the IO dispatcher, off the main thread, and polled until the
            // opened line appears in the history.
            runBlocking(Dispatchers.IO) { BusDatabaseHelper.busLineSearchHistoryDao.getAllData() }.any { it.busLineName == "1路" }
        }
        // LS6: clearing the keyword shows the history, now holding the opened line.
        search.mDatabind.clearWordIv.performClick()
        awaitUi("history") { search.mDatabind.deleteTv.visibility == View.VISIBLE && "1路" in search.firstRow() }
        // Clearing the keyword also empties the search box.
        assertEquals("", search.mDatabind.searchEditText.text.toString())
        // LS5: clearing the history asks first.
        search.mDatabind.deleteTv.performClick()
        // confirmTv belongs to the confirmation dialog in the activity's window, and the history
        // stays until it is clicked.
        search.requireActivity().findViewById<View>(com.gallalor.bd.bus.R.id.confirmTv).performClick()
        awaitUi("history cleared") { search.mDatabind.searchEmptyTv.visibility == View.VISIBLE && search.mDatabind.busLinePoiRv.visibility == View.GONE }
        // LS7: back leaves only while the box is empty.
        search.mDatabind.actionView.performClick()
        // Back finishes the host only while the box is empty. The collect test checks the opposite
        // case, with a keyword still in the box.
        assertTrue(search.requireActivity().isFinishing)
    }

    @Test
    fun searchResultsAreCollectedAndUncollected() {
        val search = openSearch()
        search.search("5路")
        val icon = { search.mDatabind.busLinePoiRv.row(0).findViewById<View>(com.gallalor.bd.bus.R.id.collectionIv) }
        icon().performClick()
        // The toast's text is looked for among the texts of the window.
        awaitUi("collected") { "收藏成功" in texts(search.requireActivity().window.decorView) }
        later()
        icon().performClick()
        awaitUi("uncollected") { "取消收藏" in texts(search.requireActivity().window.decorView) }
        search.mDatabind.actionView.performClick()
        assertFalse("a keyword keeps the page open", search.requireActivity().isFinishing)
    }

    @Test
    fun lineDetailShowsStationsTimesNearestStopAndLiveVehicles() {
        val line = openLine("1路")
        with(line.mDatabind) {
            assertEquals("首末： 05:00-23:00", startTimeTv.text)
            assertEquals("候车站：天安门东", nearStationTv.text)
            assertTrue(texts(busLineRv).containsAll(listOf("复兴门", "西单", "天安门西", "天安门东", "东单", "建国门")))
            assertTrue(lastBusText.text.toString(), arrival.matches(lastBusText.text))
            assertTrue(busCarFl.childCount > 0)
            // LD2: refresh now redraws the vehicles.
            busCarFl.removeAllViews()
            shuaxinLl.performClick()
            awaitUi("refreshed vehicles") { busCarFl.childCount > 0 }
        }
    }

    @Test
    fun restoredLineDetailShowsTheSameLine() {
        val search = openSearch()
        search.search("1路")
        search.mDatabind.busLinePoiRv.row(0).performClick()
        // The intent of the host started by the click builds the detail host directly, so restore
        // can then rebuild it from saved state.
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(search.requireActivity()).nextStartedActivity).setup()
        val line = restore(host).page<FragmentBusLineDetail>()
        awaitUi("restored line") { line.mDatabind.titleTv.text == "1路" && line.mDatabind.nearStationTv.text == "候车站：天安门东" }
    }

    @Test
    fun otherDirectionIsShownOrToldMissing() {
        val line = openLine("1路")
        val ends = line.mDatabind.buslineTv.text.toString()
        line.mDatabind.changeLl.performClick()
        // Ends shown as "A - B" must read "B - A" after the change.
        awaitUi("other direction") { line.mDatabind.buslineTv.text.toString() == ends.split(" - ").reversed().joinToString(" - ") }
        val single = openLine("专20路")
        later()
        // 专20路 has one direction only, so the change must show the toast instead of a new line.
        // later first lets two seconds pass.
        single.mDatabind.changeLl.performClick()
        assertEquals("该公交线路没有其他方向的路线", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun lineIsCollectedFromItsDetailAndListedInMyLines() {
        val line = openLine("1路")
        val uncollectedImage = line.mDatabind.collectIv.drawable.current
        line.mDatabind.collectLl.performClick()
        awaitUi("collected") { line.mDatabind.collectIv.isSelected && "收藏成功" in texts(line.requireActivity().window.decorView) }
        // Selecting must swap the drawable that is shown, not only the selected flag.
        assertNotSame(uncollectedImage, line.mDatabind.collectIv.drawable.current)
        line.mDatabind.backIv.performClick()
        assertTrue(line.requireActivity().isFinishing)
        // MC1: the web page's gotoCollectBusLinePage opens my collected lines.
        val main = startMain()
        // Setting gotoCityLocationPage opens the host of the city web page.
        appViewModel.gotoCityLocationPage.value = 1
        val cityPage = opened(main)
        // The first main screen opened a city page too.
        while (shadowOf(main).nextStartedActivity != null) Unit
        // Calls the handler the way the page would, with an empty JSON object and a callback that
        // does nothing.
        cityPage.findViewById<BridgeWebView>(com.gallalor.splash.R.id.web_home_web_view).callHandlerFromPage("gotoCollectBusLinePage", "{}") {}
        awaitUi("my lines opened") { shadowOf(cityPage).peekNextStartedActivity() != null }
        val mine = opened(cityPage).page<BusMyLineCollectionFragment>()
        val row = { runCatching { texts(mine.mDatabind.recyclerView.row(0)) }.getOrDefault(emptyList()) }
        awaitUi("collected line with live status") { row().let { "1路" in it && it.any(arrival::matches) } }
        mine.mDatabind.recyclerView.row(0).performClick()
        val opened = opened(mine.requireActivity()).page<FragmentBusLineDetail>()
        awaitUi("opened from my lines") { opened.mDatabind.titleTv.text == "1路" }
        mine.mDatabind.finishView.performClick()
        assertTrue(mine.requireActivity().isFinishing)
        // LD4 again: uncollecting empties my lines.
        later()
        // The detail page opened from my lines can still uncollect after that list's host has
        // finished.
        opened.mDatabind.collectLl.performClick()
        awaitUi("uncollected") { !opened.mDatabind.collectIv.isSelected }
    }
}
