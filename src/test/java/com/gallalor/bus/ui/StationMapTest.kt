/*
 * Holds the helpers that the screen tests in this package share, and tests the station map tab of
 * the launcher activity. prepareScreens starts the stub BusServer once per JVM, publishes its
 * address in the bus.server property, and clears static maps left behind by earlier tests. show,
 * opened and page open a fragment the way the screens do, then find the fragment in the host that
 * was started. StationMapTest selects the map tab, waits for station markers loaded from the stub,
 * and checks each button, a marker tap, the locate button and the permission tip.
 */
package com.gallalor.bus.ui

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.gallalor.bd.bus.R
import com.gallalor.bus.ui.fragment.BusStationCollectionFragment
import com.gallalor.bus.ui.fragment.BusStationMapFragment
import com.gallalor.bus.ui.fragment.BusStationSearchFragment
import com.gallalor.bus.ui.fragment.PlanMainFragment
import com.gallalor.splash.activity.FeedWebViewActivity
import com.gallalor.splash.activity.MainActivity
import com.gallalor.stub.server.BusServer
import com.garrilix.common.utils.ClickUtil
import com.gallalor.bus.viewmodel.ExbBusViewModel
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

/** Starts the stubs/ server once per test JVM (RetrofitApiManager keeps the first host) and forgets past clicks. */
fun prepareScreens() {
    // The server is started only while the property is unset, so every test class in the same JVM
    // shares one server.
    if (System.getProperty("bus.server") == null) {
        // start(0) takes any free port, and the fixed clock makes the server answer with the same
        // time on every run.
        val port = BusServer(Clock.fixed(Instant.parse("2026-12-16T01:00:00Z"), ZoneOffset.UTC)).start(0)
        System.setProperty("bus.server", "http://127.0.0.1:$port/")
        // An earlier test class may have built the HTTP client for the default host: rebuild it for this one.
        com.fenmevan.httplibrary.RetrofitApiManager::class.java.getDeclaredField("retrofitNetManager").apply { isAccessible = true }.set(null, null)
    }
    // The test clock restarts with every test, the debounce times of earlier tests would block clicks.
    // So would the request queue of a test that ended before its reply came.
    for (name in listOf("lastClickTimes", "runningMap", "waitLists"))
        (field(if (name == "lastClickTimes") ClickUtil else ExbBusViewModel, name) as MutableMap<*, *>).clear()
}

/**
 * getDeclaredField looks only at the owner's own runtime class, not its superclasses, and it
 * ignores private access.
 */
fun field(owner: Any, name: String): Any? = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

/**
 * peekNextStartedActivity polls without consuming the intent. opened then removes it and builds
 * the host.
 */
fun waitForOpened(from: Activity): BaseReplaceFragmentActivity {
    waitFor("a screen to open") { shadowOf(from).peekNextStartedActivity() != null }
    return opened(from)
}

/**
 * Works like waitUntil in PlanScreensTest, except that idle() runs only tasks already due and
 * never moves the looper clock forward.
 */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The host activity the screen opened last with replaceFragment. */
fun opened(from: Activity): BaseReplaceFragmentActivity =
    Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

/**
 * single() throws unless the host holds exactly one fragment, so a page that adds extra fragments
 * fails here.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> BaseReplaceFragmentActivity.page(): T = supportFragmentManager.fragments.single() as T

/** Opens [fragment] in its host the way the screens do. */
fun <T : Fragment> show(fragment: T): T {
    // A throwaway AppCompatActivity serves as the opener for each call.
    val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    BaseReplaceFragmentActivity.replaceFragment(fragment, from)
    return opened(from).page()
}

/**
 * Skips any view that is not VISIBLE together with everything inside it, so hidden tips and texts
 * never count as shown.
 */
