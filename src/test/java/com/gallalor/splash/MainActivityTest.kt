/*
 * Starts MainActivity under Robolectric and checks its bottom tabs and pages, the interstitial
 * scene asked for on a tab switch, the help-page event and the back key. Tabs come from the shared
 * AppConfigModel.mAppConfigBean, so a test that clears them relies on restoreConfig putting the
 * captured list back; tabs() turns the menu into (id, title) pairs for direct comparison.
 */
package com.gallalor.splash

import android.content.Intent
import android.os.Looper
import com.gallalor.splash.activity.MainActivity
import com.garrilix.ad.msdk.presenter.InterFullAdPresenter
import com.garrilix.common.model.AppConfigModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit builds a fresh instance for each test, so this holds the list as it was before that
     * test changed anything.
     */
    private val configTabs = AppConfigModel.mAppConfigBean.tab_list

    @After
    fun restoreConfig() {
        AppConfigModel.mAppConfigBean.tab_list = configTabs
    }

    /**
     * setup() takes the activity through create, start and resume to visible, so the menu and
     * pager exist when read.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.tabs() = mDatabind.bottomNavigation.menu.let { menu ->
        (0 until menu.size()).map { menu.getItem(it).itemId to menu.getItem(it).title.toString() }
    }

    @Test
    fun startShowsTheConfigTabsWithTheirPages() {
        val activity = start()
        assertEquals(listOf(R.id.navigation_sy to "导航", R.id.navigation_lxgh to "站点地图"), activity.tabs())
        assertEquals(2, activity.mDatabind.viewPager.adapter!!.itemCount)
    }

    @Test
    fun startWithoutConfigTabsShowsTheDefaultTab() {
        AppConfigModel.mAppConfigBean.tab_list = null
        assertEquals(listOf(R.id.navigation_sy to "导航"), start().tabs())
    }

    @Test
    fun switchingTabsAsksForTheTabsInterstitial() {
        val activity = start()
        activity.mDatabind.bottomNavigation.selectedItemId = R.id.navigation_lxgh
        // Runs the work posted by the selection so the pager has moved before currentItem is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.mDatabind.viewPager.currentItem)
        // The presenter keeps one loader per scene it was asked for.
        val loaders = InterFullAdPresenter.javaClass.superclass.getDeclaredField("loaders")
            .apply { isAccessible = true }.get(InterFullAdPresenter) as Map<*, *>
        assertTrue(loaders.keys.toString(), loaders.containsKey("site_map_cqp_ad"))
    }

    @Test
    fun helpEventOpensTheHelpPage() {
        val activity = start()
        // The activity reacts to this shared event; the page it starts must carry the configured
        // kf_url and the title as extras.
        com.garrilix.common.app.appViewModel.gotoKeFuPage.value = 1
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(com.gallalor.splash.activity.FeedWebViewActivity::class.java.name, page.component!!.className)
        assertEquals(AppConfigModel.mAppConfigBean.kf_url, page.getStringExtra("url"))
        assertEquals("联系客服", page.getStringExtra("title"))
    }

    @Test
    fun backGoesHomeAndTheActivityStays() {
        val activity = start()
        // Back is expected to start the home screen rather than finish, leaving this activity
        // alive.
        activity.onBackPressed()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, home.action)
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(activity.isFinishing)
    }
}
