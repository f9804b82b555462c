/*
 * Drives the ad entry points where no ad can fill, and checks every request ends in failed on the
 * main thread. Each callback appends name, type and a main-thread flag to heard, while show or
 * success throw so any filled ad fails the test. idleUntil pumps the main looper until enough
 * failures arrive or five seconds pass, and results are sorted because they arrive in no fixed
 * order.
 */
package com.garrilix.ad

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.IBestAdCallback
import com.garrilix.ad.msdk.presenter.mix.ExbMixAdPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdFlowTest {
    /**
     * A fresh instance per test gives each test its own host activity and an empty heard list.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Records "<name>:<type>:<on main>" for each failed; an ad shown or finished breaks the test. */
    private val heard = mutableListOf<String>()
    private fun callback(name: String) = object : IBestAdCallback {
        override fun show(type: Int, ecpm: String?) {
            throw AssertionError("no ad may fill: $name")
        }

        override fun success(type: Int, ecpm: String?) {
            throw AssertionError("no ad may finish: $name")
        }

        override fun failed(type: Int) {
            // Comparing loopers makes a failure delivered on a background thread record false,
            // which then breaks the expected strings.
            heard += "$name:$type:${Looper.myLooper() == Looper.getMainLooper()}"
        }
    }

    /**
     * Returns quietly on timeout; the assertEquals that follows then shows which failures are
     * missing.
     */
    private fun idleUntil(count: Int) {
        val end = System.currentTimeMillis() + 5000
        while (heard.size < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** A1: showAd hears failed on the main thread, as interstitial and as feed ad in a container. */
    @Test
    fun showAdFailsOnMainThread() {
        val container = FrameLayout(activity)
        ExbAdControl.showAd("home_ad", activity, callback("inter"))
        ExbAdControl.showAd("", activity, callback("inter-no-id"))
        // With a container the call is expected to fail with type 1, against 4 for the calls
        // without one.
        ExbAdControl.showAd("site_collect_xxl_ad", activity, callback("feed"), container)
        // An empty unit id fails at once; the loader must not stay busy, so the second call is heard too.
        ExbAdControl.showAd("", activity, callback("feed-no-id1"), container)
        ExbAdControl.showAd("", activity, callback("feed-no-id2"), container)
        // Five calls, five failures; sorting makes the comparison independent of arrival order.
        idleUntil(5)
        assertEquals(
            listOf("feed-no-id1:1:true", "feed-no-id2:1:true", "feed:1:true", "inter-no-id:4:true", "inter:4:true"),
            heard.sorted()
        )
    }

    /** A2: the mix presenter has nothing cached after a load, and showMixAd (run from IO) fails on main. */
    @Test
    fun mixAdFailsAndNothingIsCached() {
        assertFalse(ExbMixAdPresenter.hasCache("8", activity))
        // The overload with a container and the extra -1 is expected to fail with 1, the one
        // without with 4, as the sorted list below shows.
        ExbMixAdPresenter.showMixAd("8", "home", 1, -1, FrameLayout(activity), activity, callback("mix-feed"))
        ExbMixAdPresenter.showMixAd("2", "home", 1, activity, callback("mix-full"))
        idleUntil(2)
        // Checked again after the failed loads, with the extra false argument, to confirm a failed
        // load caches nothing.
        assertFalse(ExbMixAdPresenter.hasCache("8", activity, false))
        assertEquals(listOf("mix-feed:1:true", "mix-full:4:true"), heard.sorted())
    }
}
