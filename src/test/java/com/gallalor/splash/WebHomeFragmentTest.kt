/*
 * Opens the city page and calls its bridge handlers as the web page would, checking each one
 * replies and that setLocation stores the city. openCityPage fires gotoCityLocationPage on a
 * started MainActivity and builds a BaseReplaceFragmentActivity from the intent that event
 * started; reply then pumps the main looper until the handler's callback fills in an answer or
 * five seconds pass.
 */
package com.gallalor.splash

import android.Manifest
import android.os.Looper
import com.gallalor.bus.utils.BusMMKVUtils
import com.gallalor.splash.activity.MainActivity
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.github.lzyzsd.jsbridge.BridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The city page (a WebHomeFragment opened from the main screen) answering its page's handler calls. */
@RunWith(RobolectricTestRunner::class)
class WebHomeFragmentTest {

    private fun openCityPage(): BridgeWebView {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        appViewModel.gotoCityLocationPage.value = 1
        // The host is built from the exact intent MainActivity started, so it shows whatever page
        // that intent names.
        val page = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        return page.findViewById(R.id.web_home_web_view)
    }

    /** Calls [name] as the page would and waits for its reply. */
    private fun BridgeWebView.reply(name: String, data: String = "{}"): String {
        // Set by the callback; stays null if the handler never answers, which the assertNotNull
        // below reports with the handler's name.
        var reply: String? = null
        callHandlerFromPage(name, data) { reply = it }
        val end = System.currentTimeMillis() + 5_000
        // The looper is idled every 10 ms because a handler may answer from posted or background
        // work rather than at once.
        while (reply == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNotNull("no reply from $name", reply)
        return reply!!
    }

    @Test
    fun adAndVersionHandlersReply() {
        val web = openCityPage()
        // Position and size fields for insertFeedAd's payload, written without braces so they can
        // be spliced into it.
        val rect = "\"left\":0,\"top\":0,\"width\":300,\"height\":100"
        // Only a reply is required from each; removeFeedAd follows insertFeedAd with the same
        // feedAdId f1.
        listOf(
            "hasAdCached" to "{\"adType\":\"feed\"}", "hasMixAdCached" to "{\"ad_type\":\"3\"}",
            "showMixAd" to "{\"ad_type\":3,\"ad_num\":1}", "showRewardAd" to "{\"text\":\"reward\"}",
            "showCpAd" to "{\"text\":\"home_ad\"}", "showSplashAd" to "{\"text\":\"is_kp_2_ad\"}",
            "insertFeedAd" to "{\"text\":\"site_collect_xxl_ad\",\"feedAdId\":\"f1\",$rect}",
            "removeFeedAd" to "{\"feedAdId\":\"f1\"}", "getCodeVersion" to "{}"
        ).forEach { (name, data) -> web.reply(name, data) }
    }

    @Test
    fun locationAndCollectionHandlersReply() {
        // Granted before the page opens, so the permission and location handlers find it already
        // held.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val web = openCityPage()
        listOf(
            "hasLocationPermission", "requestLocationPermission", "hasGpsService", "requestGpsService",
            "obtainLocation", "gotoCollectBusLinePage", "gotoCollectBusStationPage"
        ).forEach { web.reply(it) }
        // setLocation must both answer {"result":true} and store the city name, read back below
        // through BusMMKVUtils.
        assertEquals("{\"result\":true}", web.reply("setLocation", "{\"name\":\"上海市\",\"lat\":\"31.23\",\"lon\":\"121.47\"}"))
        assertEquals("上海市", BusMMKVUtils.cityName)
    }
}
