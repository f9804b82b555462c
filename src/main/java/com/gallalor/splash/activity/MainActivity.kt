/*
 * Hosts the app's main screen: a ViewPager2 of tab pages and a bottom navigation menu built from
 * the same filtered tab list, so page index and menu order line up. The tab list comes from the
 * app config, then from JSON in the saved bundle, then from a single default home tab. Selecting a
 * menu item moves the pager to the item's order. Changing pages shows an interstitial ad and posts
 * the selected item id to the app-wide view model. createObserver reacts to app-wide events that
 * show, hide or recolor the bar, switch tabs, or open the city and customer-service pages.
 */
package com.gallalor.splash.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.gallalor.splash.R
import com.gallalor.splash.databinding.ActivityMainBinding
import com.gallalor.splash.ext.initMain
import com.gallalor.splash.fragment.WebHomeFragment
import com.gallalor.splash.tab.HomeTabHelper
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.garrilix.ad.ExbAdControl
import com.garrilix.ad.msdk.presenter.IBestAdCallback
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.TabBean
import com.garrilix.common.bean.TabData
import com.garrilix.common.model.AppConfigModel
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.interceptLongClick
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.mvvm.utils.calculate.DensityUtils
import com.garrilix.mvvm.utils.qmui.QMUIStatusBarHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

class MainActivity : BaseDbActivity<BaseViewModel, ActivityMainBinding>() {
    /**
     * Set from the saved bundle in initView and from the order of each selected menu item.
     */
    private var selectedPosition = 0

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance in the process. Once one
         * restored instance has relaunched the app, later restores in the same process do not
         * relaunch again.
         */
        var restoreActivity = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //清除之前的fragments
        clearAllOldFragment(supportFragmentManager)
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(this)
        if (savedInstanceState != null) {
            //获取之前选中位置
            selectedPosition = savedInstanceState.getInt("tab_checked_position_for_flow", 0)
        }
        var tabList: List<TabBean>? = getTabList(savedInstanceState)
        // Used when neither the config nor the saved bundle yields any tab, so the pager and menu
        // always get at least this one entry.
        if (tabList.isNullOrEmpty()) {
            tabList = mutableListOf(
                TabBean().apply {
                    id = HomeTabHelper.TAB_HOME
                    name = "导航"
                }
            )
        }
        val tabDataList = initTabs(tabList)
        initViewPager(tabDataList)
        initBottomMaxNavigation(tabDataList)