fun texts(v: View): List<String> = when {
    v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Lays out the list at exactly 1080 by 1920 so view holders exist. The !! fails the test if
 * position falls outside that area.
 */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

@RunWith(RobolectricTestRunner::class)
class StationMapTest {
    /**
     * Coordinates of the station marker that the tests treat as 天安门东. Markers are matched by exact
     * double equality.
     */
    private val tiananmenEast = 39.9075 to 116.4017

    @Before
    fun setUp() = prepareScreens()

    /**
     * Kept so a test can drive the activity through pause, stop and destroy.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** The launcher activity on its station-map tab. */
    private fun startMap(granted: Boolean = true): Pair<MainActivity, BusStationMapFragment> {
        // When granted is true, both location permissions are given before launch, so the app's
        // startup request finds them already held.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.mDatabind.bottomNavigation.selectedItemId = R.id.navigation_lxgh
        var map: BusStationMapFragment? = null
        waitFor("the map tab") {
            // Waits for a resumed map fragment, not just one that was added, because the tab
            // switch completes on the looper.
            map = main.supportFragmentManager.fragments.filterIsInstance<BusStationMapFragment>().firstOrNull { it.isResumed }
            map != null
        }
        return main to map!!
    }

    /**
     * The MapView is the first child of mapLayout.
     */
    private fun BusStationMapFragment.mapView() = mDatabind.mapLayout.getChildAt(0) as MapView
    private fun BusStationMapFragment.markers() = mapView().map.overlays.filterIsInstance<Marker>()
    private fun BusStationMapFragment.shown() = markers().map { it.position.latitude to it.position.longitude }.toSet()
    /**
     * Reads a view by the name of its generated binding field, used for views in the layout that
     * have no id.
     */
    private fun BusStationMapFragment.bound(name: String) =
        field(mDatabind, name) as View

    @Test
    fun mapShowsTheNearbyStationsAsMarkers() {
        val (_, map) = startMap()
        // Four stations expected within range of the launch fix, each matched by its exact
        // latitude and longitude.
        val nearby = listOf(tiananmenEast, 39.9076 to 116.3913, 39.912 to 116.403, 39.916 to 116.397)
        waitFor("station markers") { map.shown().containsAll(nearby) }
        assertFalse((39.899 to 116.398) in map.shown()) // 前门 is over 1 km away
    }

    @Test
    fun closingTheAppReleasesTheMap() {
        val (_, map) = startMap()
        val view = map.mapView()
        waitFor("station markers") { tiananmenEast in map.shown() }
        // Destroying the launcher activity must leave the map view with no children.
        controller.pause().stop().destroy()
        assertEquals(0, view.childCount)
    }

    @Test
    fun locateMeLoadsTheStationsAroundTheNewFix() {
        val (_, map) = startMap()
        waitFor("station markers") { tiananmenEast in map.shown() }
        // The next location fix comes from this property. It is cleared in finally, so later tests
        // keep the default location.
        System.setProperty("bus.location", "39.885,116.41") // by 天坛
        try {
            map.mDatabind.locationBgView.performClick()
            // After locating, the marker set is replaced: the new nearby station appears and
            // tiananmenEast goes away.
            waitFor("the 天坛 marker") { (39.883 to 116.411) in map.shown() }
            assertFalse(tiananmenEast in map.shown())
        } finally {
            System.clearProperty("bus.location")
        }
    }

    @Test
    fun tappingAStationMarkerOpensThatStation() {
        val (main, map) = startMap()
        waitFor("station markers") { tiananmenEast in map.shown() }
        val marker = map.markers().first { it.position.latitude to it.position.longitude == tiananmenEast }
        // clickMarker returns true when the tap is handled, and it must open the station detail
        // page for that marker.
        assertTrue(map.mapView().map.clickMarker(marker))
        val title = opened(main).findViewById<TextView>(R.id.titleTv)
        waitFor("the station's name") { title.text.toString() == "天安门东" }
    }

    @Test
    fun searchButtonOpensStationSearchForTheCity() {
        val (main, map) = startMap()
        waitFor("station markers") { tiananmenEast in map.shown() }
        map.mDatabind.searchBgView.performClick()
        val search = opened(main).page<BusStationSearchFragment>()
        // The search page receives the map's city name under bundle_city_name.
        assertEquals("北京市", search.arguments?.getString("bundle_city_name"))
        assertEquals(View.VISIBLE, search.mDatabind.historyTv.visibility)
    }

    @Test
    fun planButtonOpensRoutePlanning() {
        val (main, map) = startMap()
        waitFor("station markers") { tiananmenEast in map.shown() }
        map.bound("mboundView5").performClick()
        assertTrue(opened(main).page<Fragment>() is PlanMainFragment)
    }

    @Test
    fun collectionButtonOpensMyStations() {
        val (main, map) = startMap()
        waitFor("station markers") { tiananmenEast in map.shown() }
        map.bound("mboundView6").performClick()
        assertTrue(opened(main).page<Fragment>() is BusStationCollectionFragment)
    }

    @Test
    fun helpButtonOpensTheHelpPage() {
        val (main, map) = startMap()
        waitFor("station markers") { tiananmenEast in map.shown() }
        map.bound("mboundView7").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The help button starts FeedWebViewActivity directly rather than through replaceFragment,
        // so its class name is checked on the intent.
        assertEquals(FeedWebViewActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** The system's answer to the permission request in flight (Android takes one at a time). */
    private fun answerPermissions(main: Activity, granted: Boolean) {
        val request = shadowOf(main).lastRequestedPermission
        // Activity ignores a new permission request while this flag is set, so it is cleared
        // before the answer, letting a later request go through.
        ReflectionHelpers.setField(main, "mHasCurrentPermissionsRequest", false)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) {
            if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        })
    }

    @Test
    fun grantingPermissionFromTheTipShowsTheLocationButton() {
        val (main, map) = startMap(granted = false)
        answerPermissions(main, false) // declined when the app asked at start
        assertEquals(View.VISIBLE, map.mDatabind.locationTipsLayout.visibility)
        assertEquals(View.GONE, map.mDatabind.locationBgView.visibility)
        // The tip's click target is a binding field with no id; clicking it issues a new
        // permission request, which the test then grants.
        map.bound("mboundView3").performClick()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        answerPermissions(main, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, map.mDatabind.locationTipsLayout.visibility)
        assertEquals(View.VISIBLE, map.mDatabind.locationBgView.visibility)
    }
}
