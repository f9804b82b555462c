/*
 * Mutable holder for one route end point; coordinates default to 0.0 and most strings to empty
 * until the caller sets them.
 */
package com.gallalor.bus.bean

import com.baidu.mapapi.search.sug.SuggestionResult

/**
 * 路线规划的起点/终点
 */
class SearchBean {
    var keyword: String? = ""
    var key: String? = ""
    var uid: String? = ""
    var title: String? = ""
    var cityName: String = ""
    var address: String = ""
    var content: String? = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    //联想搜索结果，有值时优先使用其坐标
    var locationBean: SuggestionResult.SuggestionInfo? = null

    //用户自己创建的点（我的位置、默认点）
    var isUserCreate: Boolean = false
}
