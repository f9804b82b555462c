/*
 * Converts bus line beans to and from the Room entities for collected lines and search history.
 * The two entities keep different JSON in rawData: a collected line keeps only the raw real-time
 * line result and is rebuilt through the bean constructor, while a history entry keeps the whole
 * bean and is read back as-is by Gson.
 */
package com.gallalor.bus.ext

import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.bus.bean.BusLineInfoBean
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.room.BusLineSearchHistoryEntity
import com.gallalor.bus.room.CollectBusLineEntity

/**
 * 实体类转换
 */
fun BusLineSimpleInfoBean.toCollectBusLineEntity(): CollectBusLineEntity {
    val entity = CollectBusLineEntity()
    entity.busLineUid = lineUid
    entity.busLineName = lineName
    // rawData holds only rawBusLineInfo, as the line detail page stores it; the readers below
    // parse it back as a RealTimeBusLineResult.
    entity.rawData = GsonUtils.toJson(rawBusLineInfo)
    return entity
}

fun CollectBusLineEntity.toBusLineSimpleInfoBean(): BusLineSimpleInfoBean {
    // The parsed result is handed to the bean constructor; uid, name and city are then taken from
    // the entity columns, not from the JSON.
    return BusLineSimpleInfoBean(GsonUtils.fromJson(rawData, RealTimeBusLineResult::class.java)).also {
        it.lineUid = busLineUid
        it.lineName = busLineName
        it.cityName = cityName
    }
}

fun BusLineSimpleInfoBean.toBusLineSearchHistoryEntity(): BusLineSearchHistoryEntity {
    val entity = BusLineSearchHistoryEntity()
    entity.busLineUid = lineUid
    entity.busLineName = lineName
    // Serializes the whole bean, unlike the collect entity, so toBusLineInfo must parse it back as
    // BusLineSimpleInfoBean.
    entity.rawData = GsonUtils.toJson(this)
    return entity
}

fun List<CollectBusLineEntity>.toBusLineSimpleInfoBean(): List<BusLineSimpleInfoBean> {
    val result = ArrayList<BusLineSimpleInfoBean>()
    forEach {
        result.add(it.toBusLineSimpleInfoBean())
    }
    return result

}

fun BusLineSearchHistoryEntity.toBusLineInfo(): BusLineSimpleInfoBean {
    return GsonUtils.fromJson(rawData, BusLineSimpleInfoBean::class.java)
}

fun List<BusLineSearchHistoryEntity>.toBusLineInfoList(): List<BusLineSimpleInfoBean> {
    val result = ArrayList<BusLineSimpleInfoBean>()
    forEach {
        result.add(it.toBusLineInfo())
    }
    return result
}


fun CollectBusLineEntity.toBusLine(): BusLineInfoBean {
    val simple = toBusLineSimpleInfoBean()
    // The three positional fields after the name are left empty; stations and the raw line result
    // come from the parsed bean.
    return BusLineInfoBean(busLineUid, busLineName, "", "", "",
        startStation = simple.startStation, endStation = simple.endStation).also {
        it.rawBusLineInfo = simple.rawBusLineInfo
        it.cityName = cityName
    }
}

/**
 * Both lists are filled in the same loop, so index i of the uid list belongs to index i of the
 * bean list.
 */
fun List<CollectBusLineEntity>.toBusLine(): Pair<ArrayList<String>, ArrayList<BusLineInfoBean>> {
    val busLines = arrayListOf<BusLineInfoBean>()
    val busLineUids = arrayListOf<String>()

    forEach {
        busLines.add(it.toBusLine())
        busLineUids.add(it.busLineUid)
    }
    return Pair(busLineUids, busLines)
}

fun List<BusLineInfoBean>.toLineUidList(): List<String> {
    return map {
        it.lineUid
    }
}
