/*
 * Binds each collected station entity into a row, showing its stored station name and its stored
 * line-names string exactly as they are held.
 */
package com.gallalor.bus.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gallalor.bd.bus.R
import com.gallalor.bus.room.CollectBusStationEntity

class BusStationCollectionAdapter :
    BaseQuickAdapter<CollectBusStationEntity, BaseViewHolder>(R.layout.item_bus_station_collection) {
    override fun convert(holder: BaseViewHolder, item: CollectBusStationEntity) {
        holder.setText(R.id.lineNameTv, item.busStationName)
        holder.setText(R.id.stationTv, item.busLineNames)
    }
}
