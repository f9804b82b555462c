/*
 * Holds the string keys that name the app's ad placement scenes, grouped by screen such as the my
 * tab, home, line details, site details and map mode. Each constant's value is the same text as
 * its own name, so a key seen at runtime matches its constant directly.
 */
package com.garrilix.ad

object AdSceneConst {
    /**
     * 我的  开屏广告
     */
    const val is_kp_2_ad: String = "is_kp_2_ad"

    /**
     * 首页 底部广告
     */
    const val home_ad: String = "home_ad"

    /*班次详情详情插屏*/
    const val line_detail_ad = "line_detail_ad"

    /**
     * 我的 底部广告
     */
    const val my_tab_ad: String = "my_tab_ad"


    /**
     * My tab key with the flow suffix, kept apart from the plain my_tab_ad bottom ad key above.
     */
    const val my_tab_flow_ad: String = "my_tab_flow_ad"
    /*所有班次列表地图-等广告+*/
    const val site_map_cqp_ad: String = "site_map_cqp_ad"

    /*城市定位中国部分，等广告+*/
    const val city_location_cqp_ad: String = "city_location_cqp_ad"

    /*班次详情-语音播报开关按钮，等广告，不用判断等级*/
    const val line_search_result_detail_ad = "line_search_result_detail_ad"

    /**
     * 线路搜索弹窗广告
     */
    const val line_search_ad = "line_search_ad"


    /**
     * 我的收藏列表，弹窗等会员广告
     */
    const val my_collect_line_cqp_ad = "my_collect_line_cqp_ad"


    /**站点详情*/
    const val site_detail_ad = "site_detail_ad"

    /**站点收藏列表大图广告*/
    const val site_collect_xxl_ad = "site_collect_xxl_ad"
    /*站点地图模式，预缓存等会员广告*/
    const val site_map_search_cqp_ad = "site_map_search_cqp_ad"

    /**
     * 地图模式线路收藏预缓存广告
     */
    const val site_map_line_collect_cqp_ad = "site_map_line_collect_cqp_ad"

    /**
     * 地图模式线路规划预缓存广告
     */
    const val site_map_line_plan_cqp_ad = "site_map_line_plan_cqp_ad"

    /*地图模式线路收藏列表大图广告*/
    const val line_collext_xxl_ad = "line_collext_xxl_ad"
}
