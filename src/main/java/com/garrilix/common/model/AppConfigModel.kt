/*
 * Builds fixed app configuration once, at class load: two bottom tabs plus two web-page URLs, all
 * formed from one host.
 */
package com.garrilix.common.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.FeedAppConfig
import com.garrilix.common.bean.FeedAppConfigAggregate
import com.garrilix.common.bean.TabBean

/**
 * The app config, shipped with the app: the home tab (50) and the station-map tab (51), and the
 * web pages. The pages live on the app's server, named by the system property "bus.server"
 * (default: this machine).
 */
object AppConfigModel {
    /**
     * trimEnd drops trailing slashes, so each URL below gets exactly one slash before "web"
     * whether or not the property ends with one.
     */
    private val webHost: String = System.getProperty("bus.server", "http://127.0.0.1:8765/").trimEnd('/')

    val mAppConfigBean = AppConfigBean().apply {
        tab_list = mutableListOf(
            TabBean().apply { id = 50; name = "导航" },
            TabBean().apply { id = 51; name = "站点地图" }
        )
        kf_url = "$webHost/web/kefu.html"
    }

    /**
     * Starts with a value, so an observer receives the city page config as soon as it subscribes.
     */
    val mFeedAppConfigAggregate = MutableLiveData<FeedAppConfigAggregate?>(
        FeedAppConfigAggregate(FeedAppConfig("$webHost/web/city.html"))
    )
}
