/*
 * Wraps one route line and picks its first usable bus step once, at construction.
 */
package com.gallalor.bus.bean

import com.baidu.mapapi.search.route.MassTransitRouteLine

/**
 * 一条公交换乘方案
 */
class BusPlanSearchBean(val transitRouteLine: MassTransitRouteLine) {

    //第一段公交
    val startBusStep: MassTransitRouteLine.TransitStep? =
        transitRouteLine.newSteps?.flatten()?.firstOrNull {
            // Non-bus steps and bus steps without busInfo are skipped; a null newSteps or no match
            // leaves startBusStep null.
            it.vehileType == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_BUS && it.busInfo != null
        }

    //第一段公交的实时信息
    var busStationInfo: BusLineSimpleInfoBean? = null

    var isRequested: Boolean = false
}
