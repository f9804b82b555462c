/*
 * Tests the station search, station detail and collected-stations screens against the stub server,
 * opening each through the shared show helper. find types a keyword and waits until the list holds
 * exactly that one station, then returns its row. historyOnOpen first waits for the database to
 * hold a saved search, then reopens search repeatedly and requires that entry in the history each
 * time. detail waits until every line row has asked for its live data before a test reads the
 * rows, and openedTitle reads the title of the next screen a fragment opens.
 */
package com.gallalor.bus.ui

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.BusStationBean
import com.gallalor.bus.room.database.BusDatabaseHelper
import com.gallalor.bus.ui.adapter.BusStationCollectionAdapter
import com.gallalor.bus.ui.adapter.BusStationLineListAdapter
import com.gallalor.bus.ui.adapter.BusStationPoiAdapter
import com.gallalor.bus.ui.fragment.BusStationCollectionFragment
import com.gallalor.bus.ui.fragment.BusStationSearchFragment
import com.gallalor.bus.ui.fragment.FragmentBusLineDetail
import com.gallalor.bus.ui.fragment.FragmentBusStationDetail
import com.gallalor.bus.ui.fragment.PlanMainFragment
import com.gallalor.bus.utils.BusMMKVUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class StationScreensTest {

    @Before
    fun setUp() = prepareScreens()

    /**
     * Search always receives 北京市 as its city argument.
     */
    private fun search(): BusStationSearchFragment =
        show(BusStationSearchFragment().apply { arguments = Bundle().apply { putString("bundle_city_name", "北京市") } })

    /**
     * The site_name of each adapter item, or null for an item without a bean, so the result can be
     * compared directly with a list of names.
     */
    private fun BusStationSearchFragment.rows() = (mDatabind.busLinePoiRv.adapter as BusStationPoiAdapter).data.map { it.bean?.site_name }

    private fun BusStationSearchFragment.find(keyword: String): View {
        mDatabind.searchEditText.setText(keyword)
        // The history label must be hidden as well, because the list shows history rows until the
        // search results replace them.
        waitFor("stations named $keyword") { mDatabind.historyTv.visibility == View.GONE && rows() == listOf(keyword) }
        return mDatabind.busLinePoiRv.row(0)
    }

    /**
     * Once [name] is saved (on IO), opens the search 60 times and each open must list it in the history. An
     * empty re-mark of the start's collection observer, landing after the history, hid it on about one open
     * in ten.
     */
    private fun historyOnOpen(name: String): BusStationSearchFragment {
        waitFor("$name saved to the history") {
            // The DAO is called on Dispatchers.IO inside runBlocking, so each poll blocks until
            // the query returns.
            runBlocking(Dispatchers.IO) { BusDatabaseHelper.busStationSearchHistoryDao.getAllData() }.any { it.busStationName == name }
        }
        // Every one of the 60 opens is checked, and the last page is returned for further
        // assertions.
        return (1..60).map { search().apply { waitFor("the history on open $it") { name in rows() } } }.last()
    }

    /**
     * Searches every visible TextView in the window, so tips drawn outside the fragment's own
     * layout also count.
     */
    private fun Fragment.shows(text: String) = text in texts(requireActivity().window.decorView)

    private fun detail(id: String, name: String, lat: Double, lng: Double): FragmentBusStationDetail =
        show(FragmentBusStationDetail.newInstance(BusStationBean().apply {
            cityName = "北京市"; stationUid = id; stationName = name; latitude = lat; longitude = lng
        })).also { d -> waitFor("the live lines") { d.lines().isNotEmpty() && d.lines().all { it.isRequested } } }

    private fun FragmentBusStationDetail.lines() = (mDatabind.busLineRv.adapter as BusStationLineListAdapter).data

    private fun Fragment.openedTitle(): String {
        // Waits for a started screen and then for a non-empty title, since the title is filled
        // only after the host opens.
        val title = waitForOpened(requireActivity()).findViewById<TextView>(R.id.titleTv)
        waitFor("the station's name") { title.text.isNotEmpty() }
        return title.text.toString()
    }

    @Test
    fun keywordListsTheMatchingStations() {
        val s = search()
        s.mDatabind.searchEditText.setText("天安门")
        // A partial keyword must list both matches in this order, with the history hidden.
        waitFor("the matches") { s.rows() == listOf("天安门东", "天安门西") }
        assertEquals(View.GONE, s.mDatabind.historyTv.visibility)
    }

    @Test
    fun openingAResultSavesItToTheHistoryShownOnOpen() {
        val s = search()
        s.find("王府井").performClick()
        assertEquals("王府井", s.openedTitle())
        val again = historyOnOpen("王府井")
        assertEquals(View.VISIBLE, again.mDatabind.historyTv.visibility)
        // The clear-history control shows only when history exists.
        assertEquals(View.VISIBLE, again.mDatabind.deleteTv.visibility)
    }

    @Test
    fun starOnAResultCollectsAndUncollects() {
        val s = search()
        // The same star view is clicked twice. In between, a second search page checks that the
        // collection was stored.
        val star = s.find("建国门").findViewById<View>(R.id.collectionIv)
        star.performClick()
        waitFor("the collected tip") { s.shows("收藏成功") }
        val again = search().apply { find("建国门") }
        assertTrue((again.mDatabind.busLinePoiRv.adapter as BusStationPoiAdapter).data[0].isCollection)
        star.performClick()
        waitFor("the uncollected tip") { s.shows("取消收藏") }
    }

    @Test
    fun clearingHistoryAfterConfirmLeavesNone() {
        val s = search()
        s.find("前门").performClick()
        s.openedTitle()
        val again = historyOnOpen("前门")
        again.mDatabind.deleteTv.performClick()
        // The confirmation button lives in the dialog's window views, so it is looked up from the
        // decor view.
        again.requireActivity().window.decorView.findViewById<View>(R.id.confirmTv).performClick()
        waitFor("no history") { again.mDatabind.searchEmptyTv.visibility == View.VISIBLE }
        assertEquals("暂无搜索历史", again.mDatabind.searchEmptyTv.text.toString())
        // After clearing, the empty label shows 暂无搜索历史 and the list holds no rows.
        assertTrue(again.rows().isEmpty())
    }

    @Test
    fun clearingTheKeywordShowsHistoryAndBackCloses() {
        val s = search()
        s.find("西单")
        s.mDatabind.clearWordIv.performClick()
        assertEquals("", s.mDatabind.searchEditText.text.toString())
        waitFor("the history") { s.mDatabind.historyTv.visibility == View.VISIBLE }
        s.mDatabind.actionView.performClick()
        assertTrue(s.requireActivity().isFinishing)
    }

    @Test
    fun detailShowsNameDistanceAndEachLinesArrivalAtThisStation() {
        // Standing between 王府井 and 东单, so the user's nearest stop on most lines is not 前门.
        BusMMKVUtils.saveLocationInfo(131, "北京市", 39.9095, 116.414)
        // The page must show the distance from the stored location as 1.8千米, and list each line
        // once in the server's order.
        val d = detail("bj_s08", "前门", 39.899, 116.398)
        assertEquals("前门", d.mDatabind.titleTv.text.toString())
        assertEquals("距离你 1.8千米", d.mDatabind.stationDistanceTv.text.toString())
        assertEquals(listOf("2路", "5路", "10路", "专20路"), d.lines().map { it.busLineName }.distinct())
        d.lines().forEachIndexed { i, line ->
            val row = d.mDatabind.busLineRv.row(i)
            assertEquals(line.busLineName, row.findViewById<TextView>(R.id.itemTv).text.toString())
            // The expected text comes from the line's own live data at 前门: remainTime divided by
            // 60 with integer division. 0 gives 已到站, 1 to 4 gives 即将到站, anything else gives N分钟.
            // For example, 250 gives 4, which is 即将到站, and 600 gives 10分钟.
            val minutes = line.busLineSimpleInfo!!.rawBusLineInfo!!.realTimeBusLineStationInfo
                .single { it.stationName == "前门" }.vehicleInfo[0].remainTime / 60
            val arrival = if (minutes == 0) "已到站" else if (minutes < 5) "即将到站" else "${minutes}分钟"
            // The line's uid is the assertion message, so a failure names the line.
            assertEquals(line.busLineUid, arrival, row.findViewById<TextView>(R.id.itemTv2).text.toString())
        }
    }

    @Test
    fun lineRowWaitingForItsLineDataShowsNoOtherLinesStatus() {
        val d = detail("bj_s08", "前门", 39.899, 116.398)
        val rv = d.mDatabind.busLineRv
        val holder = rv.getChildViewHolder(rv.row(0)) as BaseViewHolder
        // The second line has only its direction at this station, and is bound to the first line's recycled row.
        d.lines()[1].busLineSimpleInfo = null
        (rv.adapter as BusStationLineListAdapter).onBindViewHolder(holder, 1)
        // A line with no busLineSimpleInfo must show "--" and must not keep the first line's
        // status from the recycled row.
        assertEquals("--", holder.getView<TextView>(R.id.itemTv2).text.toString())
    }

    @Test
    fun restoredDetailShowsTheSameStation() {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BaseReplaceFragmentActivity.replaceFragment(FragmentBusStationDetail.newInstance(BusStationBean().apply {
            cityName = "北京市"; stationUid = "bj_s08"; stationName = "前门"; latitude = 39.899; longitude = 116.398
        }), from)
        // The host is restored before the page is read, and the restored page must load its lines
        // and title again.
        val d = restore(Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(from).nextStartedActivity).setup()).page<FragmentBusStationDetail>()
        waitFor("the live lines") { d.lines().isNotEmpty() && d.lines().all { it.isRequested } }
        assertEquals("前门", d.mDatabind.titleTv.text.toString())
    }

    @Test
    fun detailCollectsAndUncollects() {
        val d = detail("bj_s03", "王府井", 39.91, 116.411)
        // current is compared by identity, so the selected state must switch to a different
        // drawable.
        val uncollectedImage = d.mDatabind.collectIv.drawable.current
        d.mDatabind.collectIv.performClick()
        waitFor("collected") { d.mDatabind.collectIv.isSelected && d.shows("收藏成功") }
        assertNotSame(uncollectedImage, d.mDatabind.collectIv.drawable.current)
        // 300 ms of looper time pass between the two taps on the same button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        d.mDatabind.collectIv.performClick()
        waitFor("uncollected") { !d.mDatabind.collectIv.isSelected && d.shows("取消收藏") }
    }

    @Test
    fun swapDirectionThenPlanFromTheStation() {
        val d = detail("bj_s06", "西单", 39.907, 116.374)
        // The detail starts from 我的位置 and ends at this station. The swap button exchanges the two.
        assertEquals("我的位置" to "西单", d.mDatabind.startTv.text.toString() to d.mDatabind.endTv.text.toString())
        d.mDatabind.changeIv.performClick()
        assertEquals("西单" to "我的位置", d.mDatabind.startTv.text.toString() to d.mDatabind.endTv.text.toString())
        d.mDatabind.navIv.performClick()
        val plan = waitForOpened(d.requireActivity()).page<PlanMainFragment>()
        // After the swap, route planning opens with 西单 as its start bean.
        assertEquals("西单", plan.mViewModel.startSearchBean?.title)
    }

    @Test
    fun lineRowOpensTheLineAndBackCloses() {
        val d = detail("bj_s02", "天安门西", 39.9076, 116.3913)
        d.mDatabind.busLineRv.row(0).performClick()
        // Tapping a line row opens the line detail. Back on the station page then finishes its
        // host.
        assertTrue(waitForOpened(d.requireActivity()).page<Fragment>() is FragmentBusLineDetail)
        d.mDatabind.backIv.performClick()
        assertTrue(d.requireActivity().isFinishing)
    }

    @Test
    fun collectedStationsListOpensOneAndGoesBack() {
        val d = detail("bj_s04", "东单", 39.908, 116.418)
        d.mDatabind.collectIv.performClick()
        // Waits for the collect state so the collection page, opened next, can list 东单.
        waitFor("collected") { d.mDatabind.collectIv.isSelected }
        val c = show(BusStationCollectionFragment())
        val names = { (c.mDatabind.recyclerView.adapter as BusStationCollectionAdapter).data.map { it.busStationName } }
        waitFor("my stations") { "东单" in names() }
        // The row is looked up by its index in the adapter data, since other collected stations
        // may come before 东单.
        c.mDatabind.recyclerView.row(names().indexOf("东单")).performClick()
        assertEquals("东单", c.openedTitle())
        c.mDatabind.finishView.performClick()
        assertTrue(c.requireActivity().isFinishing)
    }
}