        // On the first recreation from saved state in this process, restarts the app through its
        // launch intent and closes this instance. runCatching keeps a failed startActivity from
        // skipping the flag change and finish().
        if (restoreActivity && savedInstanceState != null) {
            runCatching {
                startActivity(packageManager.getLaunchIntentForPackage(packageName))
            }
            restoreActivity = false
            finish()
        }
    }

    override fun createObserver() {
        super.createObserver()
        appViewModel.tabCustomEvent.observeInActivity(this, Observer {
            if (isFinishing || isDestroy()) return@Observer
            showTab(it.isShow)
            changeTabColor(it.backgroundColor)
        })
        appViewModel.intentToPage.observeInActivity(this, Observer {
            if (isFinishing || isDestroy()) return@Observer
            // Ignores ids that have no menu item, such as tabs dropped by initTabs.
            if (mDatabind.bottomNavigation.menu.findItem(it) == null) return@Observer
            mDatabind.bottomNavigation.selectedItemId = it
        })
        // Only toggles the bar's visibility. showTab also re-anchors the pager so it fills the
        // freed space.
        appViewModel.isShowTab().observe(this, Observer {
            if (isDestroy()) return@Observer
            if (it) {
                mDatabind.bottomNavigation.visible()
            } else {
                mDatabind.bottomNavigation.gone()
            }
        })
        appViewModel.gotoCityLocationPage.observeInActivity(this, Observer {
            if (isFinishing || isDestroy()) return@Observer
            val cityUrl: String = AppConfigModel.mFeedAppConfigAggregate.value?.data?.location_city_url ?: ""
            // With no configured city URL, the event does nothing.
            if (TextUtils.isEmpty(cityUrl)) return@Observer
            BaseReplaceFragmentActivity.replaceFragment(
                WebHomeFragment(cityUrl, false), this
            )
        })
        appViewModel.gotoKeFuPage.observeInActivity(this, Observer {
            if (isFinishing || isDestroy()) return@Observer
            //跳转客服
            val kfUrl = AppConfigModel.mAppConfigBean.kf_url
            val title = "联系客服"
            FeedWebViewActivity.start(
                context = this, url = kfUrl, title = title, isShowClose = false, isSharable = title.isNotBlank(),
                leftBtnBgColor = "#FFFFFF", rightBtnBgColor = "#000000"
            )
        })
    }

    private fun clearAllOldFragment(fm: FragmentManager) {
        try {
            val fragments = fm.fragments

            if (fragments.isNotEmpty()) {
                val transaction = fm.beginTransaction()
                fragments.forEach {
                    transaction.remove(it)
                }
                transaction.commitNowAllowingStateLoss()
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 改变tab背景颜色
     */
    private fun changeTabColor(color: Int?) {
        runCatching {
            // A null color leaves the current background unchanged. Any error from setting it is
            // swallowed.
            if (color == null) return@runCatching
            mDatabind.bottomNavigation.setBackgroundColor(color)
        }
    }

    /**
     * 显示Tab
     */
    private fun showTab(isShow: Boolean) {
        //tab真正控制
        with(mDatabind.bottomNavigation) {
            visibleOrGone(isShow)
        }
        // Exactly one bottom constraint is active at a time. When shown, the pager ends at the top
        // of the navigation bar. When hidden, it ends at the bottom of the root layout.
        val params = mDatabind.viewPager.layoutParams as ConstraintLayout.LayoutParams
        params.bottomToTop = if (isShow) mDatabind.bottomNavigation.id else ConstraintLayout.LayoutParams.UNSET
        params.bottomToBottom = if (isShow) ConstraintLayout.LayoutParams.UNSET else mDatabind.root.id
        mDatabind.viewPager.layoutParams = params
        mDatabind.viewPager.requestLayout()

    }

    private fun getTabList(savedInstanceState: Bundle?): List<TabBean>? {
        var tabList = AppConfigModel.mAppConfigBean.tab_list

        // The config list wins. Saved JSON is read only when the activity is being recreated and
        // the config has no tabs.
        if (savedInstanceState != null) {
            if (tabList == null || tabList.isEmpty()) {
                val tabListInfo = savedInstanceState.getString("bottom_tab_list_info", "")
                val tabListType = object : TypeToken<MutableList<TabBean>>() {}.type
                tabList = GsonBuilder().create().fromJson(tabListInfo, tabListType)
            }
        }
        return tabList
    }

    private fun initTabs(tabList: List<TabBean>?): List<TabData> {
        if (tabList == null || tabList.isEmpty()) {
            return emptyList()
        }
        // Only tabs with content get a page and a menu item, so page i is always menu item i.
        return HomeTabHelper.createTabDataList(tabList).filter { it.content != null }
    }

    private fun initViewPager(tabDataList: List<TabData>) {
        // Pages are built from the same filtered list as the menu, in the same order.
        mDatabind.viewPager.initMain(this, tabDataList.mapNotNull { it.content })
        mDatabind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Looks up the menu item by index. This relies on initBottomMaxNavigation adding
                // items in list order, so page 2 maps to the third item.
                val item = mDatabind.bottomNavigation.menu.getItem(position)
                checkIntoPagePlayAd(item)
                // postValue delivers the id to observers later on the main thread, not during this
                // callback.
                appViewModel.tabSelectedEvent.postValue(item.itemId)
            }
        })
    }

    private fun initBottomMaxNavigation(tabDataList: List<TabData>) {
        val bottomNavigation = mDatabind.bottomNavigation

        // 关闭着色, 防止icon变色
        bottomNavigation.itemIconTintList = null

        with(bottomNavigation) {
            for (i in tabDataList.indices) {
                val tabData = tabDataList[i]
                // The item's order is set to its list index, which the selection listener reads
                // back as the pager position. Example: the third tab gets order 2 and selects page
                // 2.
                val item = menu.add(0, tabData.id, i, tabData.title)
                if (tabData.icon != -1) {
                    item.icon = getDrawable(tabData.icon)
                }
            }
            setOnItemSelectedListener {
                selectedPosition = it.order
                if (selectedPosition < 0 || selectedPosition >= tabDataList.size) {
                    // Returning false rejects the selection, so the previously checked item stays
                    // checked.
                    return@setOnItemSelectedListener false
                }
                // false switches pages without the smooth-scroll animation.
                mDatabind.viewPager.setCurrentItem(selectedPosition, false)
                true
            }
            interceptLongClick(tabDataList.map { it.id })
            // Converts 24dp to pixels for the icon size.
            itemIconSize = DensityUtils.dip2px(24f)
        }
    }

    private fun checkIntoPagePlayAd(item: MenuItem) {
        playInterAd(
            when (item.itemId) {
                // Only these two items map to an ad key. Every other tab passes an empty string.
                R.id.navigation_sy -> "home_ad"
                R.id.navigation_lxgh -> "site_map_cqp_ad"
                else -> ""
            }
        )
    }

    private fun playInterAd(mt: String) {
        // The callback overrides nothing, so it relies entirely on the interface's default
        // methods.
        ExbAdControl.showAd(mt, this, object : IBestAdCallback {})
    }


    override fun onBackPressed() {
        // Back does not call super, so the activity is not finished. It sends the user to the home
        // screen and leaves this task in place.
        val homeIntent = Intent(Intent.ACTION_MAIN)
        homeIntent.addCategory(Intent.CATEGORY_HOME)
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(homeIntent)
    }

}
