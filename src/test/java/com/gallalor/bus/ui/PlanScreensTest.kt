/*
 * Drives the route planning and plan detail screens under Robolectric against the stub bus server
 * that prepareScreens starts. Each fragment is opened through
 * BaseReplaceFragmentActivity.replaceFragment, and its host activity is then built from the intent
 * the opener recorded, the same way the screens open each other. The helpers advance the paused
 * main looper, poll a condition for up to ten seconds of wall-clock time, and force RecyclerView
 * layout so that row views exist to read and click. Tests build the start and end beans a caller
 * would pass, wait for plans to appear, and then type, pick, swap or tap while checking the texts
 * the user would see.
 */
package com.gallalor.bus.ui

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.bean.SearchBean
import com.gallalor.bus.ui.adapter.BusPlanDetailAdapter
import com.gallalor.bus.ui.fragment.FragmentBusLineDetail
import com.gallalor.bus.ui.fragment.PlanDetailFragment
import com.gallalor.bus.ui.fragment.PlanMainFragment
import com.gallalor.bus.utils.BusMMKVUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Route planning (P1-P11) and plan detail (T1-T5), opened as the screens open them and driven through their views. */
@RunWith(RobolectricTestRunner::class)
class PlanScreensTest {
    /**
     * The Robolectric application; tests grant location permission through its shadow, and that
     * grant holds for every activity opened later in the same test.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so the stub server exists and the click-debounce and request-queue
     * maps from earlier tests are empty.
     */
    @Before
    fun setUp() = prepareScreens()

    /**
     * Moves the paused main looper's clock forward by ms and runs every task that falls due in
     * that window, including delayed posts. The default of 50 ms is enough for ordinary view
     * updates.
     */
    private fun idle(ms: Long = 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /**
     * Wraps a fixed label in a lambda, so both overloads share one polling loop.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) = waitUntil({ what }, cond)

    /**
     * The label is a lambda, so it is evaluated only when the wait times out. p5 uses this to
     * report the row texts as they stood at that moment.
     */
    private fun waitUntil(what: () -> Any, cond: () -> Boolean) {
        // The deadline is ten seconds of real time, not looper time, because stub-server replies
        // and database work finish on real background threads.
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            // Fails the test with the label once the deadline passes. Until then, each pass idles
            // the looper and sleeps briefly.
            assertTrue("timed out: ${what()}", System.currentTimeMillis() < end)
            idle()
            // The real sleep gives background threads time to post their results before the next
            // looper idle runs them.
            Thread.sleep(10)
        }
    }

