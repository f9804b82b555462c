/*
 * Distance-to-text formatting, plus a filter that strips plans using anything besides walking and
 * buses.
 */
package com.gallalor.bus.ext

import com.baidu.mapapi.search.route.MassTransitRouteLine
import com.baidu.mapapi.search.route.MassTransitRouteResult

/**
 * 距离(米)转文字：100米以内 / N米 / x.x千米
 */
fun Int.toDistanceString(): String {
    // Examples: 99 gives 100米以内, 1000 gives 1000米, 2500 gives 2.5千米; negative input also takes the
    // first branch.
    return if (this < 100) {
        "100米以内"
    } else if (this > 1000) {
        "${String.format("%.1f", this / 1000.0)}千米"
    } else {
        "${this}米"
    }
}

/**
 * 只保留全程由步行和公交组成的方案。在原结果上过滤并返回它本身，
 * 这样列表的位置与结果里的 routeLines 下标一致
 */
fun MassTransitRouteResult.filterOnlyWalkAndBus(): MassTransitRouteResult {
    // Mutates routeLines in place; a line whose newSteps is null is kept, and a null routeLines
    // leaves the result unchanged.
    routeLines?.removeAll { line ->
        line.newSteps.orEmpty().any { list ->
            list.any {
                it.vehileType != MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK &&
                        it.vehileType != MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_BUS
            }
        }
    }
    return this
}
