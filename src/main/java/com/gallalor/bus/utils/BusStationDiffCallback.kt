/*
 * DiffUtil callback that treats items with the same site_id as one station and uses isContentEqual
 * to decide whether that station changed.
 */
package com.gallalor.bus.utils

import androidx.recyclerview.widget.DiffUtil

import com.gallalor.bus.bean.BusStationInfoBean

class BusStationDiffCallback(
    private val oldList: List<BusStationInfoBean>,
    private val newList: List<BusStationInfoBean>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * 按 site_id 判断是否为同一站点
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].site_id == newList[newItemPosition].site_id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // 保留旧项的展开状态
        newItem.isNowShowAll = oldItem.isNowShowAll
        return oldItem.isContentEqual(newItem)
    }
}
