/*
 * Plain holders whose fields are nullable, so a missing tab list, data or city URL stays null.
 */
package com.garrilix.common.bean

/**
 * The app config: bottom tabs and the customer-service page.
 */
class AppConfigBean {
    var tab_list: MutableList<TabBean>? = null
    var kf_url: String = ""
}

/**
 * The feed config: its data holds the city-picker page.
 */
class FeedAppConfigAggregate(val data: FeedAppConfig?)

class FeedAppConfig(val location_city_url: String?)
