/*
 * One multi-type list row for a route plan: itemType selects the row kind, and the optional fields
 * carry its names, transit step, city and realtime line.
 */
package com.gallalor.bus.bean

import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.baidu.mapapi.search.route.MassTransitRouteLine
import com.chad.library.adapter.base.entity.MultiItemEntity

class BusPlanDetail(
    override val itemType: Int,
    var startName: String? = null,
    var endName: String? = null,
    var transitStep: MassTransitRouteLine.TransitStep? = null,
    var busStepStartCity: String? = null,
    //额外增加标记
    var busCenterExpand: Boolean = false,
    var realTimeBusLineResult: RealTimeBusLineResult? = null
) : MultiItemEntity {

}