    /** Shows [fragment] the way the screens do: BaseReplaceFragmentActivity.replaceFragment from the current activity. */
    private fun open(fragment: Fragment, from: Activity? = null): ActivityController<BaseReplaceFragmentActivity> {
        // With no from given, a fresh AppCompatActivity is set up and used as the opener, so each
        // call starts from its own activity stack.
        val opener = from ?: Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // replaceFragment only records a started intent on the opener. The host activity does not
        // exist until started builds it from that intent.
        BaseReplaceFragmentActivity.replaceFragment(fragment, opener)
        // The extra idle lets the fragment's first posted work run before the caller inspects it.
        return started(opener).also { idle() }
    }

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so each call consumes
     * exactly one screen that the given activity started.
     */
    private fun started(from: Activity) =
        Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(from).nextStartedActivity).setup()

    /**
     * Reads a TextView's text by id. A missing id fails the test with an exception rather than
     * returning an empty string.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun rows(rv: RecyclerView): List<View> {
        // The RecyclerView is measured at an exact width of 1080 and at most 4000 tall, then laid
        // out, so that view holders exist without a window. Rows below that height get no holder
        // and are dropped by mapNotNull.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, rv.measuredWidth, rv.measuredHeight)
        return (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** Beans like the ones the station page passes (FragmentBusStationDetail.gotoNav): my stored place, named 北京市 here, to the 北京站 stop. */
    private fun fromStation(): PlanMainFragment {
        // The start bean carries the location stored in BusMMKVUtils as its coordinates, with
        // every name field set to 北京市.
        val start = SearchBean().apply {
            keyword = "北京市"; title = "北京市"; cityName = "北京市"; address = "北京市"
            latitude = BusMMKVUtils.getLatLng().latitude; longitude = BusMMKVUtils.getLatLng().longitude
        }
        val end = SearchBean().apply {
            keyword = "北京站"; title = "北京站"; cityName = "北京站"; address = "北京站"
            latitude = 39.9029; longitude = 116.4270
        }
        // newInstance receives both beans, so the page can plan as soon as it opens, without any
        // typing.
        return PlanMainFragment.newInstance(start, end)
    }

    private fun planned(f: PlanMainFragment): List<View> {
        // A visible result list is not enough on its own; the wait also needs at least one
        // laid-out row before the rows are returned.
        waitUntil("plans") { f.mDatabind.searchResultRv.visibility == View.VISIBLE && rows(f.mDatabind.searchResultRv).isNotEmpty() }
        return rows(f.mDatabind.searchResultRv)
    }

    /** Opens route planning with nothing given, as the station map tab's button does. */
    private fun openEmpty(): Pair<PlanMainFragment, ActivityController<BaseReplaceFragmentActivity>> {
        // A fragment built with no arguments, so the page has to choose its own start.
        val f = PlanMainFragment()
        return f to open(f)
    }

    /** Types [text] into [field] and waits for the suggestion list. */
    private fun suggest(f: PlanMainFragment, field: TextView, text: String): List<View> {
        // Setting the text fires the field's text listeners just as typing would.
        field.text = text
        // Advances 700 ms of looper time so that delayed work posted by the text change can run
        // before polling begins.
        idle(700)
        waitUntil("suggestions") { f.mDatabind.searchList.visibility == View.VISIBLE && rows(f.mDatabind.searchList).isNotEmpty() }
        return rows(f.mDatabind.searchList)
    }

    /**
     * Clicks the clickView child of the first row whose itemTv matches, not the row itself. first
     * throws if no row has that title.
     */
    private fun pick(rows: List<View>, title: String) =
        rows.first { text(it, R.id.itemTv) == title }.findViewById<View>(R.id.clickView).performClick()

    /**
     * Returns the text of the latest toast. When a toast has no plain text, it joins every
     * TextView inside the toast's custom view instead.
     */
    private fun lastToast(): String {
        fun texts(v: View?): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Idles first, so a toast posted by the preceding click has actually been shown.
        idle()
        // getTextOfLatestToast gives null for a toast built from a custom view, so the fallback
        // reads its views. With no toast at all, the result is an empty string.
        return ShadowToast.getTextOfLatestToast() ?: texts(ShadowToast.getLatestToast()?.view).joinToString()
    }

    /**
     * Opened with both beans, the page plans at once. The first plan from the stub server is
     * expected to be 103路 and 16分钟.
     */
    @Test
    fun p1_fromStationPlansAtOnce() {
        val f = fromStation()
        open(f)
        val plans = planned(f)
        assertEquals("北京站", f.mDatabind.titleTv.text.toString())
        assertEquals("北京市", f.mDatabind.etSearchStart.text.toString())
        assertEquals("北京站", f.mDatabind.etSearchEnd.text.toString())
        assertEquals("103路", text(plans[0], R.id.itemTv2))
        assertEquals("16分钟", text(plans[0], R.id.itemTv))
    }

    @Test
    fun p2_openEmptyStartsAtMyLocation() {
        // Permission is granted before opening, so the empty page fills its start field with 我的位置
        // instead of a stored place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val (f, _) = openEmpty()
        waitUntil("start") { f.mDatabind.etSearchStart.text.toString() == "我的位置" }
        assertEquals("线路规划", f.mDatabind.titleTv.text.toString())
    }

    @Test
    fun p1_restoredPageKeepsItsStartAndEnd() {
        val f = fromStation()
        val host = open(f)
        planned(f)
        // The restored host is searched by container id android.R.id.content, and the fragment
        // found there must plan again and keep both field texts.
        val restored = restore(host).supportFragmentManager.findFragmentById(android.R.id.content) as PlanMainFragment
        assertEquals("103路", text(planned(restored)[0], R.id.itemTv2))
        assertEquals("北京市" to "北京站", restored.mDatabind.etSearchStart.text.toString() to restored.mDatabind.etSearchEnd.text.toString())
    }

    @Test
    fun p3_typingShowsSuggestions() {
        val (f, _) = openEmpty()
        // Without a location permission, the empty page starts from 天安门广场.
        assertEquals("天安门广场", f.mDatabind.etSearchStart.text.toString())
        // The suggestion row for 北京站 must also have a non-empty second line in itemTv2.
        val rows = suggest(f, f.mDatabind.etSearchEnd, "北京站")
        assertEquals(View.VISIBLE, f.mDatabind.tvLabelSearchResult.visibility)
        assertTrue(rows.any { text(it, R.id.itemTv) == "北京站" && text(it, R.id.itemTv2).isNotEmpty() })
        // Clearing the box and typing again still gives suggestions.
        f.mDatabind.etSearchEnd.setText("")
        assertTrue(suggest(f, f.mDatabind.etSearchEnd, "王府井").any { text(it, R.id.itemTv) == "王府井" })
    }

    @Test
    fun p4_pickingTheEndPlansWalkBusWalk() {
        val (f, _) = openEmpty()
        // Picking a suggestion for the end fills that field, hides the suggestion list and plans
        // on its own.
        pick(suggest(f, f.mDatabind.etSearchEnd, "北京站"), "北京站")
        val plans = planned(f)
        assertEquals("北京站", f.mDatabind.etSearchEnd.text.toString())
        assertEquals(View.GONE, f.mDatabind.searchList.visibility)
        // itemTv5 of the first plan must be a distance ending in 米.
        assertTrue(text(plans[0], R.id.itemTv5).endsWith("米"))
    }

    @Test
    fun p4_sameStartAndEndIsRefused() {
        val f = fromStation()
        open(f)
        planned(f)
        // Picking 北京站 as the start while the end is already 北京站 must show a toast and leave the
        // view model's start bean at 北京市.
        pick(suggest(f, f.mDatabind.etSearchStart, "北京站"), "北京站")
        assertEquals("起点和终点位置不能相同", lastToast())
        assertEquals("北京市", f.mViewModel.startSearchBean?.title)
    }

    @Test
    fun p5_eachPlanShowsItsLiveArrival() {
        val f = fromStation()
        open(f)
        planned(f)
        // itemTv3 holds "--" until a plan's live arrival is known, so the wait lasts until no row
        // shows it. On timeout, the label lists the current texts.
        waitUntil({ rows(f.mDatabind.searchResultRv).map { text(it, R.id.itemTv3) } }) { rows(f.mDatabind.searchResultRv).all { text(it, R.id.itemTv3) != "--" } }
        val plans = rows(f.mDatabind.searchResultRv)
        // The row text is also passed as the assertion message, so a failure shows what arrived
        // instead of 上车.
        assertTrue(text(plans[0], R.id.itemTv3), text(plans[0], R.id.itemTv3).endsWith("上车"))
    }

    @Test
    fun p6_swapPlansTheOtherWay() {
        val f = fromStation()
        open(f)
        planned(f)
        // The previous result is kept so that a newly posted result can be told apart by identity
        // (!==), even if its contents were equal.
        val before = f.mViewModel.liveMassTransitRouteResult.value
        f.mDatabind.ivReverse.performClick()
        waitUntil("new plans") { f.mViewModel.liveMassTransitRouteResult.value !== before }
        assertEquals("北京站", f.mDatabind.etSearchStart.text.toString())
        assertEquals("北京市", f.mDatabind.etSearchEnd.text.toString())
        assertTrue(planned(f).isNotEmpty())
    }

    @Test
    fun p7_myLocationFillsTheChosenField() {
        // The bus.location system property sets the location fix the test expects. It is cleared
        // in finally, because system properties outlive the test within the JVM.
        System.setProperty("bus.location", "39.9040,116.4270")
        try {
            val (f, host) = openEmpty()
            // Permission is granted only after opening, and pause then resume makes the page check
            // it again.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            host.pause().resume()
            // Focusing the end field makes it the field that the my-location row fills.
            f.mDatabind.etSearchEnd.requestFocus()
            waitUntil("my location row") { f.mDatabind.llMineLocationLay.visibility == View.VISIBLE }
            idle(300)
            f.mDatabind.llMineLocationLay.performClick()
            planned(f)
            assertEquals("天安门广场", f.mDatabind.etSearchStart.text.toString())
            assertEquals("我的位置", f.mDatabind.etSearchEnd.text.toString())
        } finally {
            System.clearProperty("bus.location")
        }
    }

    /** Plans once from the station page (saved to history), then opens route planning empty. */
    private fun withHistory(): PlanMainFragment {
        val first = fromStation()
        open(first)
        planned(first)
        // Waits until the saved list is non-empty in the first page's view model before the second
        // page opens and reads the history.
        waitUntil("saved") { !first.mViewModel.historyList.value.isNullOrEmpty() }
        val (f, _) = openEmpty()
        waitUntil("history") { historyRows(f).isNotEmpty() }
        return f
    }

    /**
     * Keeps only rows that contain tvName, so any other rows in the history list are left out.
     */
    private fun historyRows(f: PlanMainFragment) = rows(f.mDatabind.rvSearchHistory).filter { it.findViewById<View>(R.id.tvName) != null }

    @Test
    fun p8_historyRerunsAPlan() {
        val f = withHistory()
        // A history entry is named as start and end joined by a dash.
        val row = historyRows(f).first { text(it, R.id.tvName) == "北京市-北京站" }
        idle(300)
        row.performClick()
        assertEquals("103路", text(planned(f)[0], R.id.itemTv2))
        assertEquals("北京市", f.mDatabind.etSearchStart.text.toString())
        assertEquals("北京站", f.mDatabind.etSearchEnd.text.toString())
    }

    @Test
    fun p9_clearHistoryAfterConfirming() {
        val f = withHistory()
        assertEquals(View.VISIBLE, f.mDatabind.tvClearSearchHistory.visibility)
        // The clear button is taken to be the sibling right after ivClearSearchHistory in their
        // shared parent.
        val parent = f.mDatabind.ivClearSearchHistory.parent as ViewGroup
        parent.getChildAt(parent.indexOfChild(f.mDatabind.ivClearSearchHistory) + 1).performClick()
        // The confirmation dialog's button is looked up in the activity, outside the fragment's
        // own layout.
        f.requireActivity().findViewById<View>(R.id.confirmTv).performClick()
        // After confirming, the history rows must disappear and the clear label must be hidden.
        waitUntil("cleared") { historyRows(f).isEmpty() }
        assertEquals(View.GONE, f.mDatabind.tvClearSearchHistory.visibility)
    }

    @Test
    fun p10_permissionTipGrantsAndLocates() {
        val (f, host) = openEmpty()
        // No permission is granted here, so the tip is visible from the start.
        assertEquals(View.VISIBLE, f.mDatabind.tvTipsNeedPermission.visibility)
        f.mDatabind.tvTipsNeedPermission.performClick()
        // Tapping the tip issued a permission request. The test answers it with the request's own
        // code and grants every permission it asked for.
        val request = shadowOf(host.get()).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        host.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // Pause then resume makes the page re-check permission, after which the my-location row
        // appears and the tip hides.
        host.pause().resume()
        waitUntil("located") { f.mDatabind.llMineLocationLay.visibility == View.VISIBLE }
        assertEquals(View.GONE, f.mDatabind.tvTipsNeedPermission.visibility)
    }

    /** P11: taps plan [index] in the list and returns the plan detail page it opens. */
    private fun openPlan(index: Int): Triple<PlanDetailFragment, BaseReplaceFragmentActivity, List<View>> {
        val f = fromStation()
        val host = open(f).get()
        val plans = planned(f)
        plans[index].performClick()
        val detailHost = started(host).get()
        idle()
        return Triple(detailHost.supportFragmentManager.findFragmentById(android.R.id.content) as PlanDetailFragment, detailHost, plans)
    }

    /**
     * The first step row that contains fakeLineListInfo. first throws if the plan has no such row.
     */
    private fun busRow(d: PlanDetailFragment) = rows(d.mDatabind.rvStep).first { it.findViewById<View>(R.id.fakeLineListInfo) != null }

    @Test
    fun p11_openAPlanShowsItsSteps() {
        val (d, _, plans) = openPlan(0)
        // Expected step order: the start row, a walk beginning with 步行, the first plan's line in
        // the third row, and a terminal row ending in (终点).
        val steps = rows(d.mDatabind.rvStep)
        assertEquals("北京市", text(steps[0], R.id.tvMineLocation))
        assertTrue(text(steps[1], R.id.tvWalkInfo).startsWith("步行"))
        assertEquals(text(plans[0], R.id.itemTv2), text(steps[2], R.id.itemTv))
        assertEquals("北京站(终点)", text(steps.last(), R.id.tvTerminal))
    }

    @Test
    fun t1_busStepShowsLiveStatus() {
        val (d, _, _) = openPlan(0)
        // itemTv2 of the bus step shows "--" until the live status arrives.
        waitUntil("live status") { text(busRow(d), R.id.itemTv2) != "--" }
        assertTrue(text(busRow(d), R.id.itemTv4).contains("-"))
    }

    @Test
    fun t1_busStepWithoutItsLiveLineShowsNoLineEnds() {
        val (d, _, _) = openPlan(0)
        waitUntil("live status") { text(busRow(d), R.id.itemTv2) != "--" }
        val holder = d.mDatabind.rvStep.getChildViewHolder(busRow(d)) as BaseViewHolder
        val adapter = d.mDatabind.rvStep.adapter as BusPlanDetailAdapter
        // The row is rebound to a bus step whose live line has not come yet.
        adapter.data[holder.bindingAdapterPosition].realTimeBusLineResult = null
        // onBindViewHolder is called directly on the existing holder, so it shows whether the row
        // keeps or overwrites the texts from its earlier bind.
        adapter.onBindViewHolder(holder, holder.bindingAdapterPosition)
        assertEquals("", text(holder.itemView, R.id.itemTv4))
    }

    @Test
    fun t2_swipeShowsTheNextPlan() {
        val (d, _, plans) = openPlan(0)
        // Selecting page 1 of the plan pager must show the second plan's steps in rvStep.
        d.mDatabind.vpPlan.currentItem = 1
        idle()
        assertEquals(text(plans[1], R.id.itemTv2), text(busRow(d), R.id.itemTv))
    }

    @Test
    fun t2_restoredDetailShowsTheSamePlan() {
        val f = fromStation()
        val host = open(f).get()
        val plans = planned(f)
        plans[1].performClick()
        // The detail host started for plan 1 is restored before it is read. The pager must then
        // still show page 1 and that plan's line.
        val d = restore(started(host)).supportFragmentManager.findFragmentById(android.R.id.content) as PlanDetailFragment
        idle()
        assertEquals(1, d.mDatabind.vpPlan.currentItem)
        assertEquals(text(plans[1], R.id.itemTv2), text(busRow(d), R.id.itemTv))
    }

    @Test
    fun t3_busStepOpensItsLine() {
        val (d, host, _) = openPlan(0)
        busRow(d).findViewById<View>(R.id.fakeLineListInfo).performClick()
        // Tapping the bus step's line area opens another host, which started reads from the detail
        // host.
        val line = started(host).get().supportFragmentManager.findFragmentById(android.R.id.content)
        assertTrue(line is FragmentBusLineDetail)
    }

    @Test
    fun t4_expandShowsPassedStops() {
        val (d, _, _) = openPlan(0)
        val row = busRow(d)
        // The expected stop names come from the adapter data: the passStopInfoList titles of the
        // first step whose itemType is 2.
        val passed = d.mDatabind.rvStep.let { (it.adapter as BusPlanDetailAdapter).data.first { s -> s.itemType == 2 } }
            .transitStep!!.busInfo.passStopInfoList.map { it.title }
        assertTrue(passed.isNotEmpty())
        // Expanding the row fills its nested rvProcessSit list, whose itemTv texts must match
        // those titles in the same order.
        row.findViewById<View>(R.id.fakeExpand).performClick()
        assertEquals(passed, rows(row.findViewById(R.id.rvProcessSit)).map { text(it, R.id.itemTv) })
    }

    @Test
    fun t5_backLeavesTheDetail() {
        val (d, host, _) = openPlan(0)
        d.mDatabind.ivBack.performClick()
        // Back must finish the detail host activity itself.
        assertTrue(host.isFinishing)
    }
}
